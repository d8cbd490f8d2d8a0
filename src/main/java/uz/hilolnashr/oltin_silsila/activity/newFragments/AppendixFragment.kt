/*
 * Displays one appendix whose id arrives through the arguments Bundle built by newInstance and is
 * read back in onCreate. onCreateView then gets a LiveData for that id from the shared book view
 * model and observes it, so the toolbar title, heading and body refill on each emission. Text size
 * and colours come from Config reader settings, and the toolbar's navigation icon pops the
 * fragment back stack. Creating the fragment without newInstance leaves appendixId null and makes
 * onCreateView throw.
 */
package uz.hilolnashr.oltin_silsila.activity.newFragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import uz.hilolnashr.oltin_silsila.activity.newActivities.ContentsActivity
import uz.hilolnashr.oltin_silsila.activity.newActivities.ViewModelHelper
import uz.hilolnashr.oltin_silsila.databinding.FragmentAppendixBinding
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.extension.setTextSize

// Argument key for the appendix id
internal const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [AppendixFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AppendixFragment : Fragment() {
    private var appendixId: Int?= null
    private var activity: ContentsActivity?= null
    lateinit var binding: FragmentAppendixBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 if the key is absent, so a Bundle without ARG_PARAM1 still
            // yields id 0 rather than null.
            appendixId = it.getInt(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAppendixBinding.inflate(inflater)
        // Null when hosted by another activity (BookmarksActivity); nothing here needs ContentsActivity.
        activity = requireActivity() as? ContentsActivity
        val appendix = ViewModelHelper.getBookVModel()!!.getAppendix(appendixId!!)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so a late
        // emission never writes into a binding from an old view.
        appendix!!.observe(viewLifecycleOwner){
            binding.toolbar.title = it.title
            binding.appendixTitle.text = it.title
            binding.appendixText.text = it.content
        }
        binding.toolbar.setNavigationOnClickListener{
            // This undoes the last back-stack transaction, which returns to the previous screen
            // only if this fragment was added with addToBackStack.
            parentFragmentManager.popBackStack()
        }
        binding.apply {
            // Config supplies the size in pixels, hence COMPLEX_UNIT_PX, and the title uses the
            // same size as the body.
            appendixText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Config.getUzbekTextSize(requireActivity()))
            appendixTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Config.getUzbekTextSize(requireActivity()))
            // The scroller and the app bar get the same background so the whole screen follows the
            // chosen reading theme.
            appendixScroller.setBackgroundColor(Config.getBackgroundColor(requireActivity()))
            appendixText.setTextColor(Config.getTextColor(requireActivity()))
            appendixTitle.setTextColor(Config.getTextColor(requireActivity()))
            appbar.setBackgroundColor(Config.getBackgroundColor(requireActivity()))
            toolbar.setTitleTextColor(Config.getTextColor(requireActivity()))
        }
        return binding.root
    }

    companion object {

        /**
         * Lets Java code call AppendixFragment.newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance(param1: Int) =
            AppendixFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM1, param1)
                }
            }
    }
}
