/*
 * Shows each string of list as one for_readers_view row and reports taps by index. Tapping a row
 * calls ReadersOnClickListener.onClick with the position that row was bound at.
 */
package uz.hilolnashr.oltin_silsila.activity.newAdapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import uz.hilolnashr.oltin_silsila.R

/**
 * getItemViewType is not overridden, so every row is a ForReadersHolder.
 */
class ForAppReadersAdapter(val list: ArrayList<String>, val mListener: ReadersOnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.for_readers_view, parent, false)
        return ForReadersHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ForReadersHolder) {
            holder.text.text = list[position]
            holder.itemView.setOnClickListener {
                // Only the index is passed, so the listener must read the entry from the same
                // list.
                mListener.onClick(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ForReadersHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.text)
    }
}
