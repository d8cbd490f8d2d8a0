/*
 * Shows one card per book id and decides for each book whether to offer buying, downloading,
 * reading or updating, along with a running download's progress. Ids come from Config only when
 * the host is a MainActivity; any other host gets an empty list and so no rows. Both action
 * buttons end in downloadBook, which queues DownloadService work tagged with the row position.
 * Progress intents are handed to onReceive, which finds the row by that position and drives its
 * progress views. onReceive does nothing until onAttachedToRecyclerView has stored recyclerView.
 */
package uz.hilolnashr.oltin_silsila.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.util.ArrayList

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.intentFor

import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BaseActivity
import uz.hilolnashr.oltin_silsila.activity.KitaabDescriptionActivity
import uz.hilolnashr.oltin_silsila.activity.LoginActivity
import uz.hilolnashr.oltin_silsila.activity.MainActivity
import uz.hilolnashr.oltin_silsila.activity.newActivities.ContentsActivity
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.DownloadService
import uz.hilolnashr.oltin_silsila.helper.Network
import uz.hilolnashr.oltin_silsila.helper.Utils

class MainAdapter(val activity: BaseActivity) :
    RecyclerView.Adapter<MainAdapter.MainViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView; onReceive checks isInitialized before use, because a
     * progress intent can arrive before the adapter is attached.
     */
    private lateinit var recyclerView: RecyclerView
    /**
     * Read once at construction, and the list order fixes each book's position; later changes in
     * Config are not picked up here.
     */
    var bookIds: List<Int> = if (activity is MainActivity) Config.getBookIds(activity) else ArrayList()
    /**
     * Per-id flag read when binding and when the update button is clicked; it starts false for
     * every id, and a key never put reads back as false.
     */
    var booksUpdatable = if (activity is MainActivity) SparseBooleanArray().apply {
        bookIds.forEach {  put(it, false) }
    } else SparseBooleanArray()

    /**
     * Caches the child view lookups once per holder; bookId is rewritten on every bind, so click
     * handlers must read it from the holder, not from the position.
     */
    inner class MainViewHolder(itemView: View, mainViewId: Int) : ViewHolder(itemView, mainViewId) {
        var bookName = mainView.findViewById<TextView>(R.id.book_name)
        var bookDescription = mainView.findViewById<TextView>(R.id.book_description)
        val buyButton = mainView.findViewById<Button>(R.id.buy_button)
        val updateButton = mainView.findViewById<Button>(R.id.update_book_button)
        val downloadProgressBar = mainView.findViewById<ProgressBar>(R.id.download_progress)
        val cancelDownloadButton = mainView.findViewById<ImageView>(R.id.cancel_download)
        val downloadPercentInfo = mainView.findViewById<TextView>(R.id.download_percent_info)
        val downloadSizeInfo = mainView.findViewById<TextView>(R.id.download_size_info)
        val image = mainView.findViewById<ImageView>(R.id.book_image)
        var bookId = Config.SAHIHUL_BUHORIY_ID
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.kitaab_preview, parent, false)
        return MainViewHolder(view, R.id.main_view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {

        // A position past the end of bookIds falls back to SAHIHUL_BUHORIY_ID instead of throwing.
        holder.bookId = if (bookIds.size > position) bookIds[position] else Config.SAHIHUL_BUHORIY_ID

        holder.bookName.text = Config.getBookName(activity, holder.bookId)
        val bought = Config.kitaabBought(activity, holder.bookId)
        // Lazy, so the storage check runs only when a branch actually reads it, such as when the
        // user is logged in and owns the book.
        val downloaded by lazy { Utils.mediaDownloaded(activity, holder.bookId) }
        val isLoggedIn = Config.isLoggedIn(activity)
        val description = if (bought && isLoggedIn) activity.getString(R.string.bought) else activity.getString(
                R.string.not_bought_yet)
        holder.bookDescription.text = description
        // Button text by case: owned, logged in and downloaded gives read; owned, logged in but
        // not downloaded gives download; anything else gives buy.
        val buyText = if (bought && isLoggedIn) {
            if (downloaded) activity.getString(R.string.read) else activity.getString(R.string.download)
        } else activity.getString(R.string.buy)

        // While Network reports this book as the active download, both buttons are hidden so the
        // row cannot queue a second download.
        if (Network.downloadingBookId == holder.bookId) {
            holder.buyButton.visibility = View.GONE
            holder.updateButton.visibility = View.GONE
        } else {
            holder.buyButton.visibility = View.VISIBLE
            // Views are recycled, so the update button is hidden again for a book that is not
            // updatable.
            if (isLoggedIn && downloaded && booksUpdatable[holder.bookId]) {
                holder.updateButton.visibility = View.VISIBLE
            } else {
                holder.updateButton.visibility = View.GONE
            }
        }

        holder.buyButton.text = buyText

        // When online, Glide loads the remote cover and shows the local drawable while loading or
        // on failure; when offline, the local drawable is set directly.
        if (Utils.isOnline(activity)) {
            val options = RequestOptions()
                    .centerCrop()
                    .placeholder(getBookDrawable(position)) // show this while its loading
                    .error(getBookDrawable(position)) // show this when image can't be loaded

            Glide.with(activity)
                    .load(Config.getBookImageUrl(activity, holder.bookId))
                    .apply(options)
                    .into(holder.image)
        } else {
            holder.image.setImageDrawable(ContextCompat.getDrawable(activity, getBookDrawable(position)))
        }

        // Opens the description screen only from MainActivity; contents joins the description
        // HTML, a fixed heading and the table-of-contents HTML.
        holder.itemView.setOnClickListener {
            if (activity is MainActivity) {
                activity.startActivity(activity.intentFor<KitaabDescriptionActivity>(
                        "title" to holder.bookName.text,
                        "kitaabId" to holder.bookId,
                        "contents" to (Config.getBookDescription(activity,
                                holder.bookId) + "<br><p><strong>МУНДАРИЖА</strong></p>" + Config.getBookContents(activity, holder.bookId)),
                        "imageUrl" to Config.getBookImageUrl(activity, holder.bookId),
                        "description" to description,
                        "buyText" to buyText,
                        "bought" to bought
                ))
            }
        }

        // Returns the row to its idle layout at once, without waiting for a progress intent.
        holder.cancelDownloadButton.setOnClickListener {
            Network.cancelCurrentDownload(activity)

            Toast.makeText(activity, R.string.cancelled, Toast.LENGTH_LONG).show()
            holder.downloadPercentInfo.visibility = View.GONE
            holder.downloadSizeInfo.visibility = View.GONE
            holder.downloadProgressBar.visibility = View.GONE
            holder.cancelDownloadButton.visibility = View.GONE
            holder.buyButton.visibility = View.VISIBLE
        }

        // Not logged in leads to login; logged in without the book opens the payment sheet; owned
        // books at positions 0 and 1 open or download; other owned positions do nothing.
        holder.buyButton.setOnClickListener {
            if (bought && isLoggedIn) {
                if (position == 0 || position == 1) { // sahihi bukhari and muslim books
                    if (downloaded) {
                        activity.startActivity(activity.intentFor<ContentsActivity>(
                                "title" to holder.bookName.text.toString(),
                                "kitaabId" to holder.bookId
                        ))
                    } else {
                        downloadBook(holder, holder.bookId, holder.bookName.text.toString(), position)
                    }
                }
            } else if (isLoggedIn) {
                showPaymentTypeDialog(holder.bookId)
            } else {
                activity.startActivity(activity.intentFor<LoginActivity>())
            }
        }

        // Checks the flags again at click time, then runs the same download path as a first
        // download.
        holder.updateButton.setOnClickListener {
            if (downloaded && isLoggedIn && booksUpdatable[holder.bookId]) {
                downloadBook(holder, holder.bookId, holder.bookName.text.toString(), position)
            }
        }
    }

    override fun getItemCount() = bookIds.size

    /**
     * Expects extras position, downloaded and total; the defaults -1 and 1 make a missing
     * downloaded count read as an error and keep the division defined.
     */
    fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && ::recyclerView.isInitialized) {
            val position = intent.getIntExtra("position", 0)
            // Returns silently when the row is not currently laid out, so that progress step is
            // not shown.
            val downloadedHolder = recyclerView.findViewHolderForLayoutPosition(position) as? MainViewHolder ?: return
            val downloaded = intent.getLongExtra("downloaded", -1)
            val total = intent.getLongExtra("total", 1)
            // Computed in double and then truncated, for example 5242880 of 10485760 bytes gives
            // 50, while 999 of 1000 gives 99.
            val percentProgress = (downloaded * 100.0 / total).toInt()
            Log.v("DownloadProgress:", "download percent is: $percentProgress")

            downloadedHolder.downloadPercentInfo.visibility = View.VISIBLE
            downloadedHolder.downloadSizeInfo.visibility = View.VISIBLE
            downloadedHolder.downloadProgressBar.visibility = View.VISIBLE
            downloadedHolder.cancelDownloadButton.visibility = View.VISIBLE
            downloadedHolder.downloadProgressBar.progress = percentProgress
            downloadedHolder.downloadPercentInfo.text = "$percentProgress%"

            downloadedHolder.downloadSizeInfo.text = Formatter.formatFileSize(activity, downloaded) + " / " + Formatter.formatFileSize(activity, total)

            // Reaching 100 or getting -1 hides the progress views and brings back the buy button.
            if (percentProgress == 100 || downloaded == -1L) {
                downloadedHolder.downloadPercentInfo.visibility = View.GONE
                downloadedHolder.downloadSizeInfo.visibility = View.GONE
                downloadedHolder.downloadProgressBar.visibility = View.GONE
                downloadedHolder.cancelDownloadButton.visibility = View.GONE
                downloadedHolder.buyButton.visibility = View.VISIBLE

                if (percentProgress == 100) {
                    // Rebinding the row re-reads Config, so its button can switch from download to
                    // read.
                    notifyItemChanged(position)
                    Toast.makeText(activity, R.string.download_finished, Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(activity, R.string.dowload_error, Toast.LENGTH_LONG).show()
                }
            }

            // A finished download clears the update flag and then fetches the book list in the
            // background to store this book's db_version.
            if (percentProgress == 100) {
                booksUpdatable.put(bookIds[position], false)
                GlobalScope.launch {
                    // Here update sahihi book version in the config
                    Network.getSilsilaBooksList(activity) { silsilaBooks ->
                        if (silsilaBooks != null) {
                            // Only the entry matching this row's id is stored; an unparsable
                            // db_version is stored as 1.
                            for (bookId in silsilaBooks.keys) {
                                if (bookId == bookIds[position]) {
                                    silsilaBooks[bookId]?.let {
                                        var newVersion: Int
                                        try {
                                            newVersion = Integer.parseInt(it.getString("db_version")) // new version
                                        } catch (e: Exception) {
                                            newVersion = 1
                                            e.printStackTrace()
                                        }
                                        Config.setBookVersion(activity, bookIds[position], newVersion)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Progress views are shown first; if there is no network, they are hidden again and the buy
     * button comes back.
     */
    private fun downloadBook(holder: MainViewHolder, bookId: Int, bookName: String, position: Int) {
        holder.buyButton.visibility = View.GONE
        holder.downloadProgressBar.visibility = View.VISIBLE
        holder.cancelDownloadButton.visibility = View.VISIBLE

        if (!Utils.isOnline(activity)) {
            Toast.makeText(activity, R.string.network_not_available, Toast.LENGTH_LONG).show()
            holder.downloadPercentInfo.visibility = View.GONE
            holder.downloadSizeInfo.visibility = View.GONE
            holder.downloadProgressBar.visibility = View.GONE
            holder.cancelDownloadButton.visibility = View.GONE
            holder.buyButton.visibility = View.VISIBLE
            return
        }

        val intent = Intent(activity, DownloadService::class.java)
        intent.putExtra("bookId", bookId)
        intent.putExtra("title", bookName)
        // The position goes with the work, so its progress intents can find this row in onReceive.
        intent.putExtra("position", position)
        DownloadService.enqueueWork(activity, intent)
    }

    /**
     * Position 0 uses the Bukhari cover under MainActivity or when the first id is
     * SAHIHUL_BUHORIY_ID, the Muslim cover when it is SAHIHI_MUSLIM_ID, and otherwise the
     * placeholder.
     */
    private fun getBookDrawable(position: Int): Int {
        return when (position) {
            0 -> if (activity is MainActivity || bookIds.isNotEmpty() && bookIds[0] == Config.SAHIHUL_BUHORIY_ID) R.drawable.sahihul_bukhari else if (bookIds.isNotEmpty() && bookIds[0] == Config.SAHIHI_MUSLIM_ID) R.drawable.sahihi_muslim else R.mipmap.ic_placeholder
            1 -> R.drawable.sahihi_muslim
            else -> R.mipmap.ic_placeholder
        }
    }


    /**
     * Bottom sheet with two payment choices for book id; each choice dismisses the sheet after
     * acting.
     */
    fun showPaymentTypeDialog(id: Int) {
        val sheetView = activity.layoutInflater.inflate(R.layout.payment_type_dialog, null, false)
        val mBottomSheetDialog = BottomSheetDialog(activity)
        mBottomSheetDialog.setContentView(sheetView)


        sheetView.findViewById<View>(R.id.pay_with_play_account)
                .setOnClickListener {
                    (activity as MainActivity).subscribePayment(id.toString())
                    mBottomSheetDialog.dismiss()
                }

        sheetView.findViewById<View>(R.id.pay_with_uzcard)
                .setOnClickListener {
                    // Builds a payment page address from the stored session id and the book id and
                    // opens it with ACTION_VIEW.
                    val url = String.format("%s/newapi/site/payment?sessionID=%s&id=%s", "https://shop.example", Config.getSessionId(activity), id)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // no app can open the payment page
                    }
                    // Dismisses even when no app could open the page, so the failure is silent.
                    mBottomSheetDialog.dismiss()
                }
        mBottomSheetDialog.show()


    }
}
