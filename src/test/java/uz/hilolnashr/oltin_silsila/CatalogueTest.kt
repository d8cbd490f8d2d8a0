/*
 * Drives the book catalogue through the running app against the local book server that ServerTest
 * provides. Card taps open the details screen. The buy button sends a logged-out user to login,
 * and a logged-in user to a bottom sheet of payment choices. A push message becomes a
 * notification, and logging out from the drawer ends the server session. Each test reaches the
 * main screen through launch or logIn and waits in cards until both book cards are bound, because
 * the list fills asynchronously. Purchases and sessions are set on the server with register and
 * recordPurchase, then read back through Config and server.deviceKeyOf.
 */
package uz.hilolnashr.oltin_silsila

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import uz.hilolnashr.oltin_silsila.activity.KitaabDescriptionActivity
import uz.hilolnashr.oltin_silsila.activity.LoginActivity
import uz.hilolnashr.oltin_silsila.activity.MainActivity
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.servises.MyFirebaseInstanceIDService

class CatalogueTest : ServerTest() {

    /**
     * Waits until the main list has exactly two bound cards and their texts pass [done]. The
     * default accepts any texts; callers that need a server answer, such as a bought label, pass
     * their own check.
     */
    private fun cards(main: MainActivity, done: (List<List<String>>) -> Boolean = { true }): RecyclerView {
        val list = main.findViewById<RecyclerView>(R.id.books_list)
        waitUntil { list.childCount == 2 && done(rows(list)) }
        return list
    }

    /**
     * Clicks the buy button inside the card at child index [position], which is a child index and
     * not an adapter position.
     */
    private fun buy(list: RecyclerView, position: Int) =
        list.getChildAt(position).findViewById<Button>(R.id.buy_button).performClick()

    @Test
    fun cardOpensDetailsWithDescriptionContentsAndItsCard() {
        val main = launch()
        val list = cards(main)
        // Child 1 is the second card; the details screen must show this same card again.
        list.getChildAt(1).performClick()
        val details = next(main) as KitaabDescriptionActivity
        val card = details.findViewById<RecyclerView>(R.id.books_list)
        waitUntil { card.childCount == 1 }
        // The details screen hosts a single card, and its texts must equal the tapped row of the
        // main list.
        assertEquals(rows(list)[1], rows(card)[0])
        val text = details.findViewById<TextView>(R.id.contents).text.toString()
        // The whole text is passed as the assertion message, so a failure shows what the screen
        // held.
        assertTrue(text, text.contains("Имом Муслим тўплаган саҳиҳ ҳадислар") && text.contains("1. Иймон китоби"))
    }

    @Test
    fun buyAsksForLoginThenOffersAccountAndCardPayment() {
        val loggedOut = launch()
        buy(cards(loggedOut), 0)
        // While logged out, buy starts LoginActivity instead of showing the payment sheet.
        assertEquals(LoginActivity::class.java.name, shadowOf(loggedOut).nextStartedActivity.component!!.className)

        register("buyer@example.com")
        // The main screen returned by logIn replaces loggedOut, and every later click goes to it.
        val main = logIn("buyer@example.com")
        val list = cards(main)
        buy(list, 0)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.pay_with_uzcard)!!.performClick()
        // Card payment opens an ACTION_VIEW intent on the server's payment page, carrying the
        // session id and 236, the first card's book. The session must already have a device key on
        // the server.
        val page = shadowOf(main).nextStartedActivity
        val session = Config.getSessionId(main)
        assertNotNull(server.deviceKeyOf(session))
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("${server.url()}/newapi/site/payment?sessionID=$session&id=236", page.dataString)

        // The account choice, from the details screen (it hosts book cards too): the server answers unpaid.
        list.getChildAt(0).performClick()
        val details = next(main) as KitaabDescriptionActivity
        val card = details.findViewById<RecyclerView>(R.id.books_list)
        waitUntil { card.childCount == 1 }
        buy(card, 0)
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.pay_with_play_account)!!.performClick()
        // The unpaid answer arrives asynchronously, so the test waits for the alert before reading
        // its message.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("Тўлов амалга оширилмади"))
        // The progress overlay shown during the request must be gone once the failure is shown.
        assertNull(details.window.decorView.findViewWithTag<View>("layout_progressbar"))
        // The card still reads not bought, because the server refused the payment.
        assertEquals(main.getString(R.string.not_bought_yet), rows(card)[0][1])
    }

    @Test
    fun pushMessagePostsNotificationThatOpensMainWithItsExtras() {
        // Builds the messaging service directly and feeds it a data message as an Intent with
        // string extras.
        val service = Robolectric.buildService(MyFirebaseInstanceIDService::class.java).create().get()
        service.handleIntent(Intent().putExtra("id", "7").putExtra("page", "12").putExtra("link", "https://example.org/n")
            .putExtra("title", "Янги китоб").putExtra("body", "Саҳиҳи Муслим"))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notification id 0 is read here; the second message below must reuse that id.
        val notification = manager.getNotification(0)
        assertEquals("Янги китоб", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component!!.className)
        // The string extras "7" and "12" arrive in the opening intent as ints.
        assertEquals(7, opens.getIntExtra("id", -1))
        assertEquals(12, opens.getIntExtra("page", -1))
        assertEquals("https://example.org/n", opens.getStringExtra("link"))

        // A message with only a notification replaces it and opens the main screen without the earlier message's page.
        service.handleIntent(Intent().putExtra("notification.title", "Салом").putExtra("notification.body", "Матн"))
        val next = manager.getNotification(0)
        assertEquals("Салом", next.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // A result of 0 means the extra is present and reset, not left at 12 from the first
        // message; a missing extra would give the default -1.
        assertEquals(0, shadowOf(next.contentIntent).savedIntent.getIntExtra("page", -1))
    }

    @Test
    fun logOutEndsSessionAndCardsTurnNotBought() {
        register("leaver@example.com")
        // The purchase is recorded before login, so the first card must read bought once the list
        // settles.
        server.recordPurchase("leaver@example.com", 236)
        val main = logIn("leaver@example.com")
        val list = cards(main) { it[0][1] == main.getString(R.string.bought) }
        val session = Config.getSessionId(main)
        assertNotNull(server.deviceKeyOf(session))
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // While the user is logged in, the drawer's login item carries the logout title.
        assertEquals(main.getString(R.string.logout), menu.findItem(R.id.nav_login).title)

        // Performing the item as the drawer does logs the user out. The wait covers both the
        // stored login flag and the first card being redrawn as not bought.
        menu.performIdentifierAction(R.id.nav_login, 0)
        waitUntil { !Config.isLoggedIn(main) && rows(list)[0][1] == main.getString(R.string.not_bought_yet) }
        // The server no longer holds a device key for the old session.
        assertNull(server.deviceKeyOf(session))
        assertEquals(main.getString(R.string.login), menu.findItem(R.id.nav_login).title)
        // Every card's last text, its button, is back to buy.
        rows(list).forEach { assertEquals(main.getString(R.string.buy), it.last()) }
    }
}
