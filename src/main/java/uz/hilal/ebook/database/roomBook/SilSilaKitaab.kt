/*
 * Room entity for a book (kitaab) with its titles, content and number, plus two counters declared
 * outside the constructor; it is Serializable.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "sil_sila_kitaab")
class SilSilaKitaab(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "ar_title") val ar_title: String? = null,
    @ColumnInfo(name = "uz_title") val uz_title: String? = null,
    @ColumnInfo(name = "uz_title_plain") val uz_title_plain: String? = null,
    @ColumnInfo(name = "content") val content: String? = null,
    @ColumnInfo(name = "kitaab_number") val kitaab_number: Int? = null,
) : Serializable {
    /**
     * Declared as a var outside the constructor, so Room sets it after construction; the column
     * name is camelCase, unlike the others, and the value is 0 until set.
     */
    @ColumnInfo(name = "quantityBaabs")
    var quantity_baabs: Int = 0

    /**
     * Same pattern as quantity_baabs: a settable column that defaults to 0.
     */
    @ColumnInfo(name = "searched_id")
    var searched_id: Int = 0


}
