/*
 * A RecyclerView adapter that lists the hadiths of one baab and can put header rows for the kitaab
 * and the baab ahead of them. getItemViewType turns the two content flags and the position into a
 * layout code, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills it from the kitaab, the baab or items[position]. Hadith rows read bookmark state from the
 * shared ViewModelHelper.bookmarkList, save toggles through Config.setBookmark, and pass bookmark
 * and appendix clicks to the listener set by setOnItemClickListener. Every bound row then
 * reapplies the saved text size, text colour and activity background.
 */
package uz.hilolnashr.oltin_silsila.activity.newAdapters

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.franmontiel.fullscreendialog.FullScreenDialogFragment

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.textColor

import uz.hilal.ebook.database.roomBook.SilSilaBaab
import uz.hilal.ebook.database.roomBook.SilSilaHadith
import uz.hilal.ebook.database.roomBook.SilSilaKitaab
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BaabContentsActivity
import uz.hilolnashr.oltin_silsila.activity.newActivities.ViewModelHelper
import uz.hilolnashr.oltin_silsila.extension.CustomTypefaceSpan
import uz.hilolnashr.oltin_silsila.extension.applyArabicNumbers
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.extension.setTextSize

/**
 * The two content flags decide how many leading positions become header rows; hadith rows still
 * index items with the raw adapter position.
 */
class NewBaabContentsAdapter(
    val context: Activity,
    private val items: List<SilSilaHadith>,
    val kitaab: SilSilaKitaab,
    val baab: SilSilaBaab,
    val isFirst: Boolean,
    val kitaabContentExists: Boolean,
    val baabContentExists: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var appendixDialogFragment: FullScreenDialogFragment? = null
    /**
     * Loaded on first use and applied only to the description text of the header rows.
     */
    private val meQuranTypeface by lazy { Config.getMeQuranTypeface(context) }
    /**
     * Stays null until setOnItemClickListener is called, so bookmark and appendix clicks before
     * that reach no listener.
     */
    private var mListener: AppendixListener? = null

    //VIEW TYPE
    var KitaabDes = 0
    /**
     * Header layout codes. Hadith rows return ViewType.Ordinal.ordinal, which is 2, so these must
     * stay 0 and 1; since both are var, setting either one to 2 would send headers to the hadith
     * layout in onCreateViewHolder.
     */
    var BaabDesc = 1
    val Ordinal = 2

    /**
     * The ordinals 0, 1 and 2 match KitaabDes, BaabDesc and Ordinal; only Ordinal's ordinal is
     * read, through the viewType field.
     */
    enum class ViewType {
        KitaabDesc,
        Description,
        Ordinal
    }

    /**
     * Never reassigned here, so every non-header position reports 2.
     */
    private var viewType = ViewType.Ordinal

    override fun getItemViewType(position: Int): Int {
        // Header layout is decided by the two flags. With kitaabContentExists set, position 0 is
        // the kitaab header. With baabContentExists also set, position 1 is the baab header. With
        // only baabContentExists set, position 0 is the baab header. All other positions use the
        // hadith layout.
        if (kitaabContentExists && position == 0) return KitaabDes
        if (baabContentExists && kitaabContentExists && position == 1) return BaabDesc
        if (baabContentExists && !kitaabContentExists && position == 0) return BaabDesc

        // With both flags false, every position, position 0 included, falls through to here and
        // gets 2.
        return viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any code other than the two header codes, 2 included, falls through to the hadith layout
        // below.
        if (viewType == KitaabDes) {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.activity_baab_contents_kitaab_view,
                parent, false
            )
            return KitaabDescHolder(view, R.id.baab_contents_view)


        } else if (viewType == BaabDesc) {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.activity_baab_contents_description_view,
                parent, false
            )
            return BaabDescriptionHolder(view, R.id.baab_contents_view)

        }

        val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.activity_baab_contents_view,
                parent, false
            )
            return BaabContentsHolder(view, R.id.baab_contents_view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The branch is chosen by holder class, so it stays in step with the code that
        // onCreateViewHolder matched.
        if (holder is BaabDescriptionHolder) {

            // Header rows get id "0" because they have no hadith number.
            holder.id = "0"
            holder.hadithNumber?.text = "${kitaab.kitaab_number}-Китоб, ${baab.baab_number}-боб"

            // The span starts after this many characters so the leading baab number keeps its
            // font; with baab_number 12 the span covers index 2 to the end. This relies on
            // ar_title beginning with the number.
            val numberLength = baab.baab_number.toString().length //length of number to keep it out of the span

            val arabicString = baab.ar_title ?: "ar_title"
            val spanned = HtmlCompat.fromHtml(arabicString, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val arabic = SpannableString(spanned.applyArabicNumbers()) //change number format
            arabic.setSpan(
                CustomTypefaceSpan.getInstance(context), numberLength, arabic
                    .length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.descriptionInArabic?.text = arabic
            // uz_title and content are forced non-null and throw if missing, unlike ar_title,
            // which falls back to a literal.
            holder.descriptionInUzbek?.text = HtmlCompat.fromHtml(baab.uz_title!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.hadithDescription?.text = HtmlCompat.fromHtml(baab.content!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.hadithDescription?.typeface = meQuranTypeface
            // Applied after the text is set, so size and colour reach the new content.
            holder.setSavedSettings()

        } else if (holder is BaabContentsHolder ) {
            holder.setSavedSettings()
            // hadis_nr can hold several numbers separated by commas, and only the first is used:
            // "15,16" gives "15". A null hadis_nr falls back to the 1-based position.
            holder.id = items[position].hadis_nr?.split(",")?.get(0) ?: "${position + 1}"
            holder.hadithNumber.text = "${kitaab.kitaab_number}-Китоб, ${holder.id}-Хадис"

            val arabicString = items[position].ar_content ?: "hadith in arabic"
            val spanned = HtmlCompat.fromHtml(arabicString, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Drops as many leading characters as the id has, which removes the number at the
            // start of the Arabic text; id "15" drops two characters. If the rendered text is
            // shorter than the id, subSequence throws.
            val arabic = SpannableString(spanned.subSequence(holder.id.length, spanned.length).toString()) //hide number
            arabic.setSpan(
                CustomTypefaceSpan.getInstance(context), 0, arabic
                    .length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The number is written first in Arabic digits and the custom-font span is appended
            // after it, so the number keeps the default typeface.
            holder.hadithInArabic?.text = holder.id.applyArabicNumbers()
            holder.hadithInArabic?.append(arabic)

            val uzbekString = items[position].uz_content ?: "hadith in uzbek"

            // -------------------------- APPENDICES ----------------------------
            holder.hadithInUzbek?.text = HtmlCompat.fromHtml(uzbekString, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // LinkMovementMethod makes the links from the HTML respond to taps, and Linkify.ALL
            // adds automatic detection for every link kind.
            holder.hadithInUzbek?.movementMethod = LinkMovementMethod.getInstance()
            holder.hadithInUzbek?.autoLinkMask = Linkify.ALL
            var appendixId = -1
            if (uzbekString.contains("url:")){
                // Reads the raw HTML from after the first "url:" up to the next double quote, so
                // href="url:7" gives 7. Text there that is not an integer throws
                // NumberFormatException during bind.
                appendixId = uzbekString.substringAfter("url:").substringBefore("\"").toInt()
            }

            // An id of 0 or below, including the -1 default, means no appendix, so the listener
            // a recycled holder got from an earlier bind is cleared.
            if (appendixId > 0) {
                holder.hadithInUzbek?.setOnClickListener { mListener?.onAppendixClick(appendixId) }
            } else {
                holder.hadithInUzbek?.setOnClickListener(null)
            }

            // -------------------------- APPENDICES ----------------------------

            // -------------------------- CORRECT BOOKMARK AT FIRST -------------

            //first check whether in bookmarks list or not
            val isBookmarked = getBookmarkStatus(holder)
            // The icon is set from the shared list on every bind, so a recycled holder does not
            // keep the previous row's icon.
            setBookmarkIcon(holder, isBookmarked)

            holder.bookmark.setOnClickListener {
                // Read again at click time, not taken from bind, so repeated taps toggle against
                // the current list contents.
                val isBookmarked = getBookmarkStatus(holder)
                setBookmarkIcon(holder, !isBookmarked)
                //Save bookmarks in not Main thread
                GlobalScope.launch {
                    // Non-digit characters are stripped before parsing, so "15a" is stored as 15;
                    // an id with no digits throws inside the coroutine.
                    Config.setBookmark(
                        context,
                        kitaab.id,
                        baab.id,
                        holder.id.filter { it.isDigit() }.toInt(),
                        !isBookmarked
                    )
                }

                // The listener gets the first hadis_nr number, or 0 when hadis_nr is null. This
                // differs from holder.id, which falls back to position + 1.
                mListener?.onBookmarkClick(items[position].hadis_nr?.split(",")?.get(0)?.toInt() ?: 0, !isBookmarked)
            }


        } else if (holder is KitaabDescHolder) {
            // Same span rule as the baab header: with kitaab_number 3 the custom font starts at
            // index 1.
            val numberLength = kitaab.kitaab_number.toString().length //length of number to keep it out of the span

            val arabicString = kitaab.ar_title ?: "ar_title"
            val spanned = HtmlCompat.fromHtml(arabicString, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val arabic = SpannableString(spanned.applyArabicNumbers()) //change number format
            arabic.setSpan(
                CustomTypefaceSpan.getInstance(context), numberLength, arabic
                    .length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            holder.descriptionInArabic?.text = arabic
            // As in the baab header, a null uz_title or content throws here.
            holder.descriptionInUzbek?.text = HtmlCompat.fromHtml(kitaab.uz_title!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.hadithDescription?.text = HtmlCompat.fromHtml(kitaab.content!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.hadithDescription?.typeface = meQuranTypeface
            holder.setSavedSettings()
        }

    }


    /**
     * True only when the shared list holds an entry whose hadith_id equals the row id; a null list
     * gives false. A non-numeric id throws NumberFormatException.
     */
    private fun getBookmarkStatus(holder: BaabContentsHolder) =
        ViewModelHelper.bookmarkList?.find { it.hadith_id == holder.id.toInt() } != null

    /**
     * The bookmarked icon comes from mipmap resources and the empty icon from drawable resources,
     * both resolved against the activity theme.
     */
    private fun setBookmarkIcon(holder: BaabContentsHolder, isBookmarked: Boolean) {
        if (isBookmarked) holder.bookmark.setImageDrawable(
            context.resources.getDrawable(
                R.mipmap.ic_added_bookmark,
                    context.theme
            )
        )
        else holder.bookmark.setImageDrawable(
            context.resources.getDrawable(R.drawable
                .ic_add_bookmark, context.theme)
        )
    }

    /**
     * Header rows are counted inside items.size rather than added to it.
     */
    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Stores the single receiver for both onAppendixClick and onBookmarkClick and replaces any
     * earlier one.
     */
    fun setOnItemClickListener(listener: AppendixListener) {
        mListener = listener
    }

    /**
     * Holder for hadith rows. hadithNumber and bookmark are non-null, so
     * activity_baab_contents_view must contain both ids or construction throws; the other views
     * are optional.
     */
    inner class BaabContentsHolder(itemView: View, id: Int) : RecyclerView.ViewHolder(
        itemView
    ) {
        var hadithNumber: TextView = itemView.findViewById(R.id.hadith_number)

        var descriptionInArabic: TextView? = itemView.findViewById(R.id.description_in_arabic)
        var descriptionInUzbek: TextView? = itemView.findViewById(R.id.description_in_uzbek)

        var hadithInArabic: TextView? = itemView.findViewById(R.id.hadith_in_arabic)
        var hadithInUzbek: TextView? = itemView.findViewById(R.id.hadith_in_uzbek)
        var hadithDescription: TextView? = itemView.findViewById(R.id.hadith_description)
        var bookmark: ImageView = itemView.findViewById(R.id.bookmark)
        /**
         * Set on every bind to the hadith number string and read later by the bookmark click and
         * status checks.
         */
        var id = "0"

        /**
         * The background is set on the hosting activity, not on the row, and only when the context
         * is a BaabContentsActivity.
         */
        fun setSavedSettings() {
            setTextSize()
            (context as? BaabContentsActivity)?.setBackgroundColor()
            setTextColor()
        }

        /**
         * One colour from Config goes to each text view that the layout actually contains.
         */
        private fun setTextColor() {
            val color = Config.getTextColor(context)
            descriptionInArabic?.textColor = color
            descriptionInUzbek?.textColor = color
            hadithInArabic?.textColor = color
            hadithInUzbek?.textColor = color
            hadithDescription?.textColor = color
        }

        /**
         * Sizes are given in pixels: Arabic fields take the Arabic size, and the Uzbek and
         * description fields take the Uzbek size.
         */
        private fun setTextSize() {
            descriptionInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getArabicTextSize(context))
            descriptionInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
            hadithInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getArabicTextSize(context))
            hadithInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
            hadithDescription?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
        }
    }

    /**
     * Holder for the baab header. Its hadith_number view is required, because onBindViewHolder
     * writes the kitaab and baab numbers into it.
     */
    inner class BaabDescriptionHolder(itemView: View, id: Int) : RecyclerView.ViewHolder(
        itemView
    ) {
        var hadithNumber: TextView = itemView.findViewById(R.id.hadith_number)

        // if view type is BaabDesc
        var descriptionInArabic: TextView? = itemView.findViewById(R.id.description_in_arabic)
        var descriptionInUzbek: TextView? = itemView.findViewById(R.id.description_in_uzbek)

        var hadithInArabic: TextView? = itemView.findViewById(R.id.hadith_in_arabic)
        var hadithInUzbek: TextView? = itemView.findViewById(R.id.hadith_in_uzbek)
        var hadithDescription: TextView? = itemView.findViewById(R.id.hadith_description)
        var id = "0"

        /**
         * Same order as in the hadith holder: size, then activity background, then colour.
         */
        fun setSavedSettings() {
            setTextSize()
            (context as? BaabContentsActivity)?.setBackgroundColor()
            setTextColor()
        }

        private fun setTextColor() {
            val color = Config.getTextColor(context)
            descriptionInArabic?.textColor = color
            descriptionInUzbek?.textColor = color
            hadithInArabic?.textColor = color
            hadithInUzbek?.textColor = color
            hadithDescription?.textColor = color
        }

        /**
         * Same size split as in the hadith holder: the Arabic size for the Arabic fields and the
         * Uzbek size for the rest.
         */
        private fun setTextSize() {
            descriptionInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getArabicTextSize(context))
            descriptionInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
            hadithInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getArabicTextSize(context))
            hadithInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
            hadithDescription?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
        }
    }

    /**
     * Holder for the kitaab header. It has no hadithNumber field, so its bind writes no number
     * line.
     */
    inner class KitaabDescHolder(itemView: View, id: Int) : RecyclerView.ViewHolder(
        itemView
    ) {

        // if view type is KitaabDesc

        var descriptionInArabic: TextView? = itemView.findViewById(R.id.description_in_arabic)
        var descriptionInUzbek: TextView? = itemView.findViewById(R.id.description_in_uzbek)

        var hadithInArabic: TextView? = itemView.findViewById(R.id.hadith_in_arabic)
        var hadithInUzbek: TextView? = itemView.findViewById(R.id.hadith_in_uzbek)
        var hadithDescription: TextView? = itemView.findViewById(R.id.hadith_description)
        var id = "0"

        fun setSavedSettings() {
            setTextSize()
            (context as? BaabContentsActivity)?.setBackgroundColor()
            setTextColor()
        }

        /**
         * Each text view present in the kitaab header layout gets the one saved colour.
         */
        private fun setTextColor() {
            val color = Config.getTextColor(context)
            descriptionInArabic?.textColor = color
            descriptionInUzbek?.textColor = color
            hadithInArabic?.textColor = color
            hadithInUzbek?.textColor = color
            hadithDescription?.textColor = color
        }

        /**
         * The kitaab description is sized with the Uzbek size even though it is shown in the Quran
         * typeface.
         */
        private fun setTextSize() {
            descriptionInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getArabicTextSize(context))
            descriptionInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
            hadithInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getArabicTextSize(context))
            hadithInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
            hadithDescription?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
        }
    }

    /**
     * Has the same fields as BaabDescriptionHolder, including a required hadith_number view, and
     * the same settings logic.
     */
    inner class KitaabDescriptionHolder(itemView: View, id: Int) : RecyclerView.ViewHolder(
        itemView
    ) {
        var hadithNumber: TextView = itemView.findViewById(R.id.hadith_number)

        var descriptionInArabic: TextView? = itemView.findViewById(R.id.description_in_arabic)
        var descriptionInUzbek: TextView? = itemView.findViewById(R.id.description_in_uzbek)

        var hadithInArabic: TextView? = itemView.findViewById(R.id.hadith_in_arabic)
        var hadithInUzbek: TextView? = itemView.findViewById(R.id.hadith_in_uzbek)
        var hadithDescription: TextView? = itemView.findViewById(R.id.hadith_description)
        var id = "0"

        fun setSavedSettings() {
            setTextSize()
            (context as? BaabContentsActivity)?.setBackgroundColor()
            setTextColor()
        }

        /**
         * Applies the one saved colour to whichever of the five text views exist.
         */
        private fun setTextColor() {
            val color = Config.getTextColor(context)
            descriptionInArabic?.textColor = color
            descriptionInUzbek?.textColor = color
            hadithInArabic?.textColor = color
            hadithInUzbek?.textColor = color
            hadithDescription?.textColor = color
        }

        /**
         * Same pixel-size split as the other holders, so a change to sizing rules must be repeated
         * in all four holder classes.
         */
        private fun setTextSize() {
            descriptionInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getArabicTextSize(context))
            descriptionInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
            hadithInArabic?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getArabicTextSize(context))
            hadithInUzbek?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
            hadithDescription?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                Config.getUzbekTextSize(context))
        }
    }
}
