/*
 * Stores the app's settings and keys in SharedPreferences. The session ID and the public/private
 * key pair are kept in "logindata2" through CipheredSharedPreferences. The last book's details,
 * per-book page indexes, text size and a service flag go to plain preference files. The key
 * readers call CryptoManager to create keys when the stored value is empty. Each call builds its
 * own preferences object, so only the cached session ID is held between calls.
 */
package uz.hilolnashr.oltin_silsila.manager

import android.content.Context
import android.preference.PreferenceManager
import uz.hilolnashr.oltin_silsila.App
import uz.hilolnashr.oltin_silsila.cipher.CipheredSharedPreferences
import uz.hilolnashr.oltin_silsila.cipher.CryptoManager

/**
 * The constructor is private, so instances come only from getInstance.
 */
class HilolManager private  constructor(){

    companion object {

        /**
         * The language code is fixed; the getter returns "uz" on every read.
         */
        val lang: String
            get() = "uz"

        // Keeps the last value read, returned again if reading fails
        @JvmStatic
        var sessionID: String? = null
            get() {
                // A new wrapper over "logindata2" is built on each read, so a value set just
                // before is read back from storage.
                val cryptePref = CipheredSharedPreferences(App.context, App.context.getSharedPreferences("logindata2", Context.MODE_PRIVATE))
                try {
                    // The empty string is the default passed for a key that was never stored.
                    field = cryptePref.getString("sessionID", "")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return field
            }
            set(sessionID) {
                val sharedPreferences = CipheredSharedPreferences(App.context, App.context.getSharedPreferences("logindata2", Context.MODE_PRIVATE))
                val editor = sharedPreferences.edit()
                editor.putString("sessionID", sessionID)
                editor.apply()
            }

        var singleton: HilolManager? = null

        @JvmStatic
        fun getInstance(): HilolManager? {
            // The instance is created lazily on the first call and reused after that.
            if (singleton == null) {
                singleton = HilolManager()
            }
            return singleton
        }

        @JvmStatic
        public fun decryptKey(ctx: Context?, bookKey: String? ) : String {
            return CryptoManager.decodeDbKey(ctx, bookKey)
        }
    }

    fun getPublicKey(): String? {
        val cryptePref = CipheredSharedPreferences(App.context, App.context.getSharedPreferences("logindata2", Context.MODE_PRIVATE))

        // An empty stored key means no pair exists yet. generateKeys runs, and the key is then
        // read again through a fresh wrapper to return what it stored.
        if ("" == cryptePref.getString("public_key", "")) {
            CryptoManager.generateKeys(App.context)
            return CipheredSharedPreferences(App.context, App.context.getSharedPreferences("logindata2", Context.MODE_PRIVATE)).getString("public_key", "")
        }

        return cryptePref.getString("public_key", "")
    }

    fun getPrivateKey(): String? {
        val cryptePref = CipheredSharedPreferences(App.context, App.context.getSharedPreferences("logindata2", Context.MODE_PRIVATE))
        // Same path as getPublicKey: a private key is created on the first call, and later calls
        // return the stored value.
        if ("" == cryptePref.getString("private_key", "")) {
            CryptoManager.generateKeys(App.context)
            return CipheredSharedPreferences(App.context, App.context.getSharedPreferences("logindata2", Context.MODE_PRIVATE)).getString("private_key", "")

        }

        return cryptePref.getString("private_key", "")
    }

    fun setLastBookTitle(lastBookTitle: String?) {
        // Each last-book setter writes one key of the shared "lastbook" file and commits on its
        // own.
        val sharedPreferences = App.application.getSharedPreferences("lastbook", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("lastBookTitle", lastBookTitle)
        editor.apply()
    }
    fun setLastBookImage(lastBookImage: String?) {
        val sharedPreferences = App.application.getSharedPreferences("lastbook", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("image", lastBookImage)
        editor.apply()
    }
    fun setLastBookAuthor(lastBookAuthor: String?) {
        val sharedPreferences = App.application.getSharedPreferences("lastbook", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("author", lastBookAuthor)
        editor.apply()
    }

    fun setRightStartFrontBackCurrentIndexes(bookName : String? ,rightStartIndex: Int,frontPage: Int,backPage : Int,current : Int) {
        // The book name serves as the preferences file name, so every book keeps its own four
        // indexes. All four are written in one edit.
        val sharedPreferences = App.application.getSharedPreferences(bookName, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("rightStartIndexPortr", rightStartIndex)
        editor.putInt("frontPage", frontPage)
        editor.putInt("backPage", backPage)
        editor.putInt("currentPageIndex", current)
        editor.apply()
    }
    fun setFrontPageAndTextSize(frontPage: Int,textSize : Int){
        // This writes to the default preferences, which are separate from the per-book files that
        // also hold a "frontPage" key.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.application)
        val editor = sharedPreferences.edit()
        editor.putInt("frontPage", frontPage)
        editor.putInt("listTextsize", textSize)
        editor.apply()

    }
    fun page(size: Int): Int {
        var size = size
        // An even size is first lowered by one and then divided by 20. For example, 40 becomes
        // 39/20 = 1, plus 2 gives 3, while 41 gives 41/20 = 2, plus 2 gives 4.
        if (size % 2 == 0) {
            --size
            size /= 20
        } else {
            size /= 20
        }
        size+=2
        return size
    }

    fun setServiceStarted(start: Boolean) {
        // The "serviceRunning" flag lives in the default preferences.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(App.context)
        sharedPref.edit().putBoolean("serviceRunning", start).apply()
    }
}
