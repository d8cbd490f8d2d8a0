/*
 * Shows the about screen. It sets the toolbar title, renders the about_app string resource as HTML
 * in the Quran typeface, and makes links in that text tappable.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.databinding.ActivityAboutBinding
import uz.hilolnashr.oltin_silsila.helper.Config

class AboutActivity : BaseActivity() {
    lateinit var binding: ActivityAboutBinding
    /**
     * Loaded on first access, which happens in onCreate after the context is ready.
     */
    private val typeface: Typeface by lazy { Config.getMeQuranTypeface(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeToolbar(getString(R.string.about), true)

        // Legacy mode separates block-level HTML elements with blank lines.
        binding.aboutText.text = HtmlCompat.fromHtml(resources.getString(R.string.about_app), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.aboutText.typeface = typeface
        // Without this movement method, links parsed from the HTML are shown but do not respond to
        // taps.
        binding.aboutText.movementMethod = LinkMovementMethod.getInstance()
    }
}
