/*
 * Room DAO for reading content, baab, hadith, appendix and muqaddima rows. The suspend queries run
 * on Room's own executor, and the other queries block the calling thread.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.Dao
import androidx.room.Query

@Dao
interface RoomBookDao {

    @Query("SELECT * FROM content ORDER BY id ASC")
    fun getContents(): List<SilSilaKitaab>


    @Query("SELECT * FROM content where id =:id")
    fun getContents(id: Int): SilSilaKitaab

    @Query("SELECT * FROM baab WHERE content_id =:id")
    fun getBaabs(id: Int): List<SilSilaBaab>


    @Query("SELECT * FROM baab WHERE id =:id")
    fun getBaab(id: Int): SilSilaBaab


    /**
     * Substring search on uz_title: the input "ab" becomes LIKE '%ab%', and at most 20 rows come
     * back.
     */
    @Query("SELECT * FROM baab WHERE uz_title LIKE '%' || :id || '%' LIMIT 20")
    suspend fun getBaabsQuery(id: String): List<SilSilaBaab>

    @Query("SELECT * FROM appendix WHERE id =:id")
    suspend fun getAppendix(id: Int): SilSilaAppendix

    @Query("SELECT * FROM hadith WHERE baab_id =:baab_id")
    suspend fun getHadith(baab_id: Int): List<SilSilaHadith>


    @Query("SELECT * FROM muqaddima")
    fun getMuqaddimaList(): List<SilSilaMuqaddima>

    /**
     * Counts the hadith rows for one baab without loading them, and gives 0 when there are none.
     */
    @Query("SELECT COUNT(*) FROM hadith WHERE baab_id =:id")
    suspend fun getBaabsCount(id: Int): Int

}
