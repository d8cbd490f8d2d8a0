/*
 * Checks the start of the app. A stored dark-mode preference is applied at launch, the main screen
 * shows one not-bought card per server book, and the drawer's night-mode item turns dark mode off
 * again. The preference lives in CommonPrefModel and the app-wide mode in AppCompatDelegate. The
 * test sets the two out of step, so launch has to bring them back in line.
 */
package uz.hilolnashr.oltin_silsila

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import uz.hilolnashr.oltin_silsila.helper.CommonPrefModel

class MainScreenTest : ServerTest() {

    @Test
    fun startShowsOneCardPerServerBookInNightModeStored() {
        CommonPrefModel.darkMode = true
        // The stored mode differs from the current one, so the splash screen is recreated; it opens the main screen once.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val main = launch()
        // No further start is pending, so the recreated splash screen did not open the main screen
        // a second time.
        assertNull(shadowOf(app as Application).nextStartedActivity)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val list = main.findViewById<RecyclerView>(R.id.books_list)
        waitUntil { list.childCount == 2 }
        val cards = rows(list)
        assertEquals(2, cards.size)
        cards.forEach {
            assertEquals(main.getString(R.string.not_bought_yet), it[1])
            assertEquals(main.getString(R.string.buy), it.last())
        }

        // The drawer item flips both the stored preference and the app-wide mode.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_night_mode, 0)
        assertFalse(CommonPrefModel.darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
