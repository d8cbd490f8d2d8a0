/*
 * Room entity for one hadith, tied to its section by id_baab and optionally to its book by
 * id_kitaab.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * hadis_nr is stored as text rather than an integer; the Arabic and Uzbek texts are separate
 * nullable columns.
 */
@Entity(tableName = "sil_sila_hadith")
class SilSilaHadith(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "id_baab") val id_baab: Int,
    @ColumnInfo(name = "id_kitaab") val id_kitaab: Int? = null,
    @ColumnInfo(name = "hadis_nr") val hadis_nr: String? = null,
    @ColumnInfo(name = "ar_content") val ar_content: String? = null,
    @ColumnInfo(name = "uz_content") val uz_content: String? = null,
)
