/*
 * Callback for handling a click on a SilSilaMuqaddimaTaqriz entry.
 */
package uz.hilolnashr.oltin_silsila.activity.newActivities

import uz.hilal.ebook.database.roomBook.SilSilaMuqaddimaTaqriz

interface TaqrizClickListener {
    fun onClickContents(taqriz: SilSilaMuqaddimaTaqriz)
}
