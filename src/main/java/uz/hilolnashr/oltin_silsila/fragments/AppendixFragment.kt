/*
 * Shows one appendix's title and text inside a full-screen dialog. newInstance stores content and
 * title as arguments, onCreate reads them back, and onViewCreated writes them into two TextViews,
 * so the arguments must be set before the fragment is created. Confirm and discard both close the
 * dialog that the host BaabContentsActivity's adapter holds, then clear that reference. The host
 * must implement OnFragmentInteractionListener, which receives the URIs passed to onButtonPressed.
 */
package uz.hilolnashr.oltin_silsila.fragments

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.franmontiel.fullscreendialog.FullScreenDialogContent
import com.franmontiel.fullscreendialog.FullScreenDialogController

import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BaabContentsActivity

class AppendixFragment : Fragment(), FullScreenDialogContent {
    private var title: String? = null
    private var content: String? = null
    private var listener: OnFragmentInteractionListener? = null

    /**
     * Confirm and discard behave the same: both close the dialog through dismissDialog and return
     * true.
     */
    override fun onConfirmClick(dialogController: FullScreenDialogController): Boolean {
        dismissDialog()
        return true
    }

    override fun onDiscardClick(dialogController: FullScreenDialogController): Boolean {
        dismissDialog()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, title and content stay null and both TextViews end up empty.
        arguments?.let {
            title = it.getString(TITLE)
            content = it.getString(CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_appendix, container, false)

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        v.findViewById<TextView>(R.id.appendix_title).text = title
        v.findViewById<TextView>(R.id.appendix_text).text = content
    }

    fun onButtonPressed(uri: Uri) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails at attach time rather than on a later
        // button press.
        if (context is OnFragmentInteractionListener)
            listener = context
        else
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the listener is null, so onButtonPressed does nothing.
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: Uri)
    }

    override fun onDialogCreated(dialogController: FullScreenDialogController) {
        // Nothing
    }

    /**
     * Does nothing when the context is not a BaabContentsActivity, the adapter or dialog is null,
     * or the dialog is not added; the reference is cleared only after a real dismiss.
     */
    private fun dismissDialog() {
        (context as? BaabContentsActivity)?.let { host ->
            host.adapter?.appendixDialogFragment?.let {
                if (it.isAdded) {
                    it.dismiss()
                    host.adapter?.appendixDialogFragment = null
                }
            }
        }
    }

    companion object {
        const val TITLE = "title"
        const val CONTENT = "content"

        @JvmStatic
        fun newInstance(content: String, title: String) =
                AppendixFragment().apply {
                    arguments = Bundle().apply {
                        putString(CONTENT, content)
                        putString(TITLE, title)
                    }
                }
    }
}
