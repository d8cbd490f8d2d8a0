/*
 * Supplies a menu action view made of a text label and a checkbox. Each toggle of the checkbox
 * shows a short toast reading checked or unchecked.
 */
package uz.hilolnashr.oltin_silsila.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ActionProvider

import uz.hilolnashr.oltin_silsila.R

class CheckBoxActionProvider(private val mContext: Context) : ActionProvider(mContext), CompoundButton.OnCheckedChangeListener {

    override fun onCreateActionView(): View {

        // Inflated with no parent, so the root layout parameters from the layout file are not
        // applied here.
        val mCheckboxActionView = LayoutInflater.from(mContext).inflate(R.layout.checkbox_action_provider, null)

        val mText = mCheckboxActionView.findViewById<TextView>(R.id.text)
        mText.text = actionText

        val mCheckbox = mCheckboxActionView.findViewById<CheckBox>(R.id.checkbox)
        mCheckbox.setOnCheckedChangeListener(this)

        return mCheckboxActionView
    }



    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the view with id R.id.checkbox shows a toast, and any other button passes through
        // with no effect.
        when(buttonView.id) {
            R.id.checkbox -> {
                Toast.makeText(mContext, if(isChecked) "checked" else "unchecked", Toast.LENGTH_SHORT).show()
            }
        }
    }



    private val actionText: String
        get() = "Checkbox"
}
