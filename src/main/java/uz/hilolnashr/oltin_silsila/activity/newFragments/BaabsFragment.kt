/*
 * Shows the SilSilaBaab items of one SilSilaKitaab in a RecyclerView, under a toolbar with back
 * navigation, a bookmarks shortcut and a search box that filters the list. newInstance packs the
 * book and an optional item id into the arguments, and onCreate reads them back. onCreateView then
 * observes the shared view model's list for that book. On each emission it builds a new adapter
 * and, if the id is nonzero, scrolls to that item. Tapping an item opens BaabContentsFragment on
 * the parent fragment manager.
 */
package uz.hilolnashr.oltin_silsila.activity.newFragments

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.jvm.JvmStatic
import uz.hilal.ebook.database.roomBook.SilSilaBaab
import uz.hilal.ebook.database.roomBook.SilSilaKitaab
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BookmarksActivity
import uz.hilolnashr.oltin_silsila.activity.newActivities.BaabClickListener
import uz.hilolnashr.oltin_silsila.activity.newActivities.ContentsActivity
import uz.hilolnashr.oltin_silsila.activity.newActivities.ViewModelHelper
import uz.hilolnashr.oltin_silsila.activity.newAdapters.NewBaabsAdapter
import uz.hilolnashr.oltin_silsila.databinding.FragmentBaabsBinding
import uz.hilolnashr.oltin_silsila.extension.commitToNew
import uz.hilolnashr.oltin_silsila.helper.Transliterator

/**
 * Read with getInt, so a missing key yields 0, which onCreateView treats as "no item to scroll
 * to".
 */
private const val ARG_SEARCHED_ID = "param4"

class BaabsFragment : Fragment() {
    private var searchedId: Int? = null
    internal var kitaab: SilSilaKitaab? = null
    lateinit var binding: FragmentBaabsBinding
    lateinit var contentsActivity: ContentsActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            searchedId = it.getInt(ARG_SEARCHED_ID)
            // The "sKit" key must match the one written in newInstance.
            kitaab = it.getSerializable("sKit") as SilSilaKitaab
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBaabsBinding.inflate(inflater)
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Returning true for action_find marks that click as handled; the bookmark branch opens
        // BookmarksActivity and still returns false.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item?.itemId) {
                R.id.action_find -> {
                    true
                }
                R.id.action_bookmark -> {
                    requireActivity().startActivity(
                        Intent(requireActivity(), BookmarksActivity::class.java)
                    )
                    false
                }
                else -> false
            }
        }
        binding.toolbar.title = HtmlCompat.fromHtml(kitaab?.uz_title_plain ?: "", 0)
        val searchItem = binding.toolbar.menu.findItem(R.id.action_find)
        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchItem?.let { it.actionView as SearchView }
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView?.setQueryHint(getString(R.string.search))
        searchView?.setOnCloseListener { false }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Blank submissions are ignored here, but onQueryTextChange filters on every edit,
                // including an emptied box, so clearing the query still reaches the adapter's
                // filter.
                if (query.isBlank()) return false
                // The query is lowercased and converted from Latin to Cyrillic, so Latin-script
                // input is matched in Cyrillic form.
                val text = Transliterator.getInstance().convertLatinToCyrillic(query.lowercase())
                (binding.rvBaabs.adapter as NewBaabsAdapter).filter(text)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                val text = Transliterator.getInstance().convertLatinToCyrillic(newText.lowercase())
                (binding.rvBaabs.adapter as NewBaabsAdapter).filter(text)
                return false
            }

        })
        binding.rvBaabs.layoutManager = LinearLayoutManager(requireActivity())

        contentsActivity = requireActivity() as ContentsActivity
        // Requires ViewModelHelper.bookVModel to be set and the book argument to carry an id;
        // observing with viewLifecycleOwner ties the updates to this view's lifetime, and every
        // emission replaces the adapter.
        ViewModelHelper.bookVModel!!.getListBaabs(kitaab?.id!!).observe(viewLifecycleOwner) { list ->
            binding.rvBaabs.adapter = NewBaabsAdapter(
                requireActivity(),
                list.toMutableList(),
                list.toMutableList(),
                object : BaabClickListener {
                    override

                    fun onClickContents(silSilaBaab: SilSilaBaab) {
                        // The last flag is true only for the item at index 0 of the current list.
                        val fragment = BaabContentsFragment.newInstance(
                            kitaab!!, silSilaBaab, list.indexOf(silSilaBaab) == 0
                        )
                        fragment.commitToNew(parentFragmentManager)
                    }
                }
            )
            searchedId?.let { id ->
                if(id == 0) return@let
                // For searchedId 7 and item ids [3, 7, 9], last picks the item with id 7, indexOf
                // finds it at 1, and the list scrolls to position 1.
                binding.rvBaabs.scrollToPosition(list.indexOf(list.last { it.id == id }))
            }
        }
        return binding.root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         */
        @JvmStatic
        fun newInstance(searchedId: Int, silSilaKitaab: SilSilaKitaab) =
            BaabsFragment().apply {
                // The book is passed with putSerializable, so it travels in the bundle in
                // serialized form.
                arguments = Bundle().apply {
                    putInt(ARG_SEARCHED_ID, searchedId)
                    putSerializable("sKit", silSilaKitaab)
                }
            }
    }
}
