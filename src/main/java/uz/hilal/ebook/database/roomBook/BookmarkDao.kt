/*
 * Room DAO for the bookmark table. REPLACE overwrites a row whose primary key already exists, and
 * the LiveData query emits again after each change.
 */
package uz.hilal.ebook.database.roomBook

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

@Dao
interface BookmarkDao {

    @Insert(onConflict = REPLACE)
    fun insertBookmark(bookmark: SilSilaBookmark)


    @Delete
    fun deleteBookmark(bookmark: SilSilaBookmark)


    @Query("SELECT * FROM bookmark")
    fun getBookmark(): LiveData<List<SilSilaBookmark>>


}
