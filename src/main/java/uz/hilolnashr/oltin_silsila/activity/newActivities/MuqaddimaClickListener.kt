/*
 * Callback for handling a click on a SilSilaMuqaddima entry.
 */
package uz.hilolnashr.oltin_silsila.activity.newActivities

import uz.hilal.ebook.database.roomBook.SilSilaMuqaddima

interface MuqaddimaClickListener {
    fun onClickContents(silSilaMuqaddima: SilSilaMuqaddima)
}
