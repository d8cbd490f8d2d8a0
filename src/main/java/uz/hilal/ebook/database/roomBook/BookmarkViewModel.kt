/*
 * A ViewModel over the cached BookMarkDatabase instance that exposes bookmarks as LiveData and
 * runs each insert and delete inside runBlocking.
 */
package uz.hilal.ebook.database.roomBook

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BookmarkViewModel : ViewModel() {
    var database: BookMarkDatabase? = null
    lateinit var dao: BookmarkDao


    init {
        database = BookMarkDatabase.instance
        dao = database!!.BookmarkDao()
    }


    /**
     * Closes the database on exit
     */

    fun onClose() {
        // This closes the shared instance that the companion still caches, so every other holder
        // of that instance is affected too.
        if (database != null)
            database!!.close()
    }


    /**
     * Room runs this query off the main thread and notifies observers whenever the bookmark table
     * changes.
     */
    fun getListBookmarks(): LiveData<List<SilSilaBookmark>> {
        return dao!!.getBookmark()
    }


    fun deleteBookmark(bookmark: SilSilaBookmark) {

        runBlocking {
            launch {
                dao.deleteBookmark(bookmark)

            }
        }
    }


    fun insertBookmark(bookmark: SilSilaBookmark) {
        runBlocking {
            launch {
                dao.insertBookmark(bookmark)
            }
        }

    }


}
