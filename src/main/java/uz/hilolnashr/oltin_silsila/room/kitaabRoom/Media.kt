package uz.hilolnashr.oltin_silsila.room.kitaabRoom

import com.google.gson.annotations.SerializedName

/**
 * Only id is required; every other field defaults to null when absent. Annotated fields carry JSON
 * key names that differ from the Kotlin names.
 */
data class Media (
    @SerializedName("ID")
    val id: String,

    val lang: String? = null,
    val mtype: String? = null,
    val title: String? = null,
    @SerializedName("friendly_url")
    val friendlyURL: String? = null,
    val isbn: String? = null,
    val price: String? = null,
    @SerializedName("old_price")
    val oldPrice: String? = null,
    val image: String? = null,
    val purchased: Long? = null,
    val isready: Long? = null,
    @SerializedName("appstore_id")
    val appstoreID: String? = null,
    val description: String? = null,
    val contents: String? = null,
    @SerializedName("db_version")
    val dbVersion: Int? = null
)
