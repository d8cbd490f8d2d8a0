/*
 * Lists the sections (kitaabs) of one book in a RecyclerView. Each row reads the "kitaab_number",
 * "uz_title_plain" and "ar_title" lists of the map at its own position. Position 0 gets a
 * MuqaddimaHolder and every later row gets a KitaabContentsHolder; both use the same layout. Only
 * section rows are bound: they show the section's titles and its baab count from Db, and a tap
 * opens BaabsActivity.
 */
package uz.hilolnashr.oltin_silsila.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.startActivity
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BaabsActivity
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.Db

class KitaabContentsAdapter(val context: Context, private val items: LinkedHashMap<String, ArrayList<String>>, private val kitaabId: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Loaded lazily, so the database is read only when the first section row is bound, and then
     * reused for every row.
     */
    private val baabsIdInfo by lazy {
        val baabs = Db.getKitaabBaabs(context, kitaabId)
        baabs["id_kitaab"]
    }
    private val typeface by lazy { Config.getMeQuranTypeface(context) }

    inner class MuqaddimaHolder(itemView: View, id: Int) : ViewHolder(itemView, id) {
        var sectionName: TextView = mainView.findViewById(R.id.section_name_in_uzbek)
        var sectionNumber: TextView = mainView.findViewById(R.id.sectionNumber)
        var sectionNameInArabic: TextView = mainView.findViewById(R.id.section_name_in_arabic)
        var content: TextView = mainView.findViewById(R.id.baabs)
    }

    inner class KitaabContentsHolder(itemView: View, id: Int) : ViewHolder(itemView, id) {
        var sectionName: TextView = mainView.findViewById(R.id.section_name_in_uzbek)
        var sectionNumber: TextView = mainView.findViewById(R.id.sectionNumber)
        var sectionNameInArabic: TextView = mainView.findViewById(R.id.section_name_in_arabic)
        var content: TextView = mainView.findViewById(R.id.baabs)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 comes only from position 0 (see getItemViewType); both branches inflate the
        // same layout and differ only in holder class.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_kitaab_contents_view, parent, false)
            return MuqaddimaHolder(view, R.id.book_contents_view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_kitaab_contents_view, parent, false)
            return KitaabContentsHolder(view, R.id.book_contents_view)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder !is MuqaddimaHolder) {
            if (holder is KitaabContentsHolder) {
                // sectionNr stays "0" when kitaab_number is shorter than position + 1; the !!
                // throws if the map has no kitaab_number key.
                var sectionNr = "0"
                if ((items["kitaab_number"]!!.size > position))
                    sectionNr = items["kitaab_number"]?.get(position) ?: (position + 1).toString()

                holder.sectionNumber.text = sectionNr
                holder.sectionName.text = items["uz_title_plain"]?.get(position) ?: "baab"
                // The Arabic title is parsed as HTML, so markup in the stored text renders as
                // styling; the placeholder is used only when the key is missing.
                holder.sectionNameInArabic.text = HtmlCompat.fromHtml(items["ar_title"]?.get(position) ?: "baab in arabic", HtmlCompat.FROM_HTML_MODE_LEGACY)
                holder.sectionNameInArabic.typeface = typeface

                // The count uses position + 1, not sectionNr, so the row at position 2 counts baab
                // ids equal to "3".
                val baabsCount = getBaabsCount(position + 1)
                holder.content.text = if (baabsCount > 0) "$baabsCount та боб" else ""

                // sectionNr is parsed with toInt() on tap, so kitaab_number values must be integer
                // strings.
                holder.itemView.setOnClickListener {
                    context.startActivity<BaabsActivity>(
                        "title" to "${sectionNr}-китоб",
                        "kitaabId" to kitaabId,
                        "kitaabSectionId" to sectionNr.toInt()
                    )
                }
            }
        }
    }

    /**
     * The row count follows ar_title, so uz_title_plain needs at least as many entries;
     * kitaab_number is size-checked before use.
     */
    override fun getItemCount(): Int {
        return items["ar_title"]?.size ?: 0
    }

    // Number of baab ids that belong to the given kitaab; 0 if they can't be read
    private fun getBaabsCount(kitaabSectionId: Int) : Int {
        // Counts ids whose text equals the section number, e.g. ids ["1","1","2"] with 1 give 2. A
        // non-numeric id makes toInt() throw, and the catch then returns 0 for the whole count.
        return try { baabsIdInfo?.filter { it.toInt() <= kitaabSectionId && it == kitaabSectionId.toString()}?.count() ?: 0 } catch (e: Throwable) { e.printStackTrace(); 0 }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

}
