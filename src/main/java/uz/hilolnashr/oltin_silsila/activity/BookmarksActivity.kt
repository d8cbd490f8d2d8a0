/*
 * Lists the saved bookmarks and opens the bookmarked chapter when one is tapped. The list follows
 * an observed bookmark LiveData: each emission builds a new layout manager and adapter and shows
 * or hides an empty-state animation. A tap points the shared ViewModelHelper at the bookmark's
 * database, looks up its book and chapter there, and shows them in a new BaabContentsFragment.
 * initializeRv runs from both onCreate and onResume.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import uz.hilal.ebook.database.roomBook.BookVModel
import uz.hilal.ebook.database.roomBook.BookmarkViewModel
import uz.hilal.ebook.database.roomBook.SilSilaBaab
import uz.hilal.ebook.database.roomBook.SilSilaBookmark
import uz.hilal.ebook.database.roomBook.SilSilaKitaab
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.newActivities.ViewModelHelper
import uz.hilolnashr.oltin_silsila.activity.newFragments.BaabContentsFragment
import uz.hilolnashr.oltin_silsila.adapters.BookmarksAdapter
import uz.hilolnashr.oltin_silsila.databinding.ActivityBookmarkBinding
import uz.hilolnashr.oltin_silsila.extension.commitToNew

class BookmarksActivity : AppCompatActivity() {
    lateinit var binding: ActivityBookmarkBinding
    val bookVModel by viewModels<BookVModel>()
    val bookmarkVModel by viewModels<BookmarkViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookmarkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar()
        initializeRv()
    }

    fun initializeRv() {
        bookmarkVModel.getListBookmarks().observe(this, {
            binding.bookmarksList.setHasFixedSize(true)
            binding.bookmarksList.layoutManager = LinearLayoutManager(this)
            binding.bookmarksList.adapter = BookmarksAdapter(this, it, object : BookmarksAdapter.BookMarkListener {
                override fun onBookmarkPressed(bookmark: SilSilaBookmark) {
                    // Opens the database the bookmark belongs to before looking up its book and chapter
                    ViewModelHelper.initialize(bookmark.db_id.toString())

                    // kitaab_id and baab_id must be non-null. If ViewModelHelper.bookVModel is
                    // null, both lookups give null and the !! on the next line throws.
                    val kitaab: SilSilaKitaab? = ViewModelHelper.bookVModel?.getListKitaab(bookmark.kitaab_id!!)
                    val baab: SilSilaBaab? = ViewModelHelper.bookVModel?.getBaab(bookmark.baab_id!!)
                    val fragment = BaabContentsFragment.newInstance(kitaab!!, baab!!, false)
                    commitToNew(fragment, supportFragmentManager)
                }
            })

            // An empty list shows the Lottie animation in place of rows, and any non-empty list
            // hides it again.
            if (it.size == 0) binding.lottie.visibility = View.VISIBLE
            else binding.lottie.visibility = View.GONE
        })
    }

    /**
     * The list is rebuilt on every resume, so it reflects bookmarks changed elsewhere. Each call
     * also adds another observer tied to this activity's lifecycle.
     */
    override fun onResume() {
        initializeRv()
        super.onResume()
    }

    private fun initToolbar() {
        binding.toolbar.title = getString(R.string.bookmarks)
        binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * The home item closes the screen, but the result still comes from the superclass for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
