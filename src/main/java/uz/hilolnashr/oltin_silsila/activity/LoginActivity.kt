/*
 * Checks the sign-in form and hands a valid login and password to login, along with the root view.
 * The login must be a phone number or an email. Spaces are stripped as they are typed, and a login
 * made only of digits gets a leading plus. A click shows the progress bar first, and each failed
 * check hides it again and puts an error on its field, so the bar stays on only once login is
 * called. Links open the sign-up and password recovery screens.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.ViewGroup

import java.util.regex.Pattern

import org.jetbrains.anko.startActivity

import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.databinding.ActivityLoginBinding

class LoginActivity : BaseActivity() {

    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeToolbar(getString(R.string.login), true)

        // When a non-empty field loses focus, it is marked only if the text matches neither the
        // phone pattern nor the email pattern, the same rule isLoginValid applies on click.
        binding.username.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && binding.username.text != null && binding.username.text?.isNotEmpty()!!) {
                val isEmailInvalid =
                    !Patterns.EMAIL_ADDRESS.matcher(binding.username.text.toString()).matches()

                if (!Patterns.PHONE.matcher(binding.username.text.toString())
                        .matches() && isEmailInvalid
                ) {
                    binding.username.error = getString(R.string.wrong_input)
                }
            }
        }

        binding.username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

                // Spaces are not allowed in the login
                val login = s.toString().replace(" ", "")

                // Setting the stripped text fires afterTextChanged again, which then finds no
                // spaces and stops, and the cursor moves to the end. Typing 90 123 leaves 90123.
                if (s.toString() != login) {

                    binding.username.setText(login)
                    binding.username.setSelection(login.length)
                }
            }

        })

        binding.login.setOnClickListener {
            enableProgressBar(true, binding.activityLogin)

            var login = binding.username.text.toString()

            // Check for a valid login.
            if (TextUtils.isEmpty(login)) {
                binding.username.error = getString(R.string.error_field_required)
                enableProgressBar(false, binding.activityLogin)
                return@setOnClickListener
            }

            if (!isLoginValid(login)) {
                binding.username.error = getString(R.string.invalid_entry)
                enableProgressBar(false, binding.activityLogin)
                return@setOnClickListener
            }

            // Plain digit logins are phone numbers without the leading '+'
            if (Regex("[0-9]+").matches(login) && login[0] != '+') {
                // For example, 998901234567 is sent as +998901234567.
                login = "+$login"
            }

            // Check for a valid password, if the user entered one.
            if (!TextUtils.isEmpty(binding.password.text)) {
                // A password needs six characters or more: 12345 fails and 123456 passes. An empty
                // password skips this check and is sent as an empty string.
                if (!isPasswordValid(binding.password.text.toString())) {
                    binding.password.error = getString(R.string.error_invalid_password)
                    enableProgressBar(false, binding.activityLogin)
                    return@setOnClickListener
                }
            }

            val password = binding.password.text.toString()

            // Uses the activity_login view and falls back to the signUp view when the layout has
            // no activity_login.
            val rootView = if (findViewById<ViewGroup>(R.id.activity_login) == null) {
                findViewById<View>(R.id.signUp) as ViewGroup
            } else {
                findViewById<ViewGroup>(R.id.activity_login)
            }

            login(login, password, rootView)
        }

        binding.signUp.setOnClickListener {
            startActivity<SignUpActivity>()
        }

        binding.restorePasswordLink.setOnClickListener {
            startActivity<ForgotPasswordActivity>()
        }
    }

    private fun isLoginValid(email: String): Boolean {
        val pattern: Pattern = Patterns.EMAIL_ADDRESS

        return Patterns.PHONE.matcher(email).matches() || pattern.matcher(email).matches()
    }

    private fun isPasswordValid(password: String): Boolean {
        return password.length > 5
    }

}
