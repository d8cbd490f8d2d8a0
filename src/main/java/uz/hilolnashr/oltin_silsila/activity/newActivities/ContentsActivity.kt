/*
 * Shows the table of contents for the kitaabId passed in the Intent. It decodes that book's stored
 * database token, initializes ViewModelHelper, then observes the kitaab list and builds a
 * ContentsAdapter whose clicks open BaabsFragment or MuqaddimaFragment. Two lists share the same
 * kitaab objects: `copied` keeps every loaded kitaab, and `list` is what the adapter draws,
 * rebuilt from `copied` when the search text is empty or from matching baabs while a query is
 * typed. Baab counts are filled in on an IO coroutine and then redrawn on the main thread.
 */
package uz.hilolnashr.oltin_silsila.activity.newActivities

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import uz.hilal.ebook.database.roomBook.SilSilaBaab
import uz.hilal.ebook.database.roomBook.SilSilaKitaab
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BookmarksActivity
import uz.hilolnashr.oltin_silsila.activity.newAdapters.ContentsAdapter
import uz.hilolnashr.oltin_silsila.activity.newFragments.BaabsFragment
import uz.hilolnashr.oltin_silsila.activity.newFragments.MuqaddimaFragment
import uz.hilolnashr.oltin_silsila.cipher.CryptoManager
import uz.hilolnashr.oltin_silsila.databinding.ActivityContentsBinding
import uz.hilolnashr.oltin_silsila.extension.commitToNew
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.Transliterator
import uz.hilolnashr.oltin_silsila.helper.Utils
import java.util.Locale

class ContentsActivity : AppCompatActivity() {
    lateinit var binding: ActivityContentsBinding
    var adapter: ContentsAdapter? = null
    /**
     * Backing list of the adapter; each rebuild starts it with a SilSilaKitaab(0) row ahead of the
     * kitaabs.
     */
    var list = ArrayList<SilSilaKitaab>()
    /**
     * Every kitaab received from the observed list; search takes its rows from here, so setting
     * searched_id or quantity_baabs on an entry also changes the row shown in list.
     */
    var copied = ArrayList<SilSilaKitaab>()
    /** The latest search's results; only they may fill the list. */
    private var searchResults: LiveData<List<SilSilaBaab>>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = ActivityContentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.setSupportActionBar(this.binding.toolbar)
        this.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        this.getSupportActionBar()?.setTitle(this.getIntent()?.getStringExtra("title"));

        binding.rvContents.layoutManager = LinearLayoutManager(this)

        // The token for the chosen kitaabId is decoded before ViewModelHelper.initialize below; if
        // initialization throws, the catch removes that same token.
        CryptoManager.decodeDbKey(this, Config.getDbToken(this, this.getIntent()?.getIntExtra("kitaabId", 236) ?: 236))


        try {
            ViewModelHelper.initialize(
                (this.getIntent()?.getIntExtra("kitaabId", Config.SAHIHUL_BUHORIY_ID) ?: Config.SAHIHUL_BUHORIY_ID).toString()
            )
        } catch (e: Exception) {
            // On failure the stored token and this book's media are deleted before finishing, so
            // the next open does not reuse them.
            Config.removeDbToken(this, this.getIntent()?.getIntExtra("kitaabId", 236) ?: 236)
            Utils.deleteMedia(this, this.getIntent()?.getIntExtra("kitaabId", Config.SAHIHUL_BUHORIY_ID) ?: Config.SAHIHUL_BUHORIY_ID)
            Toast.makeText(this, "ocha olmadik ", Toast.LENGTH_LONG).show()
            this.finish()
        }


        try {
            val data = ViewModelHelper.getBookVModel()?.getListKitaab()
            // Every emission appends to list and copied, and each one builds a fresh adapter over
            // list.
            data!!.observe(this) { kitaabs ->
                list.add(SilSilaKitaab(0))
                list.addAll(kitaabs)
                copied.addAll(kitaabs)
                adapter =
                    ContentsAdapter(list, ViewModelHelper.getBookVModel()!!, this,
                        object : BookClickInterface {
                            override fun onClickContents(silSilaKitaab: SilSilaKitaab) {
                                // searched_id is 0 unless a search set it to the id of a matching
                                // baab, and that value is handed to BaabsFragment.
                                commitToNew(
                                    BaabsFragment.newInstance(
                                        silSilaKitaab.searched_id,
                                        silSilaKitaab
                                    ), supportFragmentManager
                                )
                            }

                            override fun onClickMuqaddima() {
                                commitToNew(
                                    MuqaddimaFragment.newInstance("Муқаддима"," "),
                                    supportFragmentManager
                                )
                            }
                        })

                binding.rvContents.adapter = adapter
                // One count query per kitaab runs off the main thread; a null kitaab_number is
                // queried as -1.
                GlobalScope.launch(Dispatchers.IO) {
                    copied.forEach { kitaab: SilSilaKitaab ->
                        kitaab.quantity_baabs = ViewModelHelper.getBookVModel()!!.dao.getBaabsCount(kitaab.kitaab_number?:-1)
                    }
                    // The redraw has to run on the main thread, so it is posted back to
                    // Dispatchers.Main.
                    this.launch(Dispatchers.Main) {
                        // list holds the same kitaab objects, so redrawing shows the counts.
                        adapter?.notifyDataSetChanged()
                    }
                }
            }

        } catch (e: Exception) {
            Toast.makeText(this, "xato!", Toast.LENGTH_LONG).show()
            this.finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_main_menu, menu)

        val item = menu?.findItem(R.id.action_find)

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        var searchView = item?.let { it.actionView as SearchView }
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView?.queryHint = getString(R.string.search)
        // Returning false lets the SearchView carry out its default close handling.
        searchView?.setOnCloseListener { false }
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if (query.isNullOrBlank()) return false
                Transliterator.getInstance().convertLatinToCyrillic(
                    query.lowercase(Locale.ROOT)
                )

                return false
            }


            override fun onQueryTextChange(text: String): Boolean {
                // Results of an earlier query that arrive later are not shown.
                searchResults?.removeObservers(this@ContentsActivity)
                // Clearing the text resets every searched_id to 0 and restores the placeholder row
                // followed by all kitaabs.
                if (text.isEmpty()) {
                    copied.forEach {
                        it.searched_id = 0
                    }
                    list.clear()
                    list.add(SilSilaKitaab(0))
                    list.addAll(copied)
                    binding.rvContents.adapter?.notifyDataSetChanged()
                    return false
                }
                // The text is lowercased and converted from Latin to Cyrillic before it is passed
                // to getListBaabsQuery.
                val cyrillic = Transliterator.getInstance().convertLatinToCyrillic(
                    text.lowercase(Locale.ROOT)
                )
                var liveData =
                    ViewModelHelper.getBookVModel()!!.getListBaabsQuery(cyrillic)
                // Keeping this reference lets the next text change detach its observer.
                searchResults = liveData
                liveData.observe(this@ContentsActivity) {
                    this@ContentsActivity.search(it)
                }
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Rebuilds list from matching baabs in their order, adding each kitaab whose kitaab_number
     * equals a baab's id_kitaab only if list does not already contain it. Its searched_id is set
     * from the first such baab. Example: baabs (id 5, kitaab 2), (id 9, kitaab 2), (id 12, kitaab
     * 4) give [placeholder, kitaab 2 with searched_id 5, kitaab 4 with searched_id 12]. Baabs
     * whose kitaab is not in copied are skipped.
     */
    private fun search(baabs: List<SilSilaBaab>?) {
        list.clear()
        list.add(SilSilaKitaab(0))
        binding.rvContents.adapter?.notifyDataSetChanged()

        baabs!!.forEach { baab ->
            if (copied.find {
                    it.kitaab_number == baab.id_kitaab
                } != null) {
                if (!list.contains(copied.find {
                        it.kitaab_number == baab.id_kitaab
                    }!!)) {
                    val kitaab = copied.find {
                        it.kitaab_number == baab.id_kitaab
                    }!!
                    kitaab.searched_id = baab.id
                    list.add(kitaab)
                }
            }
            binding.rvContents.adapter?.notifyDataSetChanged()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Bookmark opens BookmarksActivity and returns false; find returns true and the SearchView
        // handles the expansion; home finishes this activity.
        return when (item.itemId) {
            R.id.action_bookmark -> {
                this.startActivity(Intent(this, BookmarksActivity::class.java))
                false
            }
            R.id.action_find -> {
                return true
            }
            android.R.id.home -> {
                this.finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
