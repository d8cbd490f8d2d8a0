/*
 * Holds one Firebase Remote Config instance and exposes three typed settings from it. init must
 * run before any getter, because the getters read the lateinit field and throw if it has not been
 * set. Until a fetch completes and is activated, the getters return the in-code defaults.
 */
package uz.hilolnashr.oltin_silsila.utils

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

object RemoteConfigUtils {

    private lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * The VERSION default is an Int but getVersion reads it as a Double, so this default yields
     * 33.0.
     */
    private val DEFAULTS = hashMapOf(
        VERSION to 33,
        VERSION_NAME to "0.2",
        PLAY_PAYMENTS to false
    )

    fun init() {
        remoteConfig = getFirebaseRemoteConfig()
    }

    private fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings {
            // Fetched values are cached for an hour: another fetchAndActivate within 3600 seconds
            // of a successful fetch uses the cache instead of the network.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(DEFAULTS)

        // The fetch is asynchronous and init returns before it finishes. The listener only logs,
        // so callers are not told when new values become active.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener {
                Log.d(TAG, "addOnCompleteListener")

            }
        return remoteConfig
    }

    private const val TAG = "RemoteConfigUtils"
    private const val VERSION = "version"
    private const val VERSION_NAME = "version_name"
    private const val PLAY_PAYMENTS = "play_payments"

    fun getVersion(): Double {
        return remoteConfig.getDouble(VERSION)
    }

    fun getVersionName(): String {
        return remoteConfig.getString(VERSION_NAME)
    }

    fun getPlayPayments(): Boolean {
        return remoteConfig.getBoolean(PLAY_PAYMENTS)
    }
}
