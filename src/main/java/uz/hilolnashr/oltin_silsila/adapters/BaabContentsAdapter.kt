/*
 * Shows one chapter of hadiths in a RecyclerView, with an optional description card placed before
 * the hadith rows. The rows come from parallel lists in `items`, keyed by column name and indexed
 * by row. Each bind reapplies the saved text settings and fills in the text. A tap on the Uzbek
 * text can open a full-screen appendix dialog. The bookmark icon reads its state from
 * `Config.bookmarks` and writes changes through `Config.setBookmark` on a background coroutine.
 */
package uz.hilolnashr.oltin_silsila.adapters

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.franmontiel.fullscreendialog.FullScreenDialogFragment
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.textColor
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BaabContentsActivity
import uz.hilolnashr.oltin_silsila.fragments.AppendixFragment
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.Db
import uz.hilolnashr.oltin_silsila.extension.setTextSize

/**
 * `items` is read through the keys "hadis_nr", "ar_content" and "uz_content". The size of
 * "ar_content" sets the row count, so the other lists must have at least that many entries.
 */
class BaabContentsAdapter(
    val context: AppCompatActivity,
    private val kitaabId: Int,
    private val kitaabSectionId: Int,
    private val baabId: Int,
    private val baabNumber: Int,
    private val items: LinkedHashMap<String, ArrayList<String>>,
    private val uzbekTitle: String,
    private val arabicTitle: String,
    private val description: String
) : RecyclerView.Adapter<BaabContentsAdapter.BaabContentsHolder>() {

    /**
     * The ordinals are the view-type ints passed to `onCreateViewHolder`: Description is 0 and
     * Ordinal is 1.
     */
    enum class ViewType { Description, Ordinal }
    private val meQuranTypeface by lazy { Config.getMeQuranTypeface(context) }
    /**
     * Stays empty unless `description` has non-blank text. Only this field decides whether the
     * description card exists and whether row indexes shift by one.
     */
    private var baabDescription = ""
    /**
     * Holds the most recently opened appendix dialog and is replaced on each tap.
     */
    var appendixDialogFragment: FullScreenDialogFragment? = null
    private var viewType = ViewType.Ordinal

    init {
        if (description.isNotBlank()) baabDescription = description
    }

    override fun getItemViewType(position: Int): Int {
        viewType = if (isDescriptionCard(position)) ViewType.Description else ViewType.Ordinal
        return viewType.ordinal
    }

    /**
     * Each layout has only some of the text views, so those fields are nullable. Both layouts must
     * contain `hadith_number` and `bookmark`, because those fields are non-null.
     */
    inner class BaabContentsHolder(itemView: View, id: Int) : ViewHolder(itemView, id) {
        var hadithNumber: TextView = mainView.findViewById(R.id.hadith_number)
        var descriptionInArabic: TextView? = mainView.findViewById(R.id.description_in_arabic)
        var descriptionInUzbek: TextView? = mainView.findViewById(R.id.description_in_uzbek)
        var hadithInArabic: TextView? = mainView.findViewById(R.id.hadith_in_arabic)
        var hadithInUzbek: TextView? = mainView.findViewById(R.id.hadith_in_uzbek)
        var hadithDescription: TextView? = mainView.findViewById(R.id.hadith_description)
        var bookmark: ImageView = mainView.findViewById(R.id.bookmark)
        /**
         * Set to "0" for the description card and to the hadith number for hadith rows; bookmark
         * lookups read its digits.
         */
        var id: String = "0"

        /**
         * Text sizes are set first, then the activity background if the host is a
         * `BaabContentsActivity`, then the text colours.
         */
        fun setSavedSettings() {
            setTextSize()
            (context as? BaabContentsActivity)?.setBackgroundColor()
            setTextColor()
        }

        private fun setTextColor() {
            val textColor = Config.getTextColor(context)
            descriptionInArabic?.textColor = textColor
            descriptionInUzbek?.textColor = textColor
            hadithInArabic?.textColor = textColor
            hadithInUzbek?.textColor = textColor
            hadithDescription?.textColor = textColor
        }

        private fun setTextSize() {
            // Sizes are in pixels. Arabic views use the Arabic size, while the Uzbek and
            // description views use the Uzbek size.
            descriptionInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX, Config.getArabicTextSize(context))
            descriptionInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX, Config.getUzbekTextSize(context))
            hadithInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX, Config.getArabicTextSize(context))
            hadithInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX, Config.getUzbekTextSize(context))
            hadithDescription?.setTextSize(TypedValue.COMPLEX_UNIT_PX, Config.getUzbekTextSize(context))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaabContentsHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            if (viewType == ViewType.Ordinal.ordinal) R.layout.activity_baab_contents_view
            else R.layout.activity_baab_contents_description_view, parent, false
        )
        // Both layouts pass the same view id to `ViewHolder`.
        return BaabContentsHolder(view, R.id.baab_contents_view)
    }

    override fun onBindViewHolder(holder: BaabContentsHolder, position: Int) {
        // Runs on every bind, so recycled holders pick up changed settings.
        holder.setSavedSettings()
        if (isDescriptionCard(position)) {
            holder.id = "0"
            // For section 3 and chapter 5 the header reads "3-Китоб, 5-боб".
            holder.hadithNumber.text = "$kitaabSectionId-Китоб, $baabNumber-боб"
            holder.descriptionInArabic?.text = HtmlCompat.fromHtml(arabicTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.descriptionInArabic?.typeface = meQuranTypeface
            holder.descriptionInUzbek?.text = HtmlCompat.fromHtml(uzbekTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.hadithDescription?.text = HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.hadithDescription?.typeface = meQuranTypeface
        } else {
            // The description card occupies the first position when present
            val newPosition = if (baabDescription.isNotBlank()) position - 1 else position
            // Takes the part before the first comma, so "12,13" gives "12". Without a "hadis_nr"
            // list the number is the index plus one.
            holder.id = items["hadis_nr"]?.get(newPosition)?.split(",")?.get(0) ?: ((newPosition + 1).toString())
            holder.hadithNumber.text = "$kitaabSectionId-Китоб, ${holder.id}-Хадис"
            holder.hadithInArabic?.text = HtmlCompat.fromHtml(
                items["ar_content"]?.get(newPosition) ?: "hadith in arabic",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            holder.hadithInArabic?.typeface = meQuranTypeface

            val uzbekContent = items["uz_content"]?.get(newPosition) ?: "hadith in uzbek"
            holder.hadithInUzbek?.text = HtmlCompat.fromHtml(uzbekContent, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.hadithInUzbek?.movementMethod = LinkMovementMethod.getInstance()
            holder.hadithInUzbek?.autoLinkMask = Linkify.ALL
            // Appendix number is embedded in the content as url:<number>"
            val appendixNumber = if (uzbekContent.contains("url:"))
                // Content holding `url:7"` gives 7. The text between the marker and the next quote
                // must be an integer, otherwise `toInt` throws.
                uzbekContent.substringAfter("url:").substringBefore("\"").toInt() else -1

            // Only a positive number gets a click listener; otherwise the listener a recycled
            // holder got from an earlier row is cleared.
            if (appendixNumber > 0) {
                holder.hadithInUzbek?.setOnClickListener {
                    // Queries the appendix once for the title and once for the content, using the
                    // first entry of each or an empty string.
                    val title = Db.getHadithAppendix(context, kitaabId, appendixNumber)["title"]
                    val appendixTitle = title?.get(0) ?: ""
                    val content = Db.getHadithAppendix(context, kitaabId, appendixNumber)["content"]
                    val appendixContent = content?.get(0) ?: ""
                    appendixDialogFragment = FullScreenDialogFragment.Builder(context)
                        .setTitle(R.string.appendix)
                        .setContent(AppendixFragment::class.java, Bundle().apply {
                            putString("title", appendixTitle)
                            putString("content", appendixContent)
                        })
                        .build()
                    appendixDialogFragment?.show(context.supportFragmentManager, context.getString(R.string.appendix))
                }
            } else {
                holder.hadithInUzbek?.setOnClickListener(null)
            }
        }
        // Shows the stored bookmark state; the description card is looked up under number 0.
        setBookmarkIcon(holder, getBookmarkStatus(holder))

        holder.bookmark.setOnClickListener {
            // Reads the state again at tap time instead of reusing the value from bind, so
            // repeated taps keep toggling.
            val currentBookmarkStatus = getBookmarkStatus(holder)
            // The icon changes at once, before the background write finishes.
            setBookmarkIcon(holder, !currentBookmarkStatus)
            GlobalScope.launch {
                // Keeps only the digits of the id, so "12a" is stored as 12.
                Config.setBookmark(context, kitaabId, baabId, holder.id.filter { it.isDigit() }.toInt(), !currentBookmarkStatus)
            }
        }
    }

    private fun getBookmarkStatus(holder: BaabContentsHolder): Boolean {
        // Looks up the state by book, then chapter, then hadith number; if any level is missing it
        // returns false.
        return Config.bookmarks[kitaabId]?.get(baabId)?.get(holder.id.filter { it.isDigit() }.toInt()) ?: false
    }

    private fun setBookmarkIcon(holder: BaabContentsHolder, bookmarked: Boolean) {
        if (bookmarked) {
            holder.bookmark.setImageDrawable(context.resources.getDrawable(R.mipmap.ic_added_bookmark, context.theme))
        } else {
            holder.bookmark.setImageDrawable(context.resources.getDrawable(R.drawable.ic_add_bookmark, context.theme))
        }
    }

    override fun getItemCount(): Int {
        // Ten hadiths plus a description card give 11 rows.
        return (items["ar_content"]?.size ?: 0) + if (baabDescription.isNotBlank()) 1 else 0
    }

    private fun isDescriptionCard(position: Int): Boolean {
        // The description card can only be at position 0, and only when the description text is
        // not blank.
        return baabDescription.isNotBlank() && position == 0
    }

}
