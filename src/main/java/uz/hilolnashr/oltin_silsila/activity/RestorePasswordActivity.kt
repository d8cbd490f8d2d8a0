/*
 * Lets a user set a new password for the account named by the "username" extra, sends it through
 * Network.resetPassOnPhone, and returns to LoginActivity on success. onCreate inflates the
 * binding, reads the extra and sets the toolbar before wiring the confirm button, so binding and
 * phone are set before any click. A click checks the two fields first, marks each failing field
 * with an error, and focuses the last one marked. The request is sent only when both checks pass
 * and Utils.isOnline returns true.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import android.view.View
import org.jetbrains.anko.clearTask
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.databinding.ActivityRestorePasswordBinding
import uz.hilolnashr.oltin_silsila.extension.alert
import uz.hilolnashr.oltin_silsila.helper.Network
import uz.hilolnashr.oltin_silsila.helper.Utils

class RestorePasswordActivity : BaseActivity() {

    lateinit var binding: ActivityRestorePasswordBinding
    private lateinit var phone: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestorePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The screen has nothing to act on without a login, so a missing "username" extra throws
        // when the screen starts rather than failing later at request time.
        phone = intent.getStringExtra("username")
            ?: throw RuntimeException("no username given")


        initializeToolbar(
            resources.getString(R.string.restore_password)
        )

        binding.confirmButton.setOnClickListener {

            val psw = binding.password.text.toString()
            val cnfPsw = binding.confirmPassword.text.toString()
            // focusView ends up as the last failing field, so when both checks fail, focus goes to
            // confirmPassword.
            var focusView: View? = null
            var hasToFocus = false

            // For example, "abc12" has length 5 and is refused here, while "abc123" passes.
            if (psw.length < 6) {
                binding.password.error = this.getString(R.string.error_invalid_password)
                focusView = binding.password
                hasToFocus = true
            }

            if (psw.length != cnfPsw.length || psw != cnfPsw) {
                binding.confirmPassword.error =
                    this.getString(R.string.passwords_are_not_the_same)
                focusView = binding.confirmPassword
                hasToFocus = true
            }

            if (hasToFocus) {
                focusView?.requestFocus()
            } else if (Utils.isOnline(this)) {

                if (!binding.password.text.toString().isBlank() && !binding.confirmPassword.text.toString()
                        .isBlank() &&
                    binding.password.text.toString() == binding.confirmPassword.text.toString()
                ) {
                    Network.resetPassOnPhone(
                        this,
                        phone,
                        psw,
                        cnfPsw,
                        binding.layoutRestorePassword
                    ) { isSuccess ->
                        // A refused password stays here; Network has shown the server's message.
                        if (!isSuccess) return@resetPassOnPhone

                        alert(getString(R.string.password_restored))

                        // The login screen is started with Anko's clear-top and clear-task flags,
                        // and finish then closes this form so it is not kept behind the login
                        // screen.
                        startActivity(
                            intentFor<LoginActivity>()
                                .clearTop()
                                .clearTask()
                        )
                        finish()
                    }

                } else {
                    alert(
                        this,
                        getString(R.string.passwords_are_not_the_same)
                    )
                }
            } else {
                alert(this, getString(R.string.network_not_available))
            }
        }
    }
}
