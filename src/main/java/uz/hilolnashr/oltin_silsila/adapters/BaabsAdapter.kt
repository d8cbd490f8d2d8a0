/*
 * Shows the chapters of one book section in a RecyclerView. Each row is read from a map of
 * parallel string lists keyed by column name, so position n takes the n-th element of every list.
 * Binding fills in the number and both titles, using a default whenever a column is absent. A tap
 * opens BaabContentsActivity with those values plus the book and section ids.
 */
package uz.hilolnashr.oltin_silsila.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import org.jetbrains.anko.intentFor

import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BaabContentsActivity
import uz.hilolnashr.oltin_silsila.helper.Config

/**
 * Every list in items must hold at least as many entries as the ar_title list, because
 * getItemCount uses that size and binding reads the other lists at the same position.
 */
class BaabsAdapter(val context: Context, private val kitaabId:Int, private val kitaabSectionId:Int, private val items: LinkedHashMap<String, ArrayList<String>>) : RecyclerView.Adapter<BaabsAdapter.BaabsHolder>() {

    /**
     * The typeface is fetched on the first bind, and every later bind reuses the same result.
     */
    private val typeface by lazy { Config.getMeQuranTypeface(context) }

    inner class BaabsHolder(itemView: View, id: Int) : ViewHolder(itemView, id) {

        var id: Int = 0
        var baabNumber: TextView = mainView.findViewById(R.id.baabNumber)
        var baabNameInArabic: TextView = mainView.findViewById(R.id.baab_name_in_arabic)
        var baabNameInUzbek: TextView = mainView.findViewById(R.id.baab_name_in_uzbek)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaabsHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.activity_baabs_view, parent, false)

        return BaabsHolder(itemView, R.id.baabs_view)

    }

    override fun onBindViewHolder(holder: BaabsHolder, position: Int) {
        holder.baabNumber.text = items["baab_number"]?.get(position) ?: (position + 1).toString()
        val baabInUzbek = items["uz_title_plain"]?.get(position) ?: "baab"
        holder.baabNameInUzbek.text = baabInUzbek
        val baabNameInArabic = items["ar_title"]?.get(position) ?: "baab in arabic"
        holder.baabNameInArabic.text = HtmlCompat.fromHtml(baabNameInArabic, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.baabNameInArabic.typeface = typeface
        // The id and baab_number entries must be integer strings, since toInt throws on anything
        // else. A missing column falls back to position + 1, so row 0 gets 1.
        holder.id = items["id"]?.get(position)?.toInt() ?: (position + 1)

        val baabNumber = items["baab_number"]?.get(position)?.toInt() ?: (position + 1)
        // For baab number 3 the title becomes 3-боб.
        val baabTitle = "$baabNumber-боб"

        holder.itemView.setOnClickListener {
            val description = items["content"]?.get(position) ?: ""
            context.startActivity(context.intentFor<BaabContentsActivity>("title" to baabTitle, "kitaabId" to kitaabId, "kitaabSectionId" to kitaabSectionId, "baabId" to holder.id, "baabNumber" to baabNumber, "uzbekTitle" to baabInUzbek, "arabicTitle" to baabNameInArabic, "description" to description))
        }
    }

    override fun getItemCount(): Int {
        return items["ar_title"]?.size ?: 0
    }



}
