/*
 * Keeps app-wide settings through Kotpref; until a value is saved, reads return an empty string,
 * -1 or false.
 */
package uz.hilolnashr.oltin_silsila.helper

import com.chibatching.kotpref.KotprefModel

object CommonPrefModel : KotprefModel() {
    var firebaseToken: String by stringPref("")
    var purchasingToken: String by stringPref("")
    var pricingId: Int by intPref(-1)
    var darkMode: Boolean by booleanPref(false)
}
