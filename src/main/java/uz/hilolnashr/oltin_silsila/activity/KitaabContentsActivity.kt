/*
 * Lists the contents of one book as a scrolling list. The book id and toolbar title come from the
 * launching intent, with fixed defaults when they are absent. Contents are loaded through the
 * AdapterData delegate, whose lambda calls Db.getKitaabContents with the current kitaabId.
 * setAdapterData wraps the result in a KitaabContentsAdapter. Because the lambda reads kitaabId
 * when it runs, the id must be assigned before the contents are first read.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.adapters.KitaabContentsAdapter
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.Db
import uz.hilolnashr.oltin_silsila.helper.MarginDecoration

class KitaabContentsActivity : KitaabsBaseActivity() {

    override val className = "KitaabContentsActivity"
    private var kitaabId = Config.SAHIHUL_BUHORIY_ID
    private lateinit var recyclerView: RecyclerView
    /**
     * The lambda reads kitaabId each time it is invoked, so an invocation before onCreate sets the
     * id would use SAHIHUL_BUHORIY_ID.
     */
    override var adapterData by AdapterData { Db.getKitaabContents(this, kitaabId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kitaab_contents)
        var titleStr = "Саҳиҳул Бухорий тўлиқ тўплами"
        intent?.getStringExtra("title")?.let {
            titleStr = it
        }
        initializeToolbar(titleStr)

        // A missing extra yields the default from getIntExtra, and a null intent is covered by the
        // elvis fallback to the same id.
        kitaabId = intent?.getIntExtra("kitaabId", Config.SAHIHUL_BUHORIY_ID)
                ?: Config.SAHIHUL_BUHORIY_ID
        recyclerView = findViewById(R.id.book_contents_list)
        recyclerView.addItemDecoration(MarginDecoration(this))
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Runs after kitaabId is set, so the loaded contents belong to the requested book.
        setAdapterData(adapterData)
    }

    /**
     * Each call installs a new adapter for the given map, keyed by string with string lists, in
     * the map's insertion order.
     */
    override fun setAdapterData(data: LinkedHashMap<String, ArrayList<String>>) {
        recyclerView.adapter = KitaabContentsAdapter(this, data, kitaabId)
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
