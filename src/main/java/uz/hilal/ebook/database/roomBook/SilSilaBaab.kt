/*
 * Room entity for one section (baab) of a book, linked to the book by id_kitaab and Serializable
 * so it can be passed whole.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Only id and id_kitaab are required; every other column defaults to null.
 */
@Entity(tableName = "sil_sila_baab")
class SilSilaBaab(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "id_kitaab") val id_kitaab: Int,
    @ColumnInfo(name = "ar_title") val ar_title: String? = null,
    @ColumnInfo(name = "uz_title") val uz_title: String? = null,
    @ColumnInfo(name = "uz_title_plain") val uz_title_plain: String? = null,
    @ColumnInfo(name = "content") val content: String? = null,
    @ColumnInfo(name = "baab_number") val baab_number: Int? = null,
) : Serializable
