package uz.hilolnashr.oltin_silsila.activity.newFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.databinding.FragmentMuqaddimaContentsBinding

private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [MuqaddimaContentsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MuqaddimaContentsFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    lateinit var binding: FragmentMuqaddimaContentsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both values stay null if the fragment was created without arguments, which the
            // toolbar and content handle differently.
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMuqaddimaContentsBinding.inflate(inflater)
        binding.toolbar.setNavigationIcon(ContextCompat.getDrawable(requireContext(),
            R.drawable.ic_arrow_back))
        binding.toolbar.setNavigationOnClickListener {
            // Back navigation pops the fragment back stack and does not finish the activity.
            parentFragmentManager.popBackStack()
        }
        // Set as plain text, unlike the body, which is parsed as HTML.
        binding.toolbar.title = param1

        // When no text was passed, the fallback literal is shown as the content.
        binding.content.text = HtmlCompat.fromHtml(param2 ?: "baab in arabic", 0)
        return binding.root
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MuqaddimaContentsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MuqaddimaContentsFragment().apply {
                // Arguments survive recreation, so the title and HTML body are restored after a
                // configuration change.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
