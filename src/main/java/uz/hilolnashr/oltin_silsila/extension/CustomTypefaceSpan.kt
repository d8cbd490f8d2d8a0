package uz.hilolnashr.oltin_silsila.extension

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import uz.hilolnashr.oltin_silsila.helper.Config

/**
 * Draws the spanned text in the given typeface; getInstance gives one in the Arabic (me_quran)
 * font.
 */
class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

    /**
     * Measuring with the same typeface as drawing keeps the text widths right, so lines break
     * where the glyphs really end.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

    companion object {
        fun getInstance(context: Context) = CustomTypefaceSpan(Config.getMeQuranTypeface(context))
    }
}
