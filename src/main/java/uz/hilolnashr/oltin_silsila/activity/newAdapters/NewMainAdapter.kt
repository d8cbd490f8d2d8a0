/*
 * Binds a list of Media books to preview rows in a RecyclerView and drives each row's buy,
 * download, read and payment actions. onBindViewHolder works out whether the book is bought and
 * the user logged in, picks the row's description and button label from that, loads the cover, and
 * wires listeners that open the description or contents screen, start a download, show the payment
 * sheet or send the user to login. downloadBook hands the work to DownloadService. onReceive later
 * shows progress on the row it finds through the RecyclerView kept from onAttachedToRecyclerView.
 * setList swaps the data and redraws every row.
 */
package uz.hilolnashr.oltin_silsila.activity.newAdapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.util.Log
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
import org.jetbrains.anko.startActivity
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BaseActivity
import uz.hilolnashr.oltin_silsila.activity.KitaabDescriptionActivity
import uz.hilolnashr.oltin_silsila.activity.LoginActivity
import uz.hilolnashr.oltin_silsila.activity.MainActivity
import uz.hilolnashr.oltin_silsila.activity.newActivities.ContentsActivity
import uz.hilolnashr.oltin_silsila.adapters.ViewHolder
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.DownloadService
import uz.hilolnashr.oltin_silsila.helper.Network
import uz.hilolnashr.oltin_silsila.helper.Utils
import uz.hilolnashr.oltin_silsila.room.kitaabRoom.Media

class NewMainAdapter(val activity: BaseActivity, var list: List<Media>) : RecyclerView.Adapter<NewMainAdapter.MainViewHolder>(){

    /**
     * Set in onAttachedToRecyclerView; onReceive checks isInitialized first, so progress that
     * arrives before the adapter is attached is dropped.
     */
    private lateinit var recyclerView: RecyclerView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.kitaab_preview, parent, false)
        // R.id.main_view goes to the base ViewHolder, and MainViewHolder finds all its widgets
        // inside that base class's mainView.
        return MainViewHolder(v, R.id.main_view)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }


    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        // A Media whose id is null makes the !! throw; the id is cut to Int and kept on the
        // holder, where the click listeners read it.
        holder.bookId = list[position].id!!.toInt()
        holder.bookName.text = list[position].title
        // Only a purchased value of exactly 1 counts as bought; null is treated as 0.
        val bought = (list[position].purchased?.toInt() ?: 0) == 1
        // Lazy so the downloaded check runs only when a bought, logged-in row needs it, and only
        // once: the buy listener reuses the cached value rather than checking again at click time.
        val isDownloaded = lazy {
            Utils.mediaDownloaded(activity, holder.bookId)
        }
        val isLoggedIn = Config.isLoggedIn(activity)
        // Example: purchased 1 and logged in gives the bought text and Read or Download; purchased
        // 1 but logged out gives not-bought-yet and Buy, the same as an unbought book.
        val description = if (bought && isLoggedIn) {
            activity.getString(R.string.bought)
        } else {
            activity.getString(R.string.not_bought_yet)
        }
        holder.bookDescription.text = description

        val buyText = if (bought && isLoggedIn) {
            if (isDownloaded.value) {
                activity.getString(R.string.read)
            } else {
                activity.getString(R.string.download)
            }
        } else {
            activity.getString(R.string.buy)
        }

        // The row whose book is being downloaded hides both buttons. Other rows show the buy
        // button again, whatever visibility their recycled holder had.
        if (Network.downloadingBookId == holder.bookId) {
            holder.buyButton.visibility = View.GONE
            holder.updateButton.visibility = View.GONE
        } else {
            holder.buyButton.visibility = View.VISIBLE
        }
        holder.buyButton.text = buyText
        // Online rows load the image URL through Glide, with the bundled cover from
        // getBookDrawable as placeholder and error image; offline rows show that bundled cover
        // directly.
        if (Utils.isOnline(activity)) {
            val options = RequestOptions()
                    .centerCrop()
                    .placeholder(getBookDrawable(position))
                    .error(getBookDrawable(position))
            Glide.with(activity).load(list[position].image).apply(options).into(holder.image)
        } else {
            holder.image.setImageDrawable(ContextCompat.getDrawable(activity, getBookDrawable(position)))
        }
        // Only MainActivity opens the description screen; the contents extra joins the stored
        // description, a bold heading and the stored contents as HTML.
        holder.itemView.setOnClickListener {
            if (activity is MainActivity) {
                activity.startActivity<KitaabDescriptionActivity>(
                        "title" to holder.bookName.text,
                        "kitaabId" to holder.bookId,
                        "contents" to Config.getBookDescription(activity, holder.bookId) + "<br>" +
                            "<p><strong>" + "МУНДАРИЖА" + "</strong></p>" + Config.getBookContents(activity, holder.bookId),
                        "imageUrl" to Config.getBookImageUrl(activity, holder.bookId),
                        "description" to description,
                        "buyText" to buyText,
                        "bought" to bought
                )
            }
        }

        // Cancelling resets the row to its idle state: progress widgets hidden and the buy button
        // shown again.
        holder.cancelDownloadButton.setOnClickListener {
            Network.cancelCurrentDownload(activity)
            Toast.makeText(activity, R.string.cancelled, Toast.LENGTH_LONG).show()
            holder.downloadPercentInfo.visibility = View.GONE
            holder.downloadSizeInfo.visibility = View.GONE
            holder.downloadProgressBar.visibility = View.GONE
            holder.cancelDownloadButton.visibility = View.GONE
            holder.buyButton.visibility = View.VISIBLE
        }

        holder.buyButton.setOnClickListener {
            if (bought && isLoggedIn) {
                // For a bought book only rows at positions 0 and 1 react, reading the book if it
                // is present and downloading it otherwise; other positions do nothing.
                if (position == 0 || position == 1) {
                    if (isDownloaded.value) {
                        activity.startActivity<ContentsActivity>("title" to holder.bookName.text.toString(), "kitaabId" to holder.bookId)
                    } else {
                        downloadBook(holder, holder.bookId, holder.bookName.text.toString(), position)
                    }
                }
            } else {
                // Reached when the book is not bought or the user is logged out: logged-in users
                // get the payment sheet, logged-out users go to LoginActivity.
                if (isLoggedIn) {
                    showPaymentTypeDialog(holder.bookId)
                } else {
                    activity.startActivity<LoginActivity>()
                }
            }
        }

        holder.updateButton.setOnClickListener {
        }
    }


    // Shows the download progress carried by the broadcast on the row at its "position" extra
    fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        if (this::recyclerView.isInitialized) {
            // Position defaults to 0; a row scrolled out of view has no holder, so that update is
            // skipped.
            val position = intent.getIntExtra("position", 0)
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(position) as? MainViewHolder
                    ?: return
            val downloaded = intent.getLongExtra("downloaded", -1)
            val total = intent.getLongExtra("total", 1)

            // Example: 512 of 2048 bytes gives 25. With no downloaded extra, -1 of 1 gives -100,
            // and the -1 check below treats it as an error; a total of 0 gives 0.
            val downloadPercent = if (total > 0) (downloaded * 100.0 / total).toInt() else 0

            Log.v("DownloadProgress:", "download percent is: $downloadPercent")

            viewHolder.downloadPercentInfo.visibility = View.VISIBLE
            viewHolder.downloadSizeInfo.visibility = View.VISIBLE
            viewHolder.downloadProgressBar.visibility = View.VISIBLE
            viewHolder.cancelDownloadButton.visibility = View.VISIBLE
            viewHolder.downloadProgressBar.progress = downloadPercent
            viewHolder.downloadPercentInfo.text = "$downloadPercent%"
            viewHolder.downloadSizeInfo.text = "${Formatter.formatFileSize(
                    activity, downloaded)} / ${Formatter.formatFileSize(activity, total)}"

            // Either end hides the progress widgets; success rebinds the row so its label and
            // buttons are recomputed, and failure shows an error toast.
            if (downloadPercent == 100 || downloaded == -1L) {
                viewHolder.downloadPercentInfo.visibility = View.GONE
                viewHolder.downloadSizeInfo.visibility = View.GONE
                viewHolder.downloadProgressBar.visibility = View.GONE
                viewHolder.cancelDownloadButton.visibility = View.GONE
                viewHolder.buyButton.visibility = View.VISIBLE
                if (downloadPercent == 100) {
                    notifyItemChanged(position)
                } else {
                    Toast.makeText(activity, R.string.dowload_error, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Shows the given books in place of the current list (the JVM name keeps it apart from the
     * property's setter).
     */
    @JvmName("replaceList")
    fun setList(list: List<Media>) {
        this.list = list
        notifyDataSetChanged()
    }

    /**
     * Holds one row's widgets; bookId starts as Config.SAHIHUL_BUHORIY_ID and is overwritten on
     * every bind.
     */
    inner class MainViewHolder(itemView: View, id: Int) : ViewHolder(itemView, id){
        var bookName: TextView = mainView.findViewById(R.id.book_name)
        var bookDescription: TextView = mainView.findViewById(R.id.book_description)
        val buyButton: Button = mainView.findViewById(R.id.buy_button)
        val updateButton: Button = mainView.findViewById(R.id.update_book_button)
        val downloadProgressBar: ProgressBar = mainView.findViewById(R.id.download_progress)
        val cancelDownloadButton: ImageView = mainView.findViewById(R.id.cancel_download)
        val downloadPercentInfo: TextView = mainView.findViewById(R.id.download_percent_info)
        val downloadSizeInfo: TextView = mainView.findViewById(R.id.download_size_info)
        val image: ImageView = mainView.findViewById(R.id.book_image)
        var bookId: Int = Config.SAHIHUL_BUHORIY_ID
    }

    /**
     * Switches the row to its downloading look before the network check and puts it back if
     * offline. Otherwise it enqueues DownloadService work carrying the book id, title and row
     * position; onReceive reads a "position" extra to find the row.
     */
    private fun downloadBook(holder: MainViewHolder, bookId: Int, bookTitle: String, position: Int) {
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
        intent.putExtra("title", bookTitle)
        intent.putExtra("position", position)
        DownloadService.enqueueWork(activity, intent)
    }

    /**
     * Position 0 gives sahihul_bukhari in MainActivity and, elsewhere, the cover matching the book
     * id; position 1 always gives sahihi_muslim; other positions and unmatched ids give
     * ic_placeholder.
     */
    private fun getBookDrawable(position: Int): Int {
        return if (position == 0) {
            if (activity is MainActivity) {
                R.drawable.sahihul_bukhari
            } else {
                when {
                    list[position].id!!.toInt() == Config.SAHIHUL_BUHORIY_ID -> R.drawable.sahihul_bukhari
                    list[position].id!!.toInt() == Config.SAHIHI_MUSLIM_ID -> R.drawable.sahihi_muslim
                    else -> R.mipmap.ic_placeholder
                }
            }
        } else if (position == 1) {
            R.drawable.sahihi_muslim
        } else {
            R.mipmap.ic_placeholder
        }
    }

    /**
     * Shows a bottom sheet with two ways to pay for the given book id; each option closes the
     * sheet after acting.
     */
    fun showPaymentTypeDialog(id: Int) {
        val view = activity.layoutInflater.inflate(R.layout.payment_type_dialog, null, false)
        val bottomSheetDialog = BottomSheetDialog(activity)
        bottomSheetDialog.setContentView(view)
        view.findViewById<TextView>(R.id.pay_with_play_account).setOnClickListener {
            // The first option passes the id as text to MainActivity.subscribePayment.
            MainActivity.subscribePayment(activity, id.toString())
            bottomSheetDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.pay_with_uzcard).setOnClickListener {
            // The second option builds a payment URL from the server URL, the session id and the
            // book id, and opens it with ACTION_VIEW.
            val paymentUrl = String.format("%s/newapi/site/payment?sessionID=%s&id=%s", Config.serverUrl(activity, "https://books.example"), Config.getSessionId(activity), id)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentUrl))
            if (intent.resolveActivity(activity.packageManager) != null)
                activity.startActivity(intent)
            else
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                }
            bottomSheetDialog.dismiss()
        }
        bottomSheetDialog.show()
    }
}
