/*
 * Holds stateless helpers. Key getters read the ciphered "logindata2" preferences and call
 * CryptoManager.generateKeys when a key is empty. Media files are kept in a "media" folder under
 * the app data directory, named by media id, and a download counts only when its size matches
 * Config. Other helpers mark required input fields, check connectivity, test phone-like usernames,
 * open a read-only SQLCipher database copied from assets, create notification channels and compute
 * MD5 hex strings.
 */
package uz.hilolnashr.oltin_silsila.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.textfield.TextInputLayout
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.cipher.CipheredSharedPreferences
import uz.hilolnashr.oltin_silsila.cipher.CryptoManager
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import net.sqlcipher.database.SQLiteDatabase

object Utils {
    /**
     * Returns the public key, generating the key pair first if none is stored.
     */
    fun getDeviceKey(context: Context): String? {
        return getPublicKey(context!!)
    }

    fun getPrivateKey(context: Context): String? {
        val preferences: SharedPreferences = CipheredSharedPreferences(context, context.getSharedPreferences("logindata2", Context.MODE_PRIVATE))
        // A missing key reads as "" and triggers generation; the value is then re-read through a
        // new wrapper, and "" comes back if still nothing is stored.
        return if ("" == preferences.getString("private_key", "")) {
            CryptoManager.generateKeys(context);
            CipheredSharedPreferences(context, context.getSharedPreferences("logindata2", Context.MODE_PRIVATE)).getString("private_key", "");
        } else preferences.getString("private_key", "");
    }

    fun getPublicKey(context: Context): String? {
        val preferences: SharedPreferences = CipheredSharedPreferences(context, context.getSharedPreferences("logindata2", Context.MODE_PRIVATE))
        return if ("" == preferences.getString("public_key", "")) {
            CryptoManager.generateKeys(context);
            CipheredSharedPreferences(context, context.getSharedPreferences("logindata2", Context.MODE_PRIVATE)).getString("public_key", "");
        } else preferences.getString("public_key", "");
    }

    fun mediaDownloaded(context: Context, mediaId: Int): Boolean {
        // Path is the media folder plus the id, e.g. ".../media/42".
        val f = File(getDownloadPath(context) + mediaId)
        // A partial file has a different length from Config.getBookSize, so it returns false.
        return f.exists() && Config.getBookSize(context, mediaId) == f.length()
    }

    fun deleteMedia(context: Context, mediaId: Int): Boolean {
        val f = File(getDownloadPath(context) + mediaId)
        // False when the file is absent or cannot be deleted.
        return f.exists() && f.delete()
    }

    fun getDownloadPath(context: Context): String {
        // Created on demand; the returned path ends with a separator so callers can append a media
        // id.
        val FOLDER = context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo.dataDir + File.separator + "media"
        val folder = File(FOLDER)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return FOLDER + File.separator
    }

    fun showEditTextsAsMandatory(vararg ets: TextInputLayout) {
        for (field in ets) {
            val hint = field.hint.toString()
            // "Name" becomes "Name *" through HTML; calling it twice on the same field adds a
            // second star.
            val mandatoryHint = hint + "<font> *</font>"
            field.hint = HtmlCompat.fromHtml(mandatoryHint, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    fun isOnline(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Below API 23 the deprecated NetworkInfo is used; in both branches only Wi-Fi or
            // mobile counts, so other transports such as Ethernet give false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                //noinspection deprecation
                val netInfo = cm.activeNetworkInfo
                if (netInfo != null) {
                    //noinspection deprecation
                    return netInfo.isConnected && (netInfo.type == ConnectivityManager.TYPE_WIFI || netInfo.type == ConnectivityManager.TYPE_MOBILE)
                }
            } else {
                val n = cm.activeNetwork
                if (n != null) {
                    val nc = cm.getNetworkCapabilities(n)
                    return nc != null && (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                }
            }
            // No active network means offline.
            return false
        }catch (e:IOException){
            e.printStackTrace()
            return false
        }
    }

    fun isPhone(username: String): Boolean {
        // An optional leading plus, then digits only: "+12345" matches, "12 345" does not.
        val reg = "\\+?[0-9]+"
        return username.matches(reg.toRegex())
    }

    @Throws(IOException::class)
    fun openDb(context: Context, fileName: String, dbName: String, password: String? = null): SQLiteDatabase {
        var file = context.getDatabasePath(fileName)

        // An existing database file is reused, so a newer asset is not copied over it.
        if ( !file.exists() ){
            // Make sure we have a path to the file
            file.parentFile?.mkdirs()

            // Try to copy database file; a copy that fails part way is deleted, so the next call
            // copies it again.
            try {
                context.assets.open(dbName).use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                }
            } catch (e: IOException) {
                file.delete()
                throw e
            }
        }

        // Opened read-only with the given password and no cursor factory; a null password is
        // passed through unchanged.
        return SQLiteDatabase.openDatabase(file.path, password, null, SQLiteDatabase.OPEN_READONLY)
    }

    fun createNotificationBuilder(context: Context, channelId: String): NotificationCompat.Builder {
        // Channels exist only on Android O and later; re-creating an existing channel id does not
        // change its importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            val mChannel = NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT)
            mChannel.lightColor = Color.BLUE
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.createNotificationChannel(mChannel)
        }

        // On older versions the channel id is simply ignored by the builder.
        return NotificationCompat.Builder(context, channelId)
    }

    fun md5(str: String): String? {
        var md5Str: String? = null
        try {
            val md = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray() encodes the text as UTF-8.
            val digest = md.digest(str.toByteArray())
            // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so a digest
            // starting with 0x0a gives 31 hex digits, and the loop pads it back to 32.
            val bigInt = BigInteger(1, digest)
            var md5Hex = bigInt.toString(16)
            while (md5Hex.length < 32) md5Hex = "0$md5Hex"
            md5Str = md5Hex
        } catch (e: Exception) {
            Log.e("MD5", e.localizedMessage ?: "unknown")
        }
        return md5Str
    }

    fun md5Old(s: String): String? {
        try {
            // Create MD5 Hash
            val digest: MessageDigest = MessageDigest.getInstance("MD5")
            digest.update(s.toByteArray(Charsets.UTF_8))
            val messageDigest: ByteArray = digest.digest()

            // Create Hex String (bytes below 0x10 are written without a leading zero)
            val hexString = StringBuffer()
            // Masking with 0xFF turns a negative byte such as -1 into "ff" instead of a
            // sign-extended value.
            for (i in messageDigest.indices) hexString.append(Integer.toHexString(0xFF and messageDigest[i].toInt()))
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only when MD5 is unavailable; unlike md5, this returns an empty string rather
        // than null.
        return ""
    }
}
