package uz.hilolnashr.oltin_silsila.activity

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.view.MenuItem

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.reflect.KProperty

import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.helper.Transliterator

abstract class KitaabsBaseActivity : BaseActivity() {

    internal abstract var adapterData: LinkedHashMap<String, ArrayList<String>>
    abstract val className: String
    protected val searchResults = LinkedHashMap<String, ArrayList<String>>()

    override fun initializeToolbar(title: String?, enableBack: Boolean) {
        super.initializeToolbar(title ?: intent?.getStringExtra("title"), enableBack)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_my)
        menuInflater.inflate(R.menu.activity_main_menu, toolbar.menu)
        toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }

        val searchItem: MenuItem? = toolbar.menu.findItem(R.id.action_find)
        val searchManager =
            this.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchItem?.let { it.actionView as SearchView }
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))

        searchView?.queryHint = getString(R.string.search)
        // Returning false keeps the default close behaviour of the SearchView.
        searchView?.setOnCloseListener {
            // Assigns the property to itself to show the full data again.
            adapterData = adapterData
            false
        }

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {

                if (query.isBlank()) {
                    adapterData = adapterData
                    return false
                }

                // The query is lowercased and then converted from Latin to Cyrillic script, so
                // Latin input can match Cyrillic text.
                val preQuery: String =
                    Transliterator.getInstance().convertLatinToCyrillic(query.lowercase())
                searchResults.clear()

                // The "id" column is never matched against the query, but addIndexToSearchResults
                // still copies its value for each hit.
                adapterData.forEach { (columnName, values) ->

                    if (columnName == "id") {
                        return@forEach
                    }

                    for (i in 0..values.size - 1) {
                        if (values[i] == null) {
                            continue
                        }

                        if (values[i].lowercase().contains(preQuery)) {
                            addIndexToSearchResults(i)
                        }
                    }

                }

                // Shows the results; adapterData still reads the full data, so the next query
                // scans all of it again.
                adapterData = searchResults
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {

                if (s.isBlank()) {
                    adapterData = adapterData
                    return false
                }

                val preQuery: String =
                    Transliterator.getInstance().convertLatinToCyrillic(s.lowercase())
                searchResults.clear()

                adapterData.forEach { (columnName, values) ->

                    if (columnName == "id") {
                        return@forEach
                    }

                    for (i in 0..values.size - 1) {
                        if (values[i] == null) {
                            continue
                        }

                        if (values[i].lowercase().contains(preQuery)) {
                            addIndexToSearchResults(i)
                        }
                    }

                }

                adapterData = searchResults
                return false
            }

        })

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens bookmarks but returns false.
            R.id.action_bookmark -> {
                val openBookmarks = Intent(this, BookmarksActivity::class.java)
                startActivity(openBookmarks)
                return false
            }
            // Consumes the click so the search action view handles it.
            R.id.action_find -> {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adds the row at index from every column to searchResults, skipping a column whose value is
     * null. A row that matched in an earlier column is already there (by its id) and is not added
     * again, so the columns stay row by row.
     */
    private fun addIndexToSearchResults(index: Int) {

        if (searchResults["id"]?.contains(adapterData["id"]?.get(index)) == true) return

        adapterData.forEach { (columnName, _) ->
            if (!searchResults.containsKey(columnName)) {
                searchResults[columnName] = ArrayList()
            }

            val addData = adapterData[columnName]?.get(index) ?: return@forEach

            searchResults[columnName]?.add(addData)

        }

    }

}

/**
 * Backs adapterData: loaded on the first read, like lazy, and read as that full data from then on;
 * an assignment hands the data to show (the full data or search results) to setAdapterData.
 */
class AdapterData(private val load: () -> LinkedHashMap<String, ArrayList<String>>) {
    private var data: LinkedHashMap<String, ArrayList<String>>? = null

    operator fun getValue(activity: BaseActivity, property: KProperty<*>): LinkedHashMap<String, ArrayList<String>> =
        data ?: load().also { data = it }

    operator fun setValue(activity: BaseActivity, property: KProperty<*>, value: LinkedHashMap<String, ArrayList<String>>) {
        activity.setAdapterData(value)
    }
}
