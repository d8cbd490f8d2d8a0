/*
 * Room entity for an introduction (muqaddima) entry with a title and content.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * All three columns, including the key, are nullable and default to null.
 */
@Entity(tableName = "sil_sila_muqaddima")
class SilSilaMuqaddima(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int? = null,
    @ColumnInfo(name = "uz_title") val uz_title: String? = null,
    @ColumnInfo(name = "content") val content: String? = null,
 )
