/*
 * Shows the baabs of one kitaab section in a list. onCreate reads the kitaab and section ids from
 * the launching intent and sets up the RecyclerView. It then passes adapterData, loaded from Db by
 * those ids, to setAdapterData, which installs a BaabsAdapter.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.adapters.BaabsAdapter
import uz.hilolnashr.oltin_silsila.helper.Db
import uz.hilolnashr.oltin_silsila.helper.MarginDecoration

class BaabsActivity : KitaabsBaseActivity() {
    override val className: String = "BaabsActivity"

    private lateinit var recyclerView: RecyclerView
    private var kitaabId = -1
    private var kitaabSectionId = -1

    /**
     * The loader reads kitaabId and kitaabSectionId when it runs, so onCreate assigns both before
     * adapterData is read.
     */
    override var adapterData: LinkedHashMap<String, ArrayList<String>> by AdapterData {
        Db.getKitaabBaabs(this, kitaabId, kitaabSectionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_baabs)
        initializeToolbar()

        // A missing extra leaves the id at -1.
        kitaabId = intent.getIntExtra("kitaabId", -1)
        kitaabSectionId = intent.getIntExtra("kitaabSectionId", -1)

        recyclerView = findViewById(R.id.baabs_list)
        recyclerView.addItemDecoration(MarginDecoration(this))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)

        setAdapterData(adapterData)
    }

    /**
     * Each call builds a new adapter, and it needs recyclerView already assigned in onCreate.
     */
    override fun setAdapterData(data: LinkedHashMap<String, ArrayList<String>>) {
        recyclerView.adapter = BaabsAdapter(this, kitaabId, kitaabSectionId, data)
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
