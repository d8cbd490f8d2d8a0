/*
 * Shows a fixed two-entry list and opens one of two fragments when an entry is tapped. The list
 * titles in lst go to ForAppReadersAdapter, which reports the tapped position through
 * ReadersOnClickListener. onItemClick then maps that position to a fragment and shows it with
 * commitToNew on the activity's supportFragmentManager. The order of lst is the only link between
 * a title and the fragment it opens.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import uz.hilal.ebook.database.roomBook.AppReadersVModel
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.newAdapters.ForAppReadersAdapter
import uz.hilolnashr.oltin_silsila.activity.newAdapters.ReadersOnClickListener
import uz.hilolnashr.oltin_silsila.activity.newFragments.MuqaddimaForReadersFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.TaqrizFragment
import uz.hilolnashr.oltin_silsila.databinding.ActivityForAppReadersBinding
import uz.hilolnashr.oltin_silsila.extension.commitToNew

class ForAppReadersActivity : BaseActivity() {

    lateinit var binding: ActivityForAppReadersBinding

    val muqaddimaModel: AppReadersVModel by viewModels()

    /**
     * Index 0 opens MuqaddimaForReadersFragment and index 1 opens TaqrizFragment, so reordering or
     * adding titles needs a matching change in onItemClick.
     */
    val lst = arrayListOf("Муқаддима", "Тақризлар")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForAppReadersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeToolbar(getString(R.string.for_app_readers))

        binding.readingsList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ForAppReadersActivity)
            adapter = ForAppReadersAdapter(lst, object : ReadersOnClickListener {
                override fun onClick(position: Int) {
                    onItemClick(position)
                }
            })
        }

    }

    /**
     * Any position other than 0 or 1 matches no branch and does nothing.
     */
    private fun onItemClick(position: Int) {
        when (position) {
            0 -> MuqaddimaForReadersFragment().commitToNew(supportFragmentManager)
            1 -> TaqrizFragment().commitToNew(supportFragmentManager)
        }
    }
}
