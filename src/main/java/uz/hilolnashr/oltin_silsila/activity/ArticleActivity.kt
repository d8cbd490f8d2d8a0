/*
 * Shows an article from its launching intent: the "title" extra goes to the toolbar, and the
 * "content" extra is rendered as HTML.
 */
package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import androidx.core.text.HtmlCompat
import uz.hilolnashr.oltin_silsila.databinding.ActivityArticleBinding

class ArticleActivity : BaseActivity() {
    lateinit var binding: ActivityArticleBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeToolbar(intent?.getStringExtra("title"))

        // A missing "content" extra renders as empty text.
        binding.articleText.text = HtmlCompat.fromHtml(intent?.getStringExtra("content") ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
