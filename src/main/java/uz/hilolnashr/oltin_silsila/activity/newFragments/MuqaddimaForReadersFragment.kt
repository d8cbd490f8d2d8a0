/*
 * Shows a list of introduction entries for readers. The list comes from a fragment-scoped
 * AppReadersVModel and is shown in a RecyclerView. Tapping an entry opens
 * MuqaddimaContentsFragment with that entry's title and content. The toolbar's back button pops
 * the fragment back stack.
 */
package uz.hilolnashr.oltin_silsila.activity.newFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import uz.hilal.ebook.database.roomBook.AppReadersVModel
import uz.hilal.ebook.database.roomBook.SilSilaMuqaddima
import uz.hilolnashr.oltin_silsila.activity.newActivities.MuqaddimaClickListener
import uz.hilolnashr.oltin_silsila.activity.newAdapters.MuqaddimaAdapter
import uz.hilolnashr.oltin_silsila.databinding.FragmentMuqaddimaForReadersBinding
import uz.hilolnashr.oltin_silsila.extension.commitToNew

class MuqaddimaForReadersFragment : Fragment() {


    lateinit var binding: FragmentMuqaddimaForReadersBinding
    /**
     * Created lazily by viewModels(), so it is scoped to this fragment and survives configuration
     * changes but not removal of the fragment.
     */
    val muqaddimaModel: AppReadersVModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The fragment's own layoutInflater is used rather than the inflater argument, and no
        // container is passed, so the root is created detached and returned to the framework.
        binding = FragmentMuqaddimaForReadersBinding.inflate(layoutInflater)

        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.toolbar.title = "Муқаддима"

        binding.rvForReaders.layoutManager = LinearLayoutManager(requireActivity())

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed. Every
        // emitted list builds a fresh adapter rather than updating the old one.
        muqaddimaModel.getListMuqaddima().observe(viewLifecycleOwner) {
            binding.rvForReaders.adapter =
                MuqaddimaAdapter(requireActivity(), it, object : MuqaddimaClickListener {
                    override fun onClickContents(silSilaMuqaddima: SilSilaMuqaddima) {
                        // The !! makes a missing uz_title or content throw NullPointerException on
                        // tap instead of opening an empty page.
                        commitToNew(MuqaddimaContentsFragment.newInstance(silSilaMuqaddima.uz_title!!, silSilaMuqaddima.content!!), parentFragmentManager)
                    }

                })
        }

        return binding.root
    }

}
