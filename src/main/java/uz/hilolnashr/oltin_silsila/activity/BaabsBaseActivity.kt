/*
 * Toolbar setup uses the intent's "title" extra when no title is passed.
 */
package uz.hilolnashr.oltin_silsila.activity

open class BaabsBaseActivity : BaseActivity() {
    override fun initializeToolbar(title: String?, enableBack: Boolean) {
        super.initializeToolbar(title ?: intent?.getStringExtra("title"), enableBack)
    }
}
