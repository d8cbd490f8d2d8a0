/*
 * Exercises the features around a downloaded book and two drawer pages. Hadiths are bookmarked
 * from the reader and reopened from the bookmarks list, the reader's text size and background
 * popups store their choices, and the bookmark stores handle replaced rows and a corrupt saved
 * file. The for-readers and about pages are also checked. openBaab walks from the main screen
 * through ContentsActivity, its kitaab list and a BaabsFragment down to the BaabContentsFragment
 * that shows hadiths, setting [main] on the way, and drawer opens pages from that main screen.
 * Fragment changes and popup clicks run on the main looper, so helpers idle it after clicks, and
 * lists filled by background work are awaited with waitUntil.
 */
package uz.hilolnashr.oltin_silsila

import android.app.Application
import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import uz.hilal.ebook.database.roomBook.SilSilaBookmark
import uz.hilolnashr.oltin_silsila.activity.AboutActivity
import uz.hilolnashr.oltin_silsila.activity.BookmarksActivity
import uz.hilolnashr.oltin_silsila.activity.ForAppReadersActivity
import uz.hilolnashr.oltin_silsila.activity.MainActivity
import uz.hilolnashr.oltin_silsila.activity.newActivities.ContentsActivity
import uz.hilolnashr.oltin_silsila.activity.newActivities.ViewModelHelper
import uz.hilolnashr.oltin_silsila.activity.newFragments.BaabContentsFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.BaabsFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.MuqaddimaContentsFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.MuqaddimaForReadersFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.TaqrizFragment
import uz.hilolnashr.oltin_silsila.helper.Config
import java.io.File

/** Bookmarks, text settings, the pages for the app's readers and the about page. */
class LibraryTest : ServerTest() {

    /**
     * Set by openBaab, or by a test itself, before drawer reads it.
     */
    lateinit var main: MainActivity

    /**
     * Runs the work posted to the main thread, such as fragment transactions started by clicks.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** From the main screen: "read" on book 236, the kitaab at row [kitaab], then its baab at row [baab]. */
    fun openBaab(email: String, kitaab: Int = 1, baab: Int = 0): Pair<ContentsActivity, BaabContentsFragment> {
        main = boughtAndDownloaded(email)
        // Once the book is downloaded, row 0's button reads read, so clicking it opens the
        // contents screen.
        main.findViewById<RecyclerView>(R.id.books_list).getChildAt(0).findViewById<Button>(R.id.buy_button).performClick()
        val contents = next(main) as ContentsActivity
        val kitaabs = contents.binding.rvContents
        // Waiting for more than [kitaab] children ensures the child at that index exists.
        waitUntil { kitaabs.childCount > kitaab }
        kitaabs.getChildAt(kitaab).performClick()
        idle()
        // The last listed fragment is taken as the one just shown.
        val baabs = (top(contents.supportFragmentManager.fragments) as BaabsFragment).binding.rvBaabs
        waitUntil { baabs.childCount > baab }
        baabs.getChildAt(baab).performClick()
        idle()
        return contents to reader(top(contents.supportFragmentManager.fragments))
    }

    fun top(fragments: List<Fragment>) = fragments.last()

    /**
     * Casts the fragment to the hadith reader and waits for its first rows.
     */
    fun reader(fragment: Fragment): BaabContentsFragment {
        val reader = fragment as BaabContentsFragment
        waitUntil { reader.binding.baabContentsList.childCount > 0 }
        return reader
    }

    /**
     * Performs a drawer item on [main] and returns the activity it started.
     */
    fun drawer(item: Int): android.app.Activity {
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)
        return next(main)
    }

    fun back(toolbar: Toolbar) {
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton }.performClick()
        idle()
    }

    /**
     * Returns the popup window Robolectric recorded last, so it is the one most recently shown.
     */
    fun popup() = shadowOf(app as Application).latestPopupWindow

    /**
     * Returns the resource id the row's bookmark icon was created from.
     */
    fun iconOf(row: View) = shadowOf(row.findViewById<ImageView>(R.id.bookmark).drawable).createdFromResId

    @Test
    fun bookmarkIconAddsAndRemovesAndTheListOpensTheBaab() {
        // baab = 1 opens the first kitaab's second baab, whose first hadith row is hadith 24.
        val (contents, reader) = openBaab("bookmarks@example.com", baab = 1)
        // Before any mark exists, the bookmarks page shows its empty animation and no rows.
        val empty = drawer(R.id.nav_bookmarks) as BookmarksActivity
        waitUntil { empty.binding.lottie.visibility == View.VISIBLE }
        assertEquals(0, empty.binding.bookmarksList.childCount)

        val hadith = reader.binding.baabContentsList.getChildAt(0)
        assertEquals(R.drawable.ic_add_bookmark, iconOf(hadith))
        hadith.findViewById<View>(R.id.bookmark).performClick()
        // The add reaches the bookmark store asynchronously, and its shared list reaching one
        // entry marks completion.
        waitUntil { ViewModelHelper.bookmarkList?.size == 1 }
        assertEquals(R.mipmap.ic_added_bookmark, iconOf(hadith))

        shadowOf(contents).clickMenuItem(R.id.action_bookmark)
        val bookmarks = next(contents) as BookmarksActivity
        waitUntil { bookmarks.binding.bookmarksList.childCount == 1 }
        // The single row names kitaab 1, baab 2 and hadith 24, which is the mark just made.
        assertEquals(listOf(listOf("1-китоб, 2-боб, 24-хадис")), rows(bookmarks.binding.bookmarksList))
        assertEquals(View.GONE, bookmarks.binding.lottie.visibility)

        // Opening a bookmark shows its baab inside BookmarksActivity itself, with the marked
        // hadith still flagged.
        bookmarks.binding.bookmarksList.getChildAt(0).performClick()
        idle()
        val opened = reader(top(bookmarks.supportFragmentManager.fragments)).binding.baabContentsList
        assertEquals(listOf("1-Китоб, 24-Хадис", "1-Китоб, 13-Хадис"), rows(opened).map { it[0] })
        assertEquals(R.mipmap.ic_added_bookmark, iconOf(opened.getChildAt(0)))

        // Unmarking flips the icon at once; the store and the empty animation follow
        // asynchronously.
        opened.getChildAt(0).findViewById<View>(R.id.bookmark).performClick()
        assertEquals(R.drawable.ic_add_bookmark, iconOf(opened.getChildAt(0)))
        waitUntil { ViewModelHelper.bookmarkList?.isEmpty() == true && bookmarks.binding.lottie.visibility == View.VISIBLE }
    }

    @Test
    fun textSizeAndBackgroundPopupsStoreTheChoiceAndRedrawTheRows() {
        val (contents, reader) = openBaab("settings@example.com", baab = 1)
        val list = reader.binding.baabContentsList
        // The seek bars count up from this minimum, so progress equals the stored size minus min.
        val min = contents.resources.getDimension(R.dimen.min_text_size).toInt()

        reader.requireView().findViewById<View>(R.id.dropdown_text_size_settings).performClick()
        val sizes = popup().contentView
        val arabic = sizes.findViewById<SeekBar>(R.id.arabic_text_size_setting)
        val uzbek = sizes.findViewById<SeekBar>(R.id.uzbek_text_size_setting)
        val (arabicBefore, uzbekBefore) = Config.getArabicTextSize(contents) to Config.getUzbekTextSize(contents)
        assertEquals(arabicBefore - min, arabic.progress)
        assertEquals(uzbekBefore - min, uzbek.progress)
        // A key press moves a SeekBar as the user does (fromUser); setting progress in code is not stored.
        arabic.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        uzbek.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        idle()
        // One step right raises the Arabic size and one step left lowers the Uzbek size, and each
        // is stored as progress plus min.
        assertTrue(arabic.progress + min == Config.getArabicTextSize(contents) && arabic.progress + min > arabicBefore)
        assertTrue(uzbek.progress + min == Config.getUzbekTextSize(contents) && uzbek.progress + min < uzbekBefore)
        val row = list.getChildAt(0)
        // The rows are redrawn with the stored sizes as their TextViews' textSize.
        assertEquals(Config.getArabicTextSize(contents).toFloat(), row.findViewById<TextView>(R.id.hadith_in_arabic).textSize)
        assertEquals(Config.getUzbekTextSize(contents).toFloat(), row.findViewById<TextView>(R.id.hadith_in_uzbek).textSize)

        // Each call opens the background popup again and returns its content.
        fun openBackgrounds(): View {
            reader.requireView().findViewById<View>(R.id.dropdown_text_background_settings).performClick()
            return popup().contentView
        }
        // Lists the background resources of the white, black and night choices in that order; a
        // selected choice uses its _selected_ drawable.
        fun marks(popup: View) = listOf(R.id.white_background, R.id.black_background, R.id.night_background)
            .map { shadowOf(popup.findViewById<View>(it).background).createdFromResId }
        // White is the selected choice before any change.
        assertEquals(listOf(R.drawable.layout_white_selected_rounded_corners, R.drawable.layout_black_rounded_corners,
            R.drawable.layout_night_rounded_corners), marks(openBackgrounds()))

        val choices = openBackgrounds()
        // Choosing night stores a yellow background and black text, closes the popup and repaints
        // the reader and its rows.
        choices.findViewById<View>(R.id.night_background).performClick()
        idle()
        val yellow = ContextCompat.getColor(contents, R.color.colorYellow)
        val black = ContextCompat.getColor(contents, R.color.color_black)
        assertEquals(yellow, Config.getBackgroundColor(contents))
        assertEquals(black, Config.getTextColor(contents))
        assertFalse(popup().isShowing)
        assertEquals(yellow, (reader.binding.baabContents.background as android.graphics.drawable.ColorDrawable).color)
        assertEquals(black, list.getChildAt(0).findViewById<TextView>(R.id.hadith_in_uzbek).currentTextColor)
        // When reopened, the popup marks night as selected instead of white.
        assertEquals(listOf(R.drawable.layout_white_rounded_corners, R.drawable.layout_black_rounded_corners,
            R.drawable.layout_night_selected_rounded_corners), marks(openBackgrounds()))
    }

    /** A bookmark row saved again replaces the old one; a corrupt saved-marks file finishes loading and keeps the marks in memory. */
    @Test
    fun bookmarkStoresReplaceARowSavedAgainAndSurviveACorruptFile() {
        // The two bookmarks differ only in their last value. Afterwards the list holds one entry
        // with hadith_id 8, so the second save replaced the first.
        ViewModelHelper.bookmarkViewModel!!.insertBookmark(SilSilaBookmark(7, 236, 1, 1, 1, 1))
        ViewModelHelper.bookmarkViewModel!!.insertBookmark(SilSilaBookmark(7, 236, 1, 1, 1, 8))
        waitUntil { ViewModelHelper.bookmarkList?.map { it.hadith_id } == listOf(8) }

        // An in-memory marks map is set first, then the saved-marks file is filled with text that
        // cannot be read back as a map.
        Config.bookmarks = hashMapOf(236 to hashMapOf(2 to hashMapOf(24 to true)))
        File(app.getDir("data", Context.MODE_PRIVATE), "bookmarks").writeText("not a saved map")
        var loaded = false
        // getBookmarks runs as a job, and joining it inside runBlocking waits for the load before
        // the callback and the map are checked.
        runBlocking { Config.getBookmarks(app) { loaded = true }; Config.getBookmarksJob!!.join() }
        assertTrue(loaded)
        // The corrupt file neither throws nor replaces the map already in memory.
        assertEquals(mapOf(236 to mapOf(2 to mapOf(24 to true))), Config.bookmarks)
    }

    @Test
    fun forAppReadersListsMuqaddimaAndTaqrizFromTheBundledDatabase() {
        main = launch()
        // The page is opened from the drawer of a freshly launched main screen, and its sections
        // come from the bundled database.
        val readers = drawer(R.id.nav_for_app_readers) as ForAppReadersActivity
        val sections = readers.binding.readingsList
        idle()
        assertEquals(readers.getString(R.string.for_app_readers), readers.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals(listOf(listOf("Муқаддима"), listOf("Тақризлар")), rows(sections))
        val fragments = readers.supportFragmentManager

        sections.getChildAt(0).performClick()
        idle()
        // The first section opens a list of three muqaddima entries.
        val muqaddima = (top(fragments.fragments) as MuqaddimaForReadersFragment).binding.rvForReaders
        waitUntil { muqaddima.childCount > 0 }
        assertEquals(listOf("Ношир сўзи", "Таржимон сўзи", "Китобдан фойдаланиш"), rows(muqaddima).map { it[0] })
        muqaddima.getChildAt(1).performClick()
        idle()
        val text = top(fragments.fragments) as MuqaddimaContentsFragment
        // The text fragment's toolbar takes the title of the entry that was tapped.
        assertEquals("Таржимон сўзи", text.binding.toolbar.title)
        assertTrue(text.binding.content.text.startsWith("Таржимада асл матннинг маъноси сақланди."))

        // Two back presses return from the text and then from the muqaddima list to the section
        // list.
        back(text.binding.toolbar)
        back((top(fragments.fragments) as MuqaddimaForReadersFragment).binding.toolbar)
        sections.getChildAt(1).performClick()
        idle()
        val taqriz = (top(fragments.fragments) as TaqrizFragment).binding.rvTaqriz
        waitUntil { taqriz.childCount > 0 }
        assertEquals(listOf("Биринчи тақриз", "Иккинчи тақриз", "Учинчи тақриз"), rows(taqriz).map { it[0] })
        // The third taqriz opens in the same text fragment class used for muqaddima entries.
        taqriz.getChildAt(2).performClick()
        idle()
        val review = top(fragments.fragments) as MuqaddimaContentsFragment
        assertEquals("Учинчи тақриз", review.binding.toolbar.title)
        assertEquals("Учинчи тақриз матни.", review.binding.content.text.toString().trim())
    }

    @Test
    fun aboutShowsTheHtmlWithAWorkingLink() {
        main = launch()
        val about = drawer(R.id.nav_about) as AboutActivity
        assertEquals(about.getString(R.string.about), about.findViewById<TextView>(R.id.toolbar_title).text)
        val text = about.binding.aboutText
        // The about text is spanned HTML, and its links are read back as URL spans.
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, URLSpan::class.java) }
        assertEquals(listOf("https://books.example"), links.map { it.url })
        // The LinkMovementMethod is what lets a tap on the span open the link.
        assertTrue(text.movementMethod is LinkMovementMethod)
    }
}
