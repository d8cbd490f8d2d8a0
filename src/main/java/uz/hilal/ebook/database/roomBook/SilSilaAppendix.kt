package uz.hilal.ebook.database.roomBook

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Appendix (izoh) rows; a hadith's text links one as "url:<id>".
 */
@Entity(tableName = "silsila_appendix")
class SilSilaAppendix(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "title") val title: String? = null,
    @ColumnInfo(name = "content") val content: String? = null,
)
