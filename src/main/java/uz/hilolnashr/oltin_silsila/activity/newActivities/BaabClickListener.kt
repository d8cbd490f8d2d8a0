/*
 * Callback that hands back the SilSilaBaab item that was clicked.
 */
package uz.hilolnashr.oltin_silsila.activity.newActivities

import uz.hilal.ebook.database.roomBook.SilSilaBaab

interface BaabClickListener {
    fun onClickContents(silSilaBaab: SilSilaBaab)
}
