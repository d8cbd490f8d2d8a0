/*
 * Keeps an install identifier in a hidden file, stored as HCBase64 text of its UTF-8 bytes and
 * cached in sID after the first read. id() creates the file with a random UUID when it is missing,
 * clearing the stored session ID first, then reads it back. writeIMEI overwrites the file with a
 * given value but leaves sID alone, so a later id() call in the same process still returns the
 * cached value. The file location is fixed once, when the object is first used.
 */
package uz.hilolnashr.oltin_silsila.helper

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Environment
import uz.ehilolnashr.hilolcrypto.HCBase64
import uz.hilolnashr.oltin_silsila.App
import uz.hilolnashr.oltin_silsila.cipher.CipheredSharedPreferences
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID

object Installation {
    /**
     * Null until the first successful id() call; after that it is returned without touching the
     * file.
     */
    private var sID: String? = null
    /**
     * Above Android Q the file is in the app's own files directory, otherwise at the root of
     * external storage.
     */
    private val INSTALLATION =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                App.context.filesDir.absolutePath + "/.hinstall"
            else
                Environment.getExternalStorageDirectory().absolutePath + "/.hinstall"

    /**
     * Only checks for the file; it never creates it.
     */
    fun isInstallationFileExists(): Boolean {
        return File(INSTALLATION).exists()
    }

    @JvmStatic
    @Synchronized
    fun id(context: Context): String? {
        if (sID == null) {
            val installation = File(INSTALLATION)
            try {
                if (!installation.exists()) {
                    // A new install file means a new identity, so any saved session ID is cleared
                    // before the UUID is written.
                    setSessionID(context, "")
                    // The empty value makes writeInstallationFile generate a random UUID.
                    writeInstallationFile(installation, "")
                }
                sID = readInstallationFile(installation)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

        }
        return sID
    }

    @Throws(IOException::class)
    private fun readInstallationFile(installation: File): String {
        val f = RandomAccessFile(installation, "r")
        // Reads the whole file; its length is cast to Int.
        val bytes = ByteArray(f.length().toInt())
        f.readFully(bytes)
        f.close()
        return HCBase64.decode(String(bytes)).toString(Charsets.UTF_8)
    }

    fun writeIMEI(imei: String?) {
        try {
            writeInstallationFile(File(INSTALLATION), imei)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Throws(java.io.IOException::class)
    private fun writeInstallationFile(installation: File, uniqueId: String?) {
        try {
            val out = FileOutputStream(installation)
            var id = uniqueId
            // Null and empty are both replaced by a fresh UUID.
            if (id == null || id== "") {
                id = UUID.randomUUID().toString()
            }
            out.write(HCBase64.encode(id.toByteArray(Charsets.UTF_8)).toByteArray(Charsets.UTF_8))
            out.close()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    fun setSessionID(context: Context, sessionID: String?) {
        // Same ciphered "logindata2" store that Utils uses for the key pair.
        val preferences: SharedPreferences = CipheredSharedPreferences(context, context.getSharedPreferences("logindata2", Context.MODE_PRIVATE))
        val editor = preferences.edit()
        editor.putString("sessionID", sessionID)
        editor.apply()
    }
}
