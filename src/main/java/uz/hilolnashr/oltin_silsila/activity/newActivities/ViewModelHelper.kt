/*
 * Process-wide holder for the book and bookmark view models. The bookmark model is created once,
 * when the object is first touched, and keeps bookmarkList updated. initialize builds a new book
 * model only when the id changes, so screens sharing an id share one BookVModel.
 */
package uz.hilolnashr.oltin_silsila.activity.newActivities

import uz.hilal.ebook.database.roomBook.BookVModel
import uz.hilal.ebook.database.roomBook.BookmarkViewModel
import uz.hilal.ebook.database.roomBook.SilSilaBookmark

object ViewModelHelper {
    var bookVModel: BookVModel? = null
    var bookmarkViewModel: BookmarkViewModel? = null
    var bookmarkList: List<SilSilaBookmark>? = null
    var id: String? = null

    init {
        bookmarkViewModel = BookmarkViewModel()
        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the process, and bookmarkList is null until the first emission.
        bookmarkViewModel!!.getListBookmarks()!!.observeForever { bookmarkList = it }
    }

    // The screens read the model through this function as well as through the property
    @JvmName("bookVModelOrNull")
    fun getBookVModel() = bookVModel

    fun initialize(id: String) {
        // A repeat call with the same id keeps the current model. bookVModel stays null until the
        // first call.
        if (this.id == id) return
        this.id = id
        bookVModel = BookVModel()
        bookVModel!!.initializeDao(id)
    }

}
