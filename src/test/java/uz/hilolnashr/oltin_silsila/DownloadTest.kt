package uz.hilolnashr.oltin_silsila

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import uz.hilolnashr.oltin_silsila.helper.Config

class DownloadTest : ServerTest() {

    @Test
    fun boughtBookDownloadsAndTurnsToRead() {
        val main = boughtAndDownloaded("reader@example.com")
        assertTrue(Config.getDbToken(main, 236).length > 100)
        val list = main.findViewById<RecyclerView>(R.id.books_list)
        assertEquals(main.getString(R.string.read), rows(list)[0].last())
    }
}
