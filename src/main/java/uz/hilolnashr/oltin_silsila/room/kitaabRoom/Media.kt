package uz.hilolnashr.oltin_silsila.room.kitaabRoom

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.beust.klaxon.Json

/**
 * Only id is required; every other field defaults to null when absent. Annotated fields carry JSON
 * key names that differ from the Kotlin names. Stored as rows of table MediaItem.
 */
@Entity(tableName = "MediaItem")
data class Media (
    @PrimaryKey
    @Json(name = "ID")
    val id: String,

    val lang: String? = null,
    val mtype: String? = null,
    val title: String? = null,
    @Json(name = "friendly_url")
    val friendlyURL: String? = null,
    val isbn: String? = null,
    val price: String? = null,
    @Json(name = "old_price")
    val oldPrice: String? = null,
    val image: String? = null,
    val purchased: Long? = null,
    val isready: Long? = null,
    @Json(name = "appstore_id")
    val appstoreID: String? = null,
    val description: String? = null,
    val contents: String? = null,
    @Json(name = "db_version")
    val dbVersion: Int? = null
) {
    /**
     * Set when the list is stored: 1 puts the book on the main screen, at its place in the server's
     * list.
     */
    var itemForMain: Int = 0
    var position: Int = 0
}
