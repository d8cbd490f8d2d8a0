/*
 * Reads book 236 after it is bought and downloaded. The tests cover the kitaab contents list, a
 * kitaab's baabs, a baab's hadiths, muqaddima entries, appendices linked from hadiths, Latin
 * search turned into Cyrillic, and hadith numbers taken from hadis_nr. open reaches
 * ContentsActivity, optionally editing the downloaded database file first. Later screens are
 * fragments in nav_host_fragment, and top finds the current one. Because lists recycle their rows,
 * row scrolls each position into view and idles the main looper before reading it, and allRows
 * reads a whole list that way.
 */
package uz.hilolnashr.oltin_silsila

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import uz.hilolnashr.oltin_silsila.activity.newActivities.ContentsActivity
import uz.hilolnashr.oltin_silsila.activity.newFragments.AppendixFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.BaabContentsFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.BaabsFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.MuqaddimaContentsFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.MuqaddimaFragment
import uz.hilolnashr.oltin_silsila.helper.Transliterator
import java.io.File

/** Reading book 236 (stubs/server/data/236.txt) after buying and downloading it through the app. */
class ReadingTest : ServerTest() {

    /**
     * The contents list as allRows returns it: first the muqaddima row, then for each kitaab its
     * number, Arabic title, Uzbek title and baab count.
     */
    private val kitaabs = listOf(
        listOf("Муқаддима"),
        listOf("1", "١ كِتَابُ الْإِيمَانِ", "Иймон китоби", "2 та боб"),
        listOf("2", "٢ كِتَابُ الْعِلْمِ", "Илм китоби", "2 та боб"),
        listOf("3", "٣ كِتَابُ الْأَدَبِ", "Одоб китоби", "2 та боб"))

    @Test
    fun readOpensKitaabThenBaabThenItsHadiths() {
        val c = open("read@example.com")
        // The activity's action bar shows the book's name.
        assertEquals("Саҳиҳул Бухорий тўлиқ тўплами", c.supportActionBar!!.title)
        assertEquals(kitaabs, allRows(contents(c)))

        // Kitaab row 1 with baab row 0 opens the first kitaab's first baab.
        val hadiths = openBaab(c, 1, 0)
        assertEquals("1 - боб", title(c))
        val rows = allRows(hadiths)
        // The first baab lists the kitaab's heading and text, then the baab's heading and text,
        // then hadiths 1 and 8, for four rows in all.
        assertEquals(listOf("١ كِتَابُ الْإِيمَانِ", "Иймон китоби", "Иймон ва унинг шохлари ҳақидаги ҳадислар."), rows[0])
        assertEquals(listOf("1-Китоб, 1-боб", "١ بَابُ الْأَعْمَالِ بِالنِّيَّةِ", "Амаллар ниятга кўра экани ҳақида боб",
            "Ҳар бир амалнинг қадри унинг ниятига қараб бўлиши баён қилинади."), rows[1])
        assertEquals(listOf("1-Китоб, 1-Хадис", "١ إِنَّمَا الْأَعْمَالُ بِالنِّيَّاتِ، وَإِنَّمَا لِكُلِّ امْرِئٍ مَا نَوَى"), rows[2].take(2))
        assertTrue(rows[2][2].startsWith("Умар ибн Хаттоб розияллоҳу анҳу"))
        assertEquals(listOf("1-Китоб, 8-Хадис", "Ибн Умар"), listOf(rows[3][0], rows[3][2].take(8)))
        assertEquals(4, rows.size)

        // The kitaab's second baab has no text of its own and is not its first: only its hadiths.
        back(c)
        row(list(c, R.id.rvBaabs), 1).performClick()
        waitUntil { top(c) is BaabContentsFragment && list(c, R.id.baab_contents_list).childCount > 0 }
        assertEquals(listOf("1-Китоб, 24-Хадис", "1-Китоб, 13-Хадис"), allRows(list(c, R.id.baab_contents_list)).map { it[0] })
    }

    @Test
    fun bookWhoseFileIsGoneShowsTheMessageAndCloses() {
        // The file is deleted after the card already reads read, so the contents screen opens
        // without a book file.
        val c = open("gone@example.com") { File(app.applicationInfo.dataDir, "media/236").delete() }
        shadowOf(Looper.getMainLooper()).idle()
        // The response to the missing file is a toast and the activity finishing.
        assertEquals("xato!", ShadowToast.getTextOfLatestToast())
        assertTrue(c.isFinishing)
    }

    @Test
    fun muqaddimaRowOpensItsEntriesAndTheirText() {
        val c = open("muqaddima@example.com")
        // The muqaddima row is tapped on its inner muqaddima view rather than on the row itself.
        row(contents(c), 0).findViewById<View>(R.id.muqaddima).performClick()
        waitUntil { top(c) is MuqaddimaFragment && list(c, R.id.rvMuqaddima).childCount > 0 }
        assertEquals("Муқаддима", title(c))
        assertEquals(listOf(listOf("Сўзбоши"), listOf("Имом Бухорий ҳақида")), allRows(list(c, R.id.rvMuqaddima)))
        row(list(c, R.id.rvMuqaddima), 1).performClick()
        waitUntil { top(c) is MuqaddimaContentsFragment }
        assertEquals("Имом Бухорий ҳақида", title(c))
        // The entry's text fragment shows the entry title and the text that begins it.
        assertTrue(top(c)!!.requireView().findViewById<TextView>(R.id.content).text.startsWith("Муҳаммад ибн Исмоил Бухорий"))
    }

    /** A short screen, so a BaabsFragment that opens at its second baab is seen scrolled there. */
    @Test
    @Config(qualifiers = "h240dp")
    fun latinSearchKeepsKitaabsOwningAMatchingBaabAndOpensThereClearingRestores() {
        val c = open("search@example.com")
        val rv = contents(c)
        val search = c.binding.toolbar.menu.findItem(R.id.action_find).actionView as SearchView
        // Typed and cleared before its results arrive: the late results don't replace the full list.
        search.setQuery("yaxshilik", false)
        search.setQuery("", false)
        shadowOf(Looper.getMainLooper()).idle()
        // Idling lets any late results land, and the list must still hold all four rows.
        assertEquals(kitaabs, allRows(rv))
        search.setQuery("yaxshilik", false)
        // Three rows remain: the muqaddima row stays and kitaab 1, which has no matching baab,
        // drops out.
        waitUntil { rv.adapter!!.itemCount == 3 }
        assertEquals(listOf(kitaabs[0], kitaabs[2], kitaabs[3]), allRows(rv))

        // Kitaab 3 owns the match in its second baab.
        row(rv, 2).performClick()
        waitUntil { top(c) is BaabsFragment && list(c, R.id.rvBaabs).childCount > 0 }
        // On this short screen, position 1 being the last fully visible row shows the list opened
        // scrolled to the matching second baab.
        assertEquals(1, (list(c, R.id.rvBaabs).layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition())
        // The kitaab's own search filters its baabs.
        (top(c)!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_find).actionView as SearchView)
            .setQuery("g'azab", false)
        shadowOf(Looper.getMainLooper()).idle()
        // The third text of each baab row is its Uzbek title.
        assertEquals(listOf("Ғазабдан сақланиш ҳақида боб"), allRows(list(c, R.id.rvBaabs)).map { it[2] })

        back(c)
        search.setQuery("", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(kitaabs, allRows(rv))
        row(rv, 3).performClick()
        waitUntil { top(c) is BaabsFragment && list(c, R.id.rvBaabs).childCount > 0 }
        // A kitaab opened without a search shows its baabs from the top.
        assertEquals(0, list(c, R.id.rvBaabs).computeVerticalScrollOffset())
    }

    @Test
    fun hadithLinkingAnAppendixOpensItFromTheReaderAndFromABookmark() {
        val c = open("appendix@example.com")
        val hadiths = openBaab(c, 1, 0)
        // Row 2 is hadith 1, which links an appendix, so tapping its Uzbek text opens
        // AppendixFragment.
        tapUzbekText(hadiths, 2)
        waitUntil { top(c) is AppendixFragment }
        assertAppendix(c)

        back(c)
        // Bound again to the next hadith, which links none (as when its row is recycled), the row opens nothing.
        val holder = hadiths.findViewHolderForAdapterPosition(2)!!
        // Rebinding the same holder to position 3 must clear the link from the earlier binding.
        hadiths.adapter!!.bindViewHolder(holder, 3)
        holder.itemView.findViewById<View>(R.id.hadith_in_uzbek).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top(c) is BaabContentsFragment)
        // Bound back to hadith 1, the row is bookmarked so the appendix can also be reached from
        // the bookmarks page.
        hadiths.adapter!!.bindViewHolder(holder, 2)
        row(hadiths, 2).findViewById<View>(R.id.bookmark).performClick()
        shadowOf(c).clickMenuItem(R.id.action_bookmark)
        val bookmarks = next(c) as FragmentActivity
        val rows = bookmarks.findViewById<RecyclerView>(R.id.bookmarks_list)
        waitUntil { rows.childCount == 1 }
        row(rows, 0).performClick()
        waitUntil { top(bookmarks) is BaabContentsFragment && list(bookmarks, R.id.baab_contents_list).childCount > 0 }
        // In the baab opened from the bookmark, the marked hadith is at row 1.
        tapUzbekText(list(bookmarks, R.id.baab_contents_list), 1)
        waitUntil { top(bookmarks) is AppendixFragment }
        assertAppendix(bookmarks)
    }

    /** Latin search text turns Cyrillic, capitals too; "o'" before "yo", so "yo'l" is "йўл". */
    @Test
    fun latinSearchTextTurnsCyrillic() {
        // Covers the apostrophe letters g' and o', the pairs ch, yu and yo, the letters h, q, x
        // and j, and capital first letters.
        mapOf("yaxshilik" to "яхшилик", "g'azab" to "ғазаб", "o'rganish" to "ўрганиш", "choy" to "чой", "yulduz" to "юлдуз",
            "hadis" to "ҳадис", "qo'l" to "қўл", "yo'l" to "йўл", "yo'q" to "йўқ",
            "Farg'ona" to "Фарғона", "Jizzax" to "Жиззах", "Xiva" to "Хива", "Qarshi" to "Қарши")
            .forEach { (latin, cyrillic) -> assertEquals(latin, cyrillic, Transliterator.getInstance().convertLatinToCyrillic(latin)) }
    }

    /** A hadith numbered "12,13" (the book row edited after download) is shown as 12, its Arabic text cut by two. */
    @Test
    fun hadithNumberIsTheFirstPartOfHadisNr() {
        val c = open("numbers@example.com") {
            // Edits the downloaded database before opening: hadith 8 gets hadis_nr "12,13", and
            // its Arabic text gets "12" in place of its first character.
            SQLiteDatabase.openDatabase(File(app.applicationInfo.dataDir, "media/236").path, null, SQLiteDatabase.OPEN_READWRITE).use {
                it.execSQL("UPDATE silsila_hadith SET hadis_nr = ?, ar_content = ? || substr(ar_content, 2) WHERE hadis_nr = ?",
                    arrayOf("12,13", "12", "8"))
            }
        }
        val row = allRows(openBaab(c, 1, 0))[3]
        // Only the part of hadis_nr before the comma is shown as the number.
        assertEquals("1-Китоб, 12-Хадис", row[0])
        // The Arabic text opens with 12 written in Arabic-Indic digits.
        assertTrue(row[1].startsWith("١٢ بُنِيَ الْإِسْلَامُ"))
    }

    /**
     * Gets the main screen with 236 bought and downloaded, runs [before], then taps read to start
     * ContentsActivity.
     */
    private fun open(email: String, before: () -> Unit = {}): ContentsActivity {
        val main = boughtAndDownloaded(email)
        before()
        main.findViewById<RecyclerView>(R.id.books_list).getChildAt(0).findViewById<View>(R.id.buy_button).performClick()
        return next(main) as ContentsActivity
    }

    /** The contents list once the baab counts have arrived. */
    private fun contents(c: ContentsActivity): RecyclerView = c.findViewById<RecyclerView>(R.id.rvContents).also { rv ->
        waitUntil { rv.adapter?.itemCount ?: 0 > 1 && allRows(rv).last().last() != "0 та боб" }
    }

    private fun openBaab(c: ContentsActivity, kitaab: Int, baab: Int): RecyclerView {
        row(contents(c), kitaab).performClick()
        // Each open waits until the nav host shows the new fragment with rows, not just until the
        // click returns.
        waitUntil { top(c) is BaabsFragment && list(c, R.id.rvBaabs).childCount > 0 }
        assertEquals(kitaabs[kitaab][2], title(c))
        row(list(c, R.id.rvBaabs), baab).performClick()
        waitUntil { top(c) is BaabContentsFragment && list(c, R.id.baab_contents_list).childCount > 0 }
        return list(c, R.id.baab_contents_list)
    }

    private fun tapUzbekText(hadiths: RecyclerView, position: Int) =
        row(hadiths, position).findViewById<View>(R.id.hadith_in_uzbek).performClick()

    private fun assertAppendix(a: FragmentActivity) {
        val view = top(a)!!.requireView()
        assertEquals("Ният", title(a))
        assertEquals("Ният", view.findViewById<TextView>(R.id.appendix_title).text)
        assertTrue(view.findViewById<TextView>(R.id.appendix_text).text.contains("Ният — қалбнинг бир ишни"))
    }

    /**
     * Returns the fragment currently shown in the navigation host.
     */
    private fun top(a: FragmentActivity) = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)

    private fun list(a: FragmentActivity, id: Int): RecyclerView = top(a)!!.requireView().findViewById(id)

    private fun title(a: FragmentActivity) = top(a)!!.requireView().findViewById<Toolbar>(R.id.toolbar).title.toString()

    private fun back(a: FragmentActivity) {
        // Back is sent as a system back press, then the main looper is idled so the fragment
        // change completes.
        a.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row at [position] of a list, scrolled into view. */
    private fun row(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // findViewHolderForAdapterPosition finds only rows that are laid out, which is why the
        // list is scrolled and the looper idled first.
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Every row of a list (scrolled into view one by one) as its texts, trimmed. */
    private fun allRows(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map { texts(row(rv, it)).map(String::trim) }
}
