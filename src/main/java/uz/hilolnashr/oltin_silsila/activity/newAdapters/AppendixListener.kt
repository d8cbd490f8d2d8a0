package uz.hilolnashr.oltin_silsila.activity.newAdapters

interface AppendixListener {
    fun onAppendixClick(id: Int)
    /**
     * The x parameter is passed through as given; its meaning is left to the implementer.
     */
    fun onBookmarkClick(x: Int, bookmarked: Boolean)
}
