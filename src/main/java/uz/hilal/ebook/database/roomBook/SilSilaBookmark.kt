/*
 * Room entity for a saved bookmark, which points at a place by database, book, section and hadith
 * ids.
 */
package uz.hilal.ebook.database.roomBook

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every column, including the primary key, is nullable and defaults to null, so a bookmark can
 * leave any of these ids unset.
 */
@Entity(tableName = "sil_sila_bookmark")
class SilSilaBookmark(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int? = null,
    @ColumnInfo(name = "db_id") val db_id: Int? = null,
    @ColumnInfo(name = "kitaab_id") val kitaab_id: Int? = null,
    @ColumnInfo(name = "baab_id") val baab_id: Int? = null,
    @ColumnInfo(name = "baab_number") val baab_number: Int? = null,
    @ColumnInfo(name = "hadith_id") val hadith_id: Int? = null
)
