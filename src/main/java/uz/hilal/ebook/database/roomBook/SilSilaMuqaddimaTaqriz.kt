/*
 * Room entity for a foreword (taqriz) entry, with Arabic and Uzbek titles and content.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column, the key included, is nullable and defaults to null.
 */
@Entity(tableName = "sil_sila_muqaddima_taqriz")
class SilSilaMuqaddimaTaqriz(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int? = null,
    @ColumnInfo(name = "ar_title") val ar_title: String? = null,
    @ColumnInfo(name = "uz_title") val uz_title: String? = null,
    @ColumnInfo(name = "content") val content: String? = null,
)
