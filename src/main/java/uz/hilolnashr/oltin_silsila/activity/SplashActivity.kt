package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.helper.CommonPrefModel

class SplashActivity : AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The coroutine is tied to this activity: when the night mode set below recreates it, the
        // old one's coroutine is cancelled and only the new one opens MainActivity.
        lifecycleScope.launch(Dispatchers.Main) { // launch coroutine in the main thread
            setContentView(R.layout.activity_splash)

            setTheme()
            delay(2000)
            route()
        }
    }

    /**
     * finish() removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    private fun route() {
        startActivity<MainActivity>()
        finish()
    }

    private fun setTheme(){
        // The night mode is applied before MainActivity starts, so MainActivity opens in the mode
        // stored in preferences.
        if (CommonPrefModel.darkMode) AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES
            ) else AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
    }
}
