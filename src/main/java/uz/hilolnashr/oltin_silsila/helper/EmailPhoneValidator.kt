/*
 * Accepts an EditText whose text matches Android's email or phone-number pattern; the
 * username_or_email string is the error message.
 */
package uz.hilolnashr.oltin_silsila.helper

import android.content.Context
import android.util.Patterns
import android.widget.EditText

import com.andreabaccega.formedittextvalidator.Validator

import uz.hilolnashr.oltin_silsila.R

class EmailPhoneValidator(context: Context) : Validator(context.getString(R.string.username_or_email)) {
    override fun isValid(et: EditText): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(et.text).matches() || Patterns.PHONE.matcher(et.text).matches()
    }
}
