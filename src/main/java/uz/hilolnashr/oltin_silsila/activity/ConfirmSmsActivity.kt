/*
 * Checks an SMS confirmation code for a user named in the launching intent, for either a sign-up
 * or a password reset. The required "username" extra identifies the user. The optional "password"
 * extra chooses the flow: present means sign-up, absent means reset. Confirming shows a progress
 * bar until the network callback, then finishes the sign-up, opens RestorePasswordActivity, or
 * reports a wrong code.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import org.jetbrains.anko.startActivity
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.databinding.ActivityConfirmSmsBinding
import uz.hilolnashr.oltin_silsila.extension.alert
import uz.hilolnashr.oltin_silsila.helper.Network

class ConfirmSmsActivity : BaseActivity() {
    lateinit var binding: ActivityConfirmSmsBinding
    private var password: String? = null
    private lateinit var emailOrPhone: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmSmsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing username throws at creation, so every caller must pass one.
        emailOrPhone = intent.getStringExtra("username") ?: throw RuntimeException("no username given")
        password = intent.getStringExtra("password")

        setListeners()

        initializeToolbar(getString(R.string.confirmation_code), true)
    }

    private fun setListeners() {
        binding.confirmButton.setOnClickListener { _ ->
            val layout = binding.activityConfirmSms
            enableProgressBar(true, layout)
            // Without a password the code confirms a password reset rather than a sign-up
            Network.confirmSmsCode(this, emailOrPhone, binding.confirmationCode.text.toString(), password == null) { success: Boolean ->
                if (success) {
                    if (password != null) {
                        Network.onSignUpSuccess(this, emailOrPhone, password!!, layout)
                    } else {
                        startActivity<RestorePasswordActivity>("username" to emailOrPhone)
                    }
                } else {
                    alert(this, R.string.confirmation_code_incorrect)
                }
                // The progress bar is hidden after both success and failure.
                enableProgressBar(false, binding.activityConfirmSms)
            }
        }

        binding.resendSms.setOnClickListener {
            // Resending always goes through the phone password-reset request, even in the sign-up
            // flow. Only success shows a message.
            Network.forgotPasswordByPhone(this, emailOrPhone, binding.confirmSmsLayout) { success ->
                if (success)
                    alert(this, R.string.message_sent_to_phone)
            }
        }
    }
}
