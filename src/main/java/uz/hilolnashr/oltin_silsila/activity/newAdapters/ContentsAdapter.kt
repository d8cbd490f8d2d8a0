/*
 * Binds a list of SilSilaKitaab rows into a RecyclerView with two view types. Position 0 is the
 * introduction header and every later position is a contents row. Taps go to the
 * BookClickInterface: the header calls onClickMuqaddima, and a contents row passes its
 * SilSilaKitaab to onClickContents.
 */
package uz.hilolnashr.oltin_silsila.activity.newAdapters

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import uz.hilal.ebook.database.roomBook.BookVModel
import uz.hilal.ebook.database.roomBook.SilSilaKitaab
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.newActivities.BookClickInterface
import uz.hilolnashr.oltin_silsila.adapters.ViewHolder
import uz.hilolnashr.oltin_silsila.extension.CustomTypefaceSpan
import uz.hilolnashr.oltin_silsila.extension.applyArabicNumbers
import uz.hilolnashr.oltin_silsila.helper.Config

class ContentsAdapter(val kitaabList: List<SilSilaKitaab>, val viewModel: BookVModel, val context: Context, val mListener: BookClickInterface) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Simple is 0 and Header is 1; getItemViewType returns Header only for position 0.
     */
    var Simple = 0
        private set
    val Header = 1
    private val typeface: Typeface by lazy { Config.getMeQuranTypeface(context) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == Header) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.kitaab_contents_muqaddima, parent, false)
            MuqaddimaHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_kitaab_contents_view, parent, false)
            KitaabContentsHolder(view, R.id.book_contents_view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header binds only its click, so none of kitaabList[0]'s fields are shown, although
        // getItemCount counts that item.
        if (holder is MuqaddimaHolder)
            holder.muqaddima.setOnClickListener {
                mListener.onClickMuqaddima()
            }
        else if (holder is KitaabContentsHolder) {
            holder.sectionNumber.text = kitaabList[position].kitaab_number.toString()
            holder.sectionName.text = kitaabList[position].uz_title_plain
            // When ar_title is null, the literal text "ar_title" is displayed instead.
            val ar = kitaabList[position].ar_title ?: "ar_title"
            val numberLength = kitaabList[position].kitaab_number.toString().length
            // The title is parsed as HTML first, and applyArabicNumbers runs on the parsed text.
            val text = applyArabicNumbers(HtmlCompat.fromHtml(ar, HtmlCompat.FROM_HTML_MODE_LEGACY))
            val s = SpannableString(text)
            // The span starts after as many characters as kitaab_number has digits. For
            // kitaab_number 12 it covers index 2 to the end, so the first two characters keep the
            // view's own font. Text shorter than that length makes setSpan throw.
            s.setSpan(CustomTypefaceSpan.getInstance(context), numberLength, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.sectionNameInArabic.text = s
            // Shows quantity_baabs followed by the fixed suffix, for example "7 та боб".
            holder.content.text = kitaabList[position].quantity_baabs.toString() + " та боб"
            holder.itemView.setOnClickListener {
                // position is the one captured when this row was bound.
                mListener.onClickContents(kitaabList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return kitaabList.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            Header
        else
            Simple
    }

    inner class MuqaddimaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var muqaddima: TextView = itemView.findViewById(R.id.muqaddima)
    }

    inner class KitaabContentsHolder(itemView: View, id: Int) : ViewHolder(itemView, id) {
        var sectionName: TextView = mainView.findViewById(R.id.section_name_in_uzbek)
        var sectionNumber: TextView = mainView.findViewById(R.id.sectionNumber)
        var sectionNameInArabic: TextView = mainView.findViewById(R.id.section_name_in_arabic)
        var content: TextView = mainView.findViewById(R.id.baabs)
    }
}
