// Stand-in for the FullScreenDialog library (com.franmontiel.fullscreendialog, not served): only the members this
// app calls, written from its callers.
package com.franmontiel.fullscreendialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A dialog filling the screen: a bar with a close button and the title, above the content Fragment (made from its
 * class, with the Bundle as its arguments). The close button asks the content's onDiscardClick and dismisses the
 * dialog unless the content returns true; there is no confirm button.
 */
class FullScreenDialogFragment : DialogFragment(), FullScreenDialogController {

    class Builder(private val context: Context) {
        private val arguments = Bundle()

        fun setTitle(@StringRes titleResId: Int) = apply { arguments.putString(TITLE, context.getString(titleResId)) }

        fun setContent(contentClass: Class<out Fragment>, contentArguments: Bundle) = apply {
            arguments.putString(CONTENT_CLASS, contentClass.name)
            arguments.putBundle(CONTENT_ARGUMENTS, contentArguments)
        }

        fun build() = FullScreenDialogFragment().also { it.arguments = arguments }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val bar = LinearLayout(context)
        bar.addView(ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            contentDescription = "close"
            setOnClickListener {
                val content = childFragmentManager.findFragmentById(CONTAINER_ID) as? FullScreenDialogContent
                if (content == null || !content.onDiscardClick(this@FullScreenDialogFragment)) dismiss()
            }
        })
        bar.addView(TextView(context).apply { text = requireArguments().getString(TITLE) })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, MATCH_PARENT, WRAP_CONTENT)
            addView(FrameLayout(context).apply { id = CONTAINER_ID }, MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(CONTAINER_ID) == null) {
            val arguments = requireArguments()
            val content = childFragmentManager.fragmentFactory
                .instantiate(requireContext().classLoader, arguments.getString(CONTENT_CLASS)!!)
            content.arguments = arguments.getBundle(CONTENT_ARGUMENTS)
            childFragmentManager.beginTransaction().add(CONTAINER_ID, content).commit()
            (content as? FullScreenDialogContent)?.onDialogCreated(this)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    private companion object {
        const val TITLE = "title"
        const val CONTENT_CLASS = "content_class"
        const val CONTENT_ARGUMENTS = "content_arguments"
        val CONTAINER_ID = android.R.id.custom
    }
}
