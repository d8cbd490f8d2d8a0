/*
 * Collects a new account's login (email or phone), names, password and two unchecked extra fields,
 * then checks them and sends them through Network.signUp. Checks run in two places: focus
 * listeners mark a field as soon as the user leaves it, and the sign-up click repeats the checks
 * on all fields, adds the rules checkbox, and blocks the request if anything fails. On success, a
 * phone login moves on to ConfirmSmsActivity with the login and password, while an email login is
 * handed to Network.onSignUpSuccess. The button's progress bar is turned on before the request and
 * off again when its callback runs.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.View
import android.view.View.OnFocusChangeListener
import org.jetbrains.anko.intentFor
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.databinding.ActivitySignUpBinding
import uz.hilolnashr.oltin_silsila.extension.alert
import uz.hilolnashr.oltin_silsila.helper.Network
import uz.hilolnashr.oltin_silsila.helper.Utils

class SignUpActivity : BaseActivity() {

    lateinit var binding: ActivitySignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initializeListeners reads binding, so it must run after the inflate above.
        initializeListeners()

        initializeToolbar(
            getString(R.string.sign_up),
            true
        )
    }

    /**
     * Marks the five required fields through Utils, then attaches a blur check to each of them and
     * the sign-up click handler; city and phone get no check.
     */
    private fun initializeListeners() {
        Utils.showEditTextsAsMandatory(
            binding.emailLayout,
            binding.passwordLayout,
            binding.confirmPasswordLayout,
            binding.firstNameLayout,
            binding.lastNameLayout
        )
        // LinkMovementMethod makes links inside the rules text respond to taps instead of showing
        // as plain text.
        binding.agreeRulesText.movementMethod =
            LinkMovementMethod.getInstance()
        binding.email.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // An empty login gets no error when focus leaves it; the click handler reports it
                // as required instead.
                if (binding.email.text != null && binding.email.text!!.length > 0) {
                    val isEmailValid: Boolean =
                        Patterns.EMAIL_ADDRESS.matcher(binding.email.text.toString()).matches()
                    val isPhoneValid: Boolean =
                        Patterns.PHONE.matcher(binding.email.text.toString()).matches()
                    if (!isPhoneValid && !isEmailValid) binding.email.error =
                        getString(R.string.invalid_entry)
                }
            }
        }
        // This check runs only when focus leaves the field: a five-character password gets the
        // error and a six-character one passes, the same limit as isPasswordValid.
        binding.password.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) if (binding.password.text!!.length < 6) binding.password.error =
                getString(R.string.error_invalid_password)
        }
        binding.confirmPassword.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) if (binding.password.text.toString() != binding.confirmPassword.text.toString()) binding.confirmPassword.error =
                getString(R.string.passwords_are_not_the_same)
        }
        // When focus leaves the field, a first name under three characters, such as "Al", is
        // flagged.
        binding.firstName.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) if (binding.firstName.text!!.length < 3) binding.firstName.error =
                getString(R.string.error_field_must_not_be_empty)
        }
        binding.lastName.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // An empty last name is handled first and returns early, so the length check below
                // runs only on non-empty text.
                if ("" == binding.lastName.text.toString()) {
                    binding.lastName.error =
                        getString(R.string.error_field_must_not_be_empty)
                    return@OnFocusChangeListener
                }
                if (binding.lastName.text!!.length < 3) binding.lastName.error =
                    resources.getString(R.string.error_field_must_not_be_empty)
            }
        }
        binding.signUp.setOnClickListener {
            val login = binding.email.text.toString()
            val firstName = binding.firstName.text.toString()
            val lastName = binding.lastName.text.toString()
            val passwordString = binding.password.text.toString()
            val confirmPasswordString = binding.confirmPassword.text.toString()
            // cancel records whether any check failed; focusView keeps the last failing field in
            // the order checked below.
            var cancel = false
            var focusView: View? = null

            // Check for a valid email address or phone number.
            if (TextUtils.isEmpty(login)) {
                binding.email.error = getString(R.string.error_field_required)
                focusView = binding.email
                cancel = true
            } else if (!isLoginValid(login)) {
                binding.email.error = getString(R.string.invalid_entry)
                focusView = binding.email
                cancel = true
            }

            // Check for a valid first name.
            if (firstName.length < 2) {
                binding.firstName.error = getString(R.string.invalid_entry)
                focusView = binding.firstName
                cancel = true
            }

            // Check for a valid last name.
            if (lastName.length < 2) {
                binding.lastName.error = getString(R.string.invalid_entry)
                focusView = binding.lastName
                cancel = true
            }

            // Check for a valid password.
            if (!isPasswordValid(passwordString)) {
                binding.password.error = getString(R.string.error_invalid_password)
                focusView = binding.password
                cancel = true
            }

            if (passwordString.length != confirmPasswordString.length || passwordString != confirmPasswordString) {
                binding.confirmPassword.error =
                    getString(R.string.passwords_are_not_the_same)
                focusView = binding.confirmPassword
                cancel = true
            }

            // Besides cancel, this gate also stops the request when the rules checkbox is
            // unticked, which none of the field checks above cover.
            if (cancel || !binding.agreeRules.isChecked || binding.password.text.toString().length < 6 ||
                binding.password.text.toString() != binding.confirmPassword.text.toString()
            ) {
                // errorMessage keeps only the last message set by the three checks below, and only
                // that one is shown; with both a short password and a mismatch, the mismatch text
                // is shown and confirmPassword takes focus.
                var errorMessage = ""
                // There was an error; don't attempt sign up and focus the
                // form field with an error.
                focusView?.requestFocus()
                enableProgressBar(false, binding.signUp)
                // Each of the three checks either sets its error and takes focus, or clears an
                // error left from an earlier click, so a corrected field loses its mark.
                if (!binding.agreeRules.isChecked) {
                    errorMessage = getString(R.string.you_should_agree_rules_first)
                    binding.agreeRules.error = errorMessage
                    binding.agreeRules.requestFocus()
                }
                else binding.agreeRules.error = null

                if (binding.password.text.toString().length < 6) {
                    errorMessage = getString(R.string.minimum_password_length_error)
                    binding.password.error = errorMessage
                    binding.password.requestFocus()
                }
                else binding.password.error = null

                if (binding.password.text.toString() != binding.confirmPassword.text.toString()) {
                    errorMessage = getString(R.string.passwords_are_not_the_same)
                    binding.confirmPassword.error = errorMessage
                    binding.confirmPassword.requestFocus()
                }
                else binding.confirmPassword.error = null

                // If only a name or login check failed, errorMessage stays blank and no alert
                // appears; the field errors set above are the only feedback.
                if (errorMessage.isNotBlank()) {
                    alert(this, errorMessage)
                }

            } else {
                // When Utils.isPhone returns true, a leading plus is added if missing, so
                // "12345678901" becomes "+12345678901"; this value is used both for the request
                // and for the next screen. The login is non-empty at this point, so email[0]
                // exists.
                var email = login
                if (Utils.isPhone(email)) {
                    email = if (email[0] != '+') "+$email" else email
                }
                if (Utils.isOnline(this)) {
                    enableProgressBar(true, binding.signUp)
                    // The names, confirm password, city and phone are read again from the fields;
                    // city and phone are passed as typed, even when empty.
                    Network.signUp(
                        this,
                        email,
                        passwordString,
                        binding.confirmPassword.text.toString(),
                        binding.firstName.text.toString(),
                        binding.lastName.text.toString(),
                        binding.city.text.toString(),
                        binding.phone.text.toString()
                    ) {
                        // The callback turns the progress bar off before branching, so it goes off
                        // whether or not sign-up succeeded; on failure nothing more happens.
                        enableProgressBar(false, binding.signUp)
                        if (it) {
                            // Utils.isPhone is asked again on the login after the plus was added;
                            // phone accounts open ConfirmSmsActivity with the login and password
                            // under the keys "username" and "password".
                            if (Utils.isPhone(email)) {
                                startActivity(
                                    intentFor<ConfirmSmsActivity>(
                                        "username" to email,
                                        "password" to passwordString
                                    )
                                )
                            } else {
                                Network.onSignUpSuccess(
                                    this,
                                    email,
                                    passwordString,
                                    binding.signUp
                                )
                            }
                        }
                    }
                } else {
                    alert(this, getString(R.string.network_not_available))
                }

            }
        }
    }

    /**
     * Adds a plus to a number that matches the platform phone pattern and contains none, so
     * "12345678" becomes "+12345678"; any other input is returned unchanged.
     */
    fun validCellPhone(number: String?): String {
        var numberNew = number
        if (Patterns.PHONE.matcher(number).matches()) if (!numberNew?.substring(0)
                ?.contains("+")!!
        ) {
            numberNew = "+$numberNew"
        }
        return numberNew!!
    }

    /**
     * Six or more characters pass; "abcde" fails and "abcdef" passes.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.length > 5
    }

    /**
     * Accepts input that matches either the email pattern or the phone pattern; the input is not
     * changed here.
     */
    private fun isLoginValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches() || Patterns.PHONE.matcher(email)
            .matches()
    }
}
