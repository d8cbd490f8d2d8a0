/*
 * Lists SilSilaMuqaddima items in a RecyclerView, one activity_readers_view row per item showing
 * its uz_title. Tapping a row hands the item itself to MuqaddimaClickListener.onClickContents, so
 * the listener never needs the index.
 */
package uz.hilolnashr.oltin_silsila.activity.newAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uz.hilal.ebook.database.roomBook.SilSilaMuqaddima
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.newActivities.MuqaddimaClickListener

/**
 * There is one view type, so every row is a MuqaddimaHolder.
 */
class MuqaddimaAdapter(private val context: Context, private val items: List<SilSilaMuqaddima>, val mListener: MuqaddimaClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_readers_view, parent, false)
        return MuqaddimaHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MuqaddimaHolder) {
            holder.text.text = items[position].uz_title
            holder.itemView.setOnClickListener {
                // items[position] is read at tap time, using the position captured when the row
                // was bound.
                mListener.onClickContents(items[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class MuqaddimaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The title goes into reading_description, the only view this holder looks up.
         */
        var text: TextView = itemView.findViewById(R.id.reading_description)
    }
}
