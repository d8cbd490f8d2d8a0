/*
 * Shows introduction entries taken from the shared book view model, with a toolbar title passed in
 * through newInstance. Its arguments are read in onCreate before onCreateView uses param1 as the
 * title. Each tapped row opens MuqaddimaContentsFragment through commitToNew on the parent
 * fragment manager. The back arrow pops that manager's back stack.
 */
package uz.hilolnashr.oltin_silsila.activity.newFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import uz.hilal.ebook.database.roomBook.SilSilaMuqaddima
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.newActivities.MuqaddimaClickListener
import uz.hilolnashr.oltin_silsila.activity.newActivities.ViewModelHelper
import uz.hilolnashr.oltin_silsila.activity.newAdapters.MuqaddimaAdapter
import uz.hilolnashr.oltin_silsila.databinding.FragmentMuqaddimaBinding
import uz.hilolnashr.oltin_silsila.extension.commitToNew

/**
 * Bundle key for the second string argument. newInstance writes it and onCreate reads it back.
 */
private const val ARG_PARAM2 = "param2"

class MuqaddimaFragment : Fragment() {


    lateinit var binding: FragmentMuqaddimaBinding

    /**
     * Set from arguments in onCreate and used as the toolbar title. It stays null when the
     * fragment was created without arguments.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments is null, both params keep their null defaults and nothing throws.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMuqaddimaBinding.inflate(inflater)

        // Set navigation icon
        binding.toolbar.navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)


        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.toolbar.title = param1

        binding.rvMuqaddima.layoutManager = LinearLayoutManager(requireActivity())
        // getBookVModel()!! throws if the helper holds no model. If getListMuqaddima() returns
        // null, the safe call skips observing, so the list stays empty.
        ViewModelHelper.getBookVModel()!!.getListMuqaddima()?.observe(viewLifecycleOwner) {
            binding.rvMuqaddima.adapter =
                MuqaddimaAdapter(
                    requireActivity(),
                    it,
                    object : MuqaddimaClickListener {
                        // Both fields are force-unwrapped, so an entry with a null title or
                        // content throws when tapped.
                        override fun onClickContents(silSilaMuqaddima: SilSilaMuqaddima) {

                            commitToNew(
                                MuqaddimaContentsFragment.newInstance(
                                    silSilaMuqaddima.uz_title!!,
                                    silSilaMuqaddima.content!!
                                ), parentFragmentManager
                            )
                        }
                    })
        }


        return binding.root
    }

    companion object {
        /**
         * Lets Java callers use MuqaddimaFragment.newInstance(...) without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MuqaddimaFragment().apply {
                // Arguments stored in the Bundle are restored with the fragment after process
                // death, unlike plain constructor fields.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
