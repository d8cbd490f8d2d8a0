/*
 * Declares Room queries on the MediaItem table: a live list of rows with itemForMain = 1 ordered
 * by position, REPLACE inserts that overwrite rows sharing a key, and a delete of every row.
 */
package uz.hilal.ebook.database.roomBook

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import uz.hilolnashr.oltin_silsila.room.kitaabRoom.Media

@Dao
interface BaseDao {

    @Query("Select * From MediaItem where itemForMain = 1 order by position ASC")
    fun getList(): LiveData<List<Media>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(media: Media)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(media: List<Media>)

    @Query("DELETE From MediaItem ")
    fun deleteList()
}
