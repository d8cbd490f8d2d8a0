/*
 * Shows a list of SilSilaMuqaddimaTaqriz records in a RecyclerView with a single row type,
 * rendering each record's uz_title as HTML in the row's text view. Tapping a row passes that
 * record to the TaqrizClickListener, which decides what opens next.
 */
package uz.hilolnashr.oltin_silsila.activity.newAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import uz.hilal.ebook.database.roomBook.SilSilaMuqaddimaTaqriz
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.newActivities.TaqrizClickListener

class TaqrizAdapter (
    private val context: Context, private val items:List<SilSilaMuqaddimaTaqriz>,
     val mListener: TaqrizClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    inner class MuqaddimaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.reading_description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MuqaddimaHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_readers_view, parent, false))
    }

    /**
     * Only MuqaddimaHolder is ever created, so the when branch covers every row this adapter
     * produces.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder){
            is MuqaddimaHolder->{
                // Flag 0 is the legacy HTML mode, so block tags get paragraph spacing, and the !!
                // makes a record with a null uz_title throw while binding.
                holder.text.text=HtmlCompat.fromHtml(items[position].uz_title!!,0)
                holder.itemView.setOnClickListener {
                    // The lambda reads the list at the position captured during binding, so a
                    // click reports the record that was on screen when the row was bound.
                    mListener.onClickContents(items[position])
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
