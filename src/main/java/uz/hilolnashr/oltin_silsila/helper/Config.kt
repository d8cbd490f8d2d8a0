/*
 * Keeps the app's settings and per-book details as key-value preferences, and keeps the user's
 * bookmarks as a nested map in memory that is copied to a serialized file in the app's private
 * "data" directory. Most methods read or write one preference key through Prefs. Per-book keys add
 * the book id to a fixed prefix, and purchase keys also include the stored user id. getBookmarks
 * loads the file and merges in any marks set during the load, and setBookmark changes memory and
 * then rewrites the whole file in the background. Both lock on this object around each change or
 * write of the map.
 */
package uz.hilolnashr.oltin_silsila.helper

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import es.dmoral.prefs.Prefs
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import uz.hilolnashr.oltin_silsila.R

object Config {
    const val SAHIHUL_BUHORIY_STRING = "Саҳиҳул Бухорий тўлиқ тўплами"
    const val SAHIHUL_BUHORIY_IMAGE_URL = "https://publisher.example/upload/image_files/photo_762.jpg"
    const val SAHIHI_MUSLIM_ID = 365
    const val SAHIHUL_BUHORIY_ID = 236
    const val MUQADDIMA_ID = 1
    /**
     * The levels are book id, then section id, then hadith id, ending in a flag. Unchecking a
     * hadith stores false rather than removing its entry. getBookmarks replaces the whole map, so
     * a reference to an inner map can go stale after a load.
     */
    var bookmarks =
        hashMapOf<Int /*bookId*/, HashMap<Int /*baabId*/, HashMap<Int /*hadithId*/, Boolean /*bookmarked*/>>>()

    /**
     * Each call builds a new Typeface from the bundled font asset, and the same holds for the two
     * methods below.
     */
    fun getMeQuranTypeface(context: Context): Typeface =
        Typeface.createFromAsset(
            context.assets,
            String.format(Locale.US, "fonts/%s", "me_quran.ttf")
        )

    fun getAgaTypeface(context: Context) =
        Typeface.createFromAsset(
            context.assets,
            String.format(Locale.US, "fonts/%s", "aga.ttf")
        )

    fun getWinSoftTypeface(context: Context) =
        Typeface.createFromAsset(
            context.assets,
            String.format(Locale.US, "fonts/%s", "winsoft.otf")
        )

    fun getSessionId(context: Context) = Prefs.with(context).read("sessionId")

    /** The book server's address: "server_url" in the "server" preferences when set (runs and tests), else the given host. */
    fun serverUrl(context: Context, default: String): String =
        context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("server_url", null) ?: default

    fun getUserId(context: Context) = Prefs.with(context).read("userId")

    /**
     * Reads false until login or setLogined has written the flag.
     */
    fun isLoggedIn(context: Context): Boolean = Prefs.with(context).readBoolean("logined", false)

    /**
     * Returns the default "Аккаунт" until setAccountName stores a name.
     */
    fun getAccountName(context: Context) =
        Prefs.with(context).read("account_name", "Аккаунт")

    fun setAccountName(context: Context, accountName: String) {
        Prefs.with(context).write("account_name", accountName)
    }

    fun setLogined(context: Context, value: Boolean) {
        Prefs.with(context).writeBoolean("logined", value)
    }

    /**
     * The colour is kept as a packed colour Int. Until one is stored, the default is looked up
     * from resources on each call.
     */
    fun getTextColor(context: Context): Int = Prefs.with(context)
        .readInt("hadithTextColor", ContextCompat.getColor(context, R.color.color_orange_text))

    fun setTextColor(context: Context, color: Int) {
        Prefs.with(context).writeInt("hadithTextColor", color)
    }

    fun getBackgroundColor(context: Context): Int = Prefs.with(context)
        .readInt("backgroundColor", ContextCompat.getColor(context, R.color.color_white))

    fun setBackgroundColor(context: Context, backgroundColor: Int) {
        Prefs.with(context).writeInt("backgroundColor", backgroundColor)
    }

    /**
     * getDimension gives a Float in pixels, and toInt truncates it, so 20.6 becomes 20. The Uzbek
     * size below follows the same rule.
     */
    fun getArabicTextSize(context: Context): Int = Prefs.with(context).readInt(
        "hadithsTextSizeInArabic",
        context.resources.getDimension(R.dimen.default_arabic_text_size).toInt()
    )

    fun setArabicTextSize(context: Context, size: Int) {
        Prefs.with(context).writeInt("hadithsTextSizeInArabic", size)
    }

    fun getUzbekTextSize(context: Context): Int = Prefs.with(context).readInt(
        "hadithsTextSizeInUzbek",
        context.resources.getDimension(R.dimen.default_uzbek_text_size).toInt()
    )

    fun setUzbekTextSize(context: Context, size: Int) {
        Prefs.with(context).writeInt("hadithsTextSizeInUzbek", size)
    }

    /**
     * clear() removes every key in these preferences, including book details, tokens and purchase
     * flags, not only session data. The flag is then written again so isLoggedIn reads false. The
     * "server" preferences and the bookmarks file are not touched.
     */
    fun logout(context: Context) {
        Prefs.with(context).clear()
        setLogined(context, false)
    }

    /**
     * The userId stored here becomes part of the purchase keys, so purchase flags are read per
     * user.
     */
    fun login(context: Context, sessionId: String?, userId: String) {
        Prefs.with(context).write("sessionId", sessionId)
        Prefs.with(context).write("userId", userId)
        Config.setLogined(context, true)
    }

    fun setBooksList(context: Context, list: JSONArray?) {
        // A null list leaves the previously stored list in place.
        if (list == null) return

        Prefs.with(context).write("allBooksList", list.toString())
    }

    /**
     * Holds the most recently launched load. getBookmarks waits on it, so loads run one after
     * another.
     */
    var getBookmarksJob: Job? = null

    /**
     * The method suspends only to wait for the previous load. It returns once the new load is
     * launched, not once it has finished. The callback runs inside the launched coroutine after
     * every attempt, whether the file is missing, read successfully, or fails to read.
     */
    suspend fun getBookmarks(
        context: Context,
        callback: () -> Unit = {}
    ) {
        // Let a load that is still running finish before starting a new one
        getBookmarksJob?.join()

        getBookmarksJob = GlobalScope.launch {
            val file = File(context.getDir("data", Context.MODE_PRIVATE), "bookmarks")
            // With no file there is nothing saved yet, so the map is left unchanged and only the
            // directory is ensured.
            if (!file.exists()) {
                file.parentFile?.mkdirs()
            } else {
                // A file that can't be read leaves the in-memory bookmarks as they are.
                try {
                    ObjectInputStream(FileInputStream(file)).use {
                        val saved = it.readObject() as HashMap<Int, HashMap<Int, HashMap<Int, Boolean>>>
                        // Bookmarks set while the file was loading are kept over the saved ones.
                        synchronized(Config) {
                            // Memory {236:{5:{12:true}}} merged into saved
                            // {236:{5:{12:false,13:true}}} gives {236:{5:{12:true,13:true}}}.
                            // Where both have the same hadith, the in-memory value wins.
                            bookmarks.forEach { (kitaabId, baabs) ->
                                baabs.forEach { (baabId, hadiths) ->
                                    saved.getOrPut(kitaabId) { hashMapOf() }.getOrPut(baabId) { hashMapOf() }.putAll(hadiths)
                                }
                            }
                            bookmarks = saved
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            callback()
        }
    }

    /**
     * Any missing book or section level is created first. A false value is stored as it is, not
     * removed.
     */
    fun setBookmark(context: Context, kitaabId: Int, baabId: Int, hadithId: Int, checked: Boolean) {
        // The map is changed and written under one lock, so a write never sees it half changed and
        // two writes never interleave.
        synchronized(Config) {
            if (!bookmarks.containsKey(kitaabId)) {
                bookmarks[kitaabId] = hashMapOf()
            }
            if (bookmarks[kitaabId]?.containsKey(baabId) == false) {
                bookmarks[kitaabId]?.put(baabId, hashMapOf())
            }
            bookmarks[kitaabId]?.get(baabId)?.put(hadithId, checked)
        }

        // The write happens on the IO dispatcher after this method returns. It serializes the
        // whole map and overwrites the file. Because the lock is held during the write, a
        // setBookmark on another thread waits until the write is done.
        GlobalScope.launch(Dispatchers.IO) {
            File(
                context.getDir("data", Context.MODE_PRIVATE),
                "bookmarks"
            ).run {
                synchronized(Config) {
                    ObjectOutputStream(FileOutputStream(this)).use {
                        it.writeObject(bookmarks)
                        it.flush()
                    }
                }
            }
        }
    }

    fun setKitaabBought(context: Context, kitaabId: Int) {
        // The key joins the current user id and the book id, so user "42" and book 236 give
        // "bought_42_236".
        Prefs.with(context).writeBoolean("bought_${getUserId(context)}_${kitaabId}", true)
    }

    fun setKitaabNotBought(context: Context, kitaabId: Int) {
        Prefs.with(context).writeBoolean("bought_${getUserId(context)}_${kitaabId}", false)
    }

    /**
     * Both a missing key and a stored false read as false here. Use hasKitaabInfo to tell the two
     * apart.
     */
    fun kitaabBought(context: Context, kitaabId: Int): Boolean =
        Prefs.with(context).readBoolean("bought_${getUserId(context)}_${kitaabId}")

    fun hasKey(context: Context, key: String): Boolean = Prefs.with(context).contains(key)

    /**
     * Returns true whenever a flag is stored, even when that flag is false.
     */
    fun hasKitaabInfo(context: Context, kitaabId: Int): Boolean =
        hasKey(context, "bought_${getUserId(context)}_${kitaabId}")

    /**
     * Any book id without a stored name falls back to the Buhoriy title, as the image URL,
     * contents and description getters below do.
     */
    fun getBookName(context: Context, bookId: Int): String =
        Prefs.with(context).read("bookName$bookId", Config.SAHIHUL_BUHORIY_STRING)

    fun setBookName(context: Context, bookId: Int, bookName: String) {
        Prefs.with(context).write("bookName$bookId", bookName)
    }

    /**
     * The list is copied, and the id is appended only when absent, so the order is kept. The whole
     * list is then written back.
     */
    fun addBookId(context: Context, bookId: Int) {
        val bookIds = ArrayList<Int>().apply {
            addAll(getBookIds(context))
        }

        if (bookIds.contains(bookId)) return

        bookIds.add(bookId)

        setBookIds(context, bookIds)
    }

    /**
     * The ids are stored as one comma-separated string, and the default is just the Buhoriy id.
     * setBookIds joins with ", ", so each part is trimmed: "236, 365" becomes [236, 365].
     */
    fun getBookIds(context: Context): List<Int> =
        Prefs.with(context).read("bookIds", SAHIHUL_BUHORIY_ID.toString())
            .split(",")
            .map { it.trim().toInt() }

    fun setBookIds(context: Context, bookIds: ArrayList<Int>) {
        // joinToString with no separator argument uses ", ".
        Prefs.with(context).write("bookIds", bookIds.joinToString { it.toString() })
    }

    /**
     * Returns 0 when no size has been stored for the book.
     */
    fun getBookSize(context: Context, bookId: Int): Long =
        Prefs.with(context).readLong("bookSize$bookId", 0)

    fun setBookSize(context: Context, bookId: Int, size: Long) {
        Prefs.with(context).writeLong("bookSize$bookId", size)
    }

    fun getBookImageUrl(context: Context, bookId: Int): String =
        Prefs.with(context).read("bookImageUrl$bookId", SAHIHUL_BUHORIY_IMAGE_URL)

    fun setBookImageUrl(context: Context, bookId: Int, bookImageUrl: String) {
        Prefs.with(context).write("bookImageUrl$bookId", bookImageUrl)
    }

    fun getBookContents(context: Context, bookId: Int): String =
        Prefs.with(context)
            .read("bookContents$bookId", context.getString(R.string.sahihul_bukhoriy_contents))

    fun setBookContents(context: Context, bookId: Int, contents: String) {
        Prefs.with(context).write("bookContents$bookId", contents)
    }

    /**
     * The reader and the writer both default to version 1.
     */
    fun getBookVersion(context: Context, bookId: Int): Int =
        Prefs.with(context).readInt("bookVersion$bookId", 1)

    fun setBookVersion(context: Context, bookId: Int, version: Int = 1) {
        Prefs.with(context).writeInt("bookVersion$bookId", version)
    }

    fun getBookDescription(context: Context, bookId: Int): String =
        Prefs.with(context)
            .read("bookDescription$bookId", context.getString(R.string.sahihul_bukhoriy_description))

    fun setBookDescription(context: Context, bookId: Int, description: String) {
        Prefs.with(context).write("bookDescription$bookId", description)
    }

    /**
     * The default string is returned when no token is stored for the book, and removeDbToken makes
     * later reads return that default again.
     */
    fun getDbToken(context: Context, bookId: Int): String =
        Prefs.with(context).read("dbToken$bookId", "x'DB_KEY_PLACEHOLDER'")

    fun setDbToken(context: Context, bookId: Int, token: String) {
        Prefs.with(context).write("dbToken$bookId", token)
    }

    fun removeDbToken(context: Context, bookId: Int) {
        Prefs.with(context).remove("dbToken$bookId")
    }

    /**
     * The flag is per book and reads false until setUpdatedBookInfo writes it.
     */
    fun hasUpdatedBookInfo(context: Context, bookId: Int): Boolean =
        Prefs.with(context).readBoolean("hasUpdatedBookInfo$bookId", false)

    fun setUpdatedBookInfo(context: Context, bookId: Int, updated: Boolean) {
        Prefs.with(context).writeBoolean("hasUpdatedBookInfo$bookId", updated)
    }
}
