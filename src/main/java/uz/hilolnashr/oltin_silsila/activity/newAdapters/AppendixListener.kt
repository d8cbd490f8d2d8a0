package uz.hilolnashr.oltin_silsila.activity.newAdapters

interface AppendixListener {
    fun onAppendixClick(id: Int)
    /**
     * hadithId is the hadith number: the part of the hadith's hadis_nr before the first comma,
     * or 0 when hadis_nr is null. bookmarked is the new bookmark state.
     */
    fun onBookmarkClick(hadithId: Int, bookmarked: Boolean)
}
