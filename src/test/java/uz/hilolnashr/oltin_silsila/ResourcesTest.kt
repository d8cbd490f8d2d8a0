/*
 * Inflates every layout XML in the source tree under the app theme and checks that the views the
 * app reaches are present with the right types. A layout with a generated binding class is
 * inflated through that class's static inflate, found by reflection, and each of its View fields
 * must be non-null. Any other layout is inflated by resource id and checked against its entry in
 * lookedUp. The Quran typeface from Config is checked last.
 */
package uz.hilolnashr.oltin_silsila

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uz.hilolnashr.oltin_silsila.helper.Config
import java.io.File

/** Every layout inflates under the app theme with the views the code binds, and Config's font loads. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    /** Views the code looks up in the layouts that have no binding class. */
    private val lookedUp = mapOf(
        "activity_main" to listOf(R.id.drawerLayout to DrawerLayout::class.java, R.id.books_list to RecyclerView::class.java,
            R.id.nav_view to NavigationView::class.java, R.id.toolbar_my to Toolbar::class.java, R.id.toolbar_title to TextView::class.java),
        "activity_readers_view" to listOf(R.id.reading_description to TextView::class.java),
        "for_readers_view" to listOf(R.id.text to TextView::class.java),
        "checkbox_action_provider" to listOf(R.id.text to TextView::class.java, R.id.checkbox to CheckBox::class.java),
        "kitaab_contents_muqaddima" to listOf(R.id.muqaddima to TextView::class.java),
    )

    @Test
    fun everyLayoutInflatesWithItsBoundViewsAndTheQuranFontLoads() {
        val app = RuntimeEnvironment.getApplication()
        // The theme wrapper lets the theme attributes the layouts refer to resolve during
        // inflation.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        // The path is relative to the working directory; if the folder is missing, list() gives
        // null and the !! fails the test. Sorting keeps the order stable.
        val layouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        // Stops an empty or wrong folder from passing with nothing checked.
        assertTrue(layouts.size > 40)
        for (name in layouts) {
            // For example, "kitaab_contents_muqaddima" becomes "KitaabContentsMuqaddimaBinding".
            val bindingName = name.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // A class that does not exist gives null here, which sends the layout to the lookedUp
            // branch.
            val binding = runCatching { Class.forName("uz.hilolnashr.oltin_silsila.databinding.$bindingName") }.getOrNull()
            if (binding != null) {
                // inflate binds every view the class holds (or throws naming the missing id)
                val bound = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                // getFields lists only public fields, so only the bound view fields are asserted.
                binding.fields.filter { View::class.java.isAssignableFrom(it.type) }
                    .forEach { assertNotNull("$name ${it.name}", it.get(bound)) }
            } else {
                // The R.layout field has the same name as the file. Passing a null parent inflates
                // the view without attaching it.
                val root = inflater.inflate(R.layout::class.java.getField(name).getInt(null), null)
                // A layout that is not in lookedUp is only inflated. If an id is missing,
                // findViewById gives null, isInstance fails, and the message names the layout and
                // the id.
                lookedUp[name].orEmpty().forEach { (id, type) ->
                    assertTrue("$name ${app.resources.getResourceEntryName(id)}", type.isInstance(root.findViewById(id)))
                }
            }
        }
        assertNotNull(Config.getMeQuranTypeface(app))
    }
}
