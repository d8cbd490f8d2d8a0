/*
 * Shows one book: its card in a one-item list and its HTML contents, both chosen by the extras the
 * caller puts in the intent. The card comes from observing the stored book list, so it appears or
 * changes whenever that list is replaced. The download receiver is registered in onCreate and
 * unregistered in onDestroy, so the two calls must stay paired.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import uz.hilal.ebook.database.roomBook.BaseVModel
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.MarginDecoration
import uz.hilolnashr.oltin_silsila.room.kitaabRoom.Media

class KitaabDescriptionActivity : BaseActivity() {

    val baseVModel: BaseVModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kitaab_description)
        initRecyclerView()

        val title = intent?.getStringExtra("title")
        // Without an intent or without the extra, the default book id is used.
        val kitaabID = intent?.getIntExtra("kitaabId", Config.SAHIHUL_BUHORIY_ID) ?: Config.SAHIHUL_BUHORIY_ID

        baseVModel.getList().observe(this, {
            try {
                val li = ArrayList<Media>()
                // Takes the last entry whose id equals kitaabID: for ids 1, 3, 3 and kitaabID 3 it
                // is the second 3. With no match, last throws, the catch swallows the exception
                // and the card list stays as it was.
                li.add(it.last { media ->
                    media.id.toInt() == kitaabID
                })
                kitaabsAdapter.setList(li)
            } catch (_: Exception) {
            }
        })

        initializeToolbar(title, true)
        val content: TextView = findViewById(R.id.contents)
        val contents = intent?.getStringExtra("contents") ?: ""
        // A missing contents extra becomes an empty string, so the text view is left blank.
        content.text = HtmlCompat.fromHtml(contents, HtmlCompat.FROM_HTML_MODE_LEGACY)

        registerReceiver(downloadBroadcastReceiver, downloadServiceIntentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadBroadcastReceiver)
    }

    private fun initRecyclerView() {
        val mRecyclerView = findViewById<RecyclerView>(R.id.books_list)
        mRecyclerView.addItemDecoration(MarginDecoration(this))
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = kitaabsAdapter
        mRecyclerView.adapter?.notifyDataSetChanged()
    }

}
