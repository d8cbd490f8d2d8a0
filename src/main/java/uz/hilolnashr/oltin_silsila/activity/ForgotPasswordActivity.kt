/*
 * Starts password recovery from a single field that accepts either an email address or a phone
 * number. On tap, the input is checked in a fixed order: not blank, device online, email pattern,
 * then phone pattern. Email input goes to Network.forgotPasswordByEmail, and a success alert is
 * shown when its callback reports true. Phone input goes to Network.forgotPasswordByPhone, and on
 * success the username is handed to ConfirmSmsActivity to continue by SMS.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import android.util.Patterns
import org.jetbrains.anko.startActivity
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.databinding.ActivityForgotPasswordBinding
import uz.hilolnashr.oltin_silsila.extension.alert
import uz.hilolnashr.oltin_silsila.helper.Network
import uz.hilolnashr.oltin_silsila.helper.Utils

class ForgotPasswordActivity : BaseActivity() {
    lateinit var binding: ActivityForgotPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeToolbar(resources.getString(R.string.restore_password))

        binding.send.setOnClickListener {
            // Blank input is rejected here before any connectivity check or network call.
            if (binding.userEmailOrPhone.text.toString().isNotBlank()) {
                if (Utils.isOnline(this)) {
                    val username = binding.userEmailOrPhone.text.toString()
                    if (Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
                        Network.forgotPasswordByEmail(this, username) {
                            if (it) alert(this, R.string.message_sent_to_email)
                        }
                    } else {
                        if (Patterns.PHONE.matcher(username).matches()) {
                            Network.forgotPasswordByPhone(this, username, binding.forgotPasswordLayout) {
                                // ConfirmSmsActivity receives the username with a null password,
                                // and a false callback result starts nothing here.
                                if (it) startActivity<ConfirmSmsActivity>("username" to username, "password" to null)
                            }
                        } else binding.userEmailOrPhone.error = resources.getString(R.string.username_or_email)
                    }
                } else alert(this, R.string.network_not_available)
            } else binding.userEmailOrPhone.error = resources.getString(R.string.username_or_email)
        }

    }
}
