package uz.hilolnashr.oltin_silsila

import androidx.recyclerview.widget.RecyclerView
import org.junit.Test

/**
 * The README's start command (not part of the test run): starts the local book server, launches
 * the app from its launcher activity and prints what the main screen shows.
 */
class AppStart : ServerTest() {

    @Test
    fun run() {
        val main = launch()
        val list = main.findViewById<RecyclerView>(R.id.books_list)
        // The list fills after launch returns, so rows are read only once at least one card is
        // shown.
        waitUntil { list.childCount > 0 }
        println("Book server: ${server.url()}")
        println("Main screen (${main.title}):")
        rows(list).forEach { println("  " + it.joinToString(" | ")) }
    }
}
