@file:JvmName("BaseModelKt")

package uz.hilolnashr.oltin_silsila.room.kitaabRoom

import com.beust.klaxon.Klaxon

/**
 * One Klaxon instance shared by BaseModel's toJson and fromJson.
 */
internal val klaxon = Klaxon()
