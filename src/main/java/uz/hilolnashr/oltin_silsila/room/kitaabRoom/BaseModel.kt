package uz.hilolnashr.oltin_silsila.room.kitaabRoom

// To parse the JSON, install klaxon and do:
//
//   val welcome = BaseModel.fromJson(jsonString)

import com.beust.klaxon.Json
import com.beust.klaxon.Klaxon

/**
 * One Klaxon instance shared by BaseModel's toJson and fromJson.
 */
internal val klaxon = Klaxon()

data class BaseModel (
    @Json(name = "object")
    val baseModelObject: String,
    val data: List<Media>
) {
    /**
     * Uses the shared file-level Klaxon instance.
     */
    public fun toJson() = klaxon.toJsonString(this)

    companion object {
        // Klaxon's parse returns null when it produces no object.
        public fun fromJson(json: String) = klaxon.parse<BaseModel>(json)
    }
}
