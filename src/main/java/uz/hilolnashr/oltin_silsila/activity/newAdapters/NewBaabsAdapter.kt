/*
 * Shows chapters as a searchable RecyclerView list, each row holding its 1-based position, a plain
 * Uzbek title and an HTML Arabic title with converted numerals and a custom typeface. The adapter
 * displays `items`, while `filter` empties and refills that same list from `copied`, so the
 * caller's list object changes too. Tapping a row passes that row's chapter to the listener.
 */
package uz.hilolnashr.oltin_silsila.activity.newAdapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.recyclerview.widget.RecyclerView

import uz.hilal.ebook.database.roomBook.SilSilaBaab
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.newActivities.BaabClickListener
import uz.hilolnashr.oltin_silsila.extension.applyArabicNumbers
import uz.hilolnashr.oltin_silsila.extension.CustomTypefaceSpan
import uz.hilolnashr.oltin_silsila.helper.Config

class NewBaabsAdapter(val context: Context, private val items: MutableList<SilSilaBaab>, private val copied: List<SilSilaBaab>,
                      val mListener: BaabClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Loaded only on first use and then reused.
     */
    private val typeface by lazy { Config.getMeQuranTypeface(context) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaabsHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_baabs_view, parent, false)
        return BaabsHolder(view, R.id.baabs_view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaabsHolder) {
            // The shown number is the row position in the current list, not `baab_number`, so a
            // filtered list restarts its numbering at 1.
            holder.baabNumber.setText("${position + 1}")


            holder.baabNameInUzbek.setText(items[position].uz_title_plain)

            // A null Arabic title falls back to the literal text "ar_title".
            val str = items[position].ar_title ?: "ar_title"

            // For example, `baab_number` 12 gives 2, so the Arabic span starts at index 2 of the
            // converted title.
            val length = items[position].baab_number.toString().length

            // The HTML is parsed first, so tags are not counted in the span offsets.
            val spannedString: Spanned = HtmlCompat.fromHtml(
                    str, FROM_HTML_MODE_LEGACY
            )
            val spannableString = SpannableString(applyArabicNumbers(spannedString))

            // The Arabic typeface starts after as many characters as the chapter number has digits
            spannableString.setSpan(
                    CustomTypefaceSpan.getInstance(context),
                    length,
                    spannableString.length,
                    SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.baabNameInArabic.text = spannableString

            // Keeps the chapter id on the holder so the row can be matched to its record.
            holder.id = items[position].id

            // The click reads `items[position]` when it fires, so it uses whatever the list holds
            // at that index at that moment.
            holder.itemView.setOnClickListener(View.OnClickListener {
                mListener.onClickContents(items[position])
            })
        }
    }

    /**
     * The match is a case-insensitive substring test on the plain Uzbek title, and items keep
     * their order from `copied`.
     */
    fun filter(text: String) {
        items.clear()
        // An empty query restores every chapter.
        if (text.isEmpty()) {
            items.addAll(copied)
        } else {
            val queryText = text.lowercase()
            for (item in copied) {
                if (item.uz_title_plain?.lowercase()!!.contains(queryText)) {
                    items.add(item)
                } else if (item.uz_title_plain?.lowercase()!!.contains(queryText)) {
                    items.add(item)
                }
            }
        }
        // The whole data set is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class BaabsHolder(itemView: View, id: Int) : RecyclerView.ViewHolder(itemView) {
        var baabNumber: TextView
        var baabNameInArabic: TextView
        var baabNameInUzbek: TextView
        /**
         * Filled in by `onBindViewHolder`; zero until the first bind.
         */
        var id: Int = 0

        init {
            baabNumber = itemView.findViewById(R.id.baabNumber)
            baabNameInArabic = itemView.findViewById(R.id.baab_name_in_arabic)
            baabNameInUzbek = itemView.findViewById(R.id.baab_name_in_uzbek)
        }
    }
}
