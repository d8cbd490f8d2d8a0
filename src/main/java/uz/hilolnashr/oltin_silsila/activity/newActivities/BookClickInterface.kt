package uz.hilolnashr.oltin_silsila.activity.newActivities

import uz.hilal.ebook.database.roomBook.SilSilaKitaab

interface BookClickInterface {
    fun onClickMuqaddima()
    /**
     * A click on the introduction goes to onClickMuqaddima instead.
     */
    fun onClickContents(silSilaKitaab: SilSilaKitaab)
}
