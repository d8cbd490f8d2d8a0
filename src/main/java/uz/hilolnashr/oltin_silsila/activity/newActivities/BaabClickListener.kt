package uz.hilolnashr.oltin_silsila.activity.newActivities

import uz.hilal.ebook.database.roomBook.SilSilaBaab

interface BaabClickListener {
    /**
     * The chapter may be null, so implementations must handle a click without one.
     */
    fun onClickContents(silSilaBaab: SilSilaBaab?)
}
