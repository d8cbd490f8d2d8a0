/*
 * Covers downloading a bought book. The card's button starts the download, a cancel stops it
 * mid-transfer, a missing network keeps it from starting, and progress broadcasts drive the card's
 * progress views. boughtCard prepares the logged-in main screen with book 236 recorded as bought
 * on the server. The tests then press the first card's button and check its buy, cancel and
 * progress views. Whether download work was queued is read from ShadowJobIntentService.queued, and
 * runQueuedWork runs that work only when a test calls it.
 */
package uz.hilolnashr.oltin_silsila

import android.content.Intent
import android.net.ConnectivityManager
import android.text.format.Formatter
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import uz.hilolnashr.oltin_silsila.activity.MainActivity
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.Network
import uz.hilolnashr.oltin_silsila.helper.Utils
import java.io.File

class DownloadTest : ServerTest() {

    @Test
    fun boughtBookDownloadsAndTurnsToRead() {
        val main = boughtAndDownloaded("reader@example.com")
        // The length check confirms that a non-trivial token was stored for book 236 after the
        // download.
        assertTrue(Config.getDbToken(main, 236).length > 100)
        val list = main.findViewById<RecyclerView>(R.id.books_list)
        // After the download, the card's last text, its button, reads read.
        assertEquals(main.getString(R.string.read), rows(list)[0].last())
    }

    /** Logs [email] in with book 236 bought (the test's own call) and returns the main screen once its card shows it. */
    private fun boughtCard(email: String): MainActivity {
        register(email)
        server.recordPurchase(email, 236)
        val main = logIn(email)
        val list = main.findViewById<RecyclerView>(R.id.books_list)
        // Two bound cards with the first reading bought means the server's purchase answer has
        // reached the list.
        waitUntil { list.childCount == 2 && rows(list)[0][1] == main.getString(R.string.bought) }
        return main
    }

    /**
     * Child 0 is book 236's card here, since it is the row that boughtCard waits to read bought.
     */
    private fun card(main: MainActivity) = main.findViewById<RecyclerView>(R.id.books_list).getChildAt(0)

    /**
     * Describes the card at rest: the button is shown with [buttonText], and the cancel and
     * progress views are hidden. It is checked after a cancel, after a refused start and after a
     * failure broadcast.
     */
    private fun assertCardAtRest(card: View, buttonText: String) {
        assertEquals(View.VISIBLE, card.findViewById<Button>(R.id.buy_button).visibility)
        assertEquals(buttonText, card.findViewById<Button>(R.id.buy_button).text)
        assertEquals(View.GONE, card.findViewById<View>(R.id.cancel_download).visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.download_progress).visibility)
    }

    @Test
    fun cancelStopsTheDownloadInFlight() {
        val main = boughtCard("canceller@example.com")
        card(main).findViewById<Button>(R.id.buy_button).performClick()
        // The button hides as soon as the download is requested, before any queued work runs.
        assertEquals(View.GONE, card(main).findViewById<Button>(R.id.buy_button).visibility)
        // The local server answers nothing while the test holds it, so the download is in flight at the cancel.
        synchronized(server) {
            // The queued download work runs while the server is held, so Network.downloadingBookId
            // is set but no response can arrive yet.
            runQueuedWork()
            assertEquals(236, Network.downloadingBookId)
            // The cancel shows its toast immediately, while the lock is still held.
            card(main).findViewById<View>(R.id.cancel_download).performClick()
            assertEquals(main.getString(R.string.cancelled), ShadowToast.getTextOfLatestToast())
        }
        // The request ends in the download's error callback, which a cancel doesn't turn into a failure broadcast.
        waitUntil { ShadowLog.getLogs().any { it.msg.startsWith("Download Error") } }
        // No broadcast carries downloaded -1, which is the failure value the adapter reacts to in
        // the last test.
        assertTrue(shadowOf(app as android.app.Application).broadcastIntents.none { it.getLongExtra("downloaded", 0) == -1L })
        assertEquals(main.getString(R.string.cancelled), ShadowToast.getTextOfLatestToast())
        // Nothing counts as downloaded, and no file is left at media/236 under the app's data
        // directory.
        assertFalse(Utils.mediaDownloaded(main, 236))
        assertFalse(File(main.applicationInfo.dataDir, "media/236").exists())
        assertCardAtRest(card(main), main.getString(R.string.download))
    }

    @Test
    fun offlineDownloadPutsCardBackWithNetworkMessage() {
        val main = boughtCard("offline@example.com")
        val connectivity = main.getSystemService(ConnectivityManager::class.java)
        // A network that drops before its capabilities are read counts as none.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        card(main).findViewById<Button>(R.id.buy_button).performClick()
        assertEquals(main.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast())
        // The refused start queues no download work.
        assertTrue(ShadowJobIntentService.queued.isEmpty())
        assertCardAtRest(card(main), main.getString(R.string.download))

        // The second case has no active network info at all, and it must end the same way.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        card(main).findViewById<Button>(R.id.buy_button).performClick()
        assertEquals(main.getString(R.string.network_not_available), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowJobIntentService.queued.isEmpty())
        assertCardAtRest(card(main), main.getString(R.string.download))
    }

    /** NewMainAdapter.onReceive: the broadcast's row shows percent and sizes; -1 (failure) puts it back with the error toast. */
    @Test
    fun progressBroadcastShowsOnItsRowAndFailurePutsItBack() {
        val main = launch()
        val list = main.findViewById<RecyclerView>(R.id.books_list)
        waitUntil { list.childCount == 2 }
        // The broadcast uses the download action with position 1, so only the second row should
        // react.
        val progress = Intent("uz.hilolnashr.oltin_silsila.download_action").putExtra("position", 1)
        // 5,242,880 of 10,485,760 bytes is exactly half, which gives 50% on the label and 50 on
        // the progress bar.
        app.sendBroadcast(progress.putExtra("downloaded", 5_242_880L).putExtra("total", 10_485_760L))
        waitUntil { list.getChildAt(1).findViewById<View>(R.id.cancel_download).visibility == View.VISIBLE }
        val row = list.getChildAt(1)
        assertEquals("50%", row.findViewById<TextView>(R.id.download_percent_info).text.toString())
        assertEquals("${Formatter.formatFileSize(main, 5_242_880L)} / ${Formatter.formatFileSize(main, 10_485_760L)}",
            row.findViewById<TextView>(R.id.download_size_info).text.toString())
        assertEquals(50, row.findViewById<ProgressBar>(R.id.download_progress).progress)
        // Row 0 stays at rest, because the broadcast touches only the row at its position.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.cancel_download).visibility)

        // A downloaded value of -1 marks failure; the same Intent is reused with its extras
        // overwritten.
        app.sendBroadcast(progress.putExtra("downloaded", -1L).putExtra("total", 1L))
        waitUntil { row.findViewById<View>(R.id.cancel_download).visibility == View.GONE }
        assertEquals(main.getString(R.string.dowload_error), ShadowToast.getTextOfLatestToast())
        // This card was never bought by the logged-out user, so it rests on buy rather than
        // download.
        assertCardAtRest(row, main.getString(R.string.buy))
    }
}
