/*
 * Room DAO that reads every row of the muqaddima and muqaddima_taqriz tables as blocking lists.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.Dao
import androidx.room.Query

@Dao
interface MuqaddimaDao {

    @Query("SELECT * FROM muqaddima")
    fun getMuqaddimaList(): List<SilSilaMuqaddima>

    @Query("SELECT * FROM muqaddima_taqriz")
    fun getMuqaddimaTaqriz(): List<SilSilaMuqaddimaTaqriz>

}
