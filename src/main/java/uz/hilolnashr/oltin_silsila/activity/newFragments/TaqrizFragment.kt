/*
 * Lists reviews from a fragment-scoped AppReadersVModel in a RecyclerView. A tapped review opens
 * MuqaddimaContentsFragment with a plain-text title and the raw content. The title is stored as
 * HTML and stripped to text first. The toolbar's back button pops the parent back stack.
 */
package uz.hilolnashr.oltin_silsila.activity.newFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import uz.hilal.ebook.database.roomBook.AppReadersVModel
import uz.hilal.ebook.database.roomBook.SilSilaMuqaddimaTaqriz
import uz.hilolnashr.oltin_silsila.activity.newActivities.TaqrizClickListener
import uz.hilolnashr.oltin_silsila.activity.newAdapters.TaqrizAdapter
import uz.hilolnashr.oltin_silsila.databinding.FragmentTaqrizBinding
import uz.hilolnashr.oltin_silsila.extension.commitToNew

class TaqrizFragment : Fragment() {

    lateinit var binding: FragmentTaqrizBinding
    /**
     * This instance is separate from the one in MuqaddimaForReadersFragment, because viewModels()
     * scopes each instance to its own fragment.
     */
    val muqaddimaModel: AppReadersVModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTaqrizBinding.inflate(layoutInflater)

        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

        binding.toolbar.title = "Тақризлар"

        binding.rvTaqriz.layoutManager = LinearLayoutManager(requireActivity())

        // Each emission replaces the adapter. The observer stops when the view lifecycle ends.
        muqaddimaModel.getListMuqaddimaTaqriz().observe(viewLifecycleOwner) {
            binding.rvTaqriz.adapter =
                TaqrizAdapter(requireActivity(), it, object : TaqrizClickListener {
                    override fun onClickContents(taqriz: SilSilaMuqaddimaTaqriz) {
                        val s = taqriz.uz_title!!
                        // Parses the stored title as HTML and keeps only the text, so
                        // "<b>Taqriz</b>" becomes "Taqriz". The content is passed on unchanged.
                        val title = HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                        commitToNew(MuqaddimaContentsFragment.newInstance(title,taqriz.content!!), parentFragmentManager)
                    }

                })
        }

        return binding.root
    }

}
