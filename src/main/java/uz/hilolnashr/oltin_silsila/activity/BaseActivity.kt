package uz.hilolnashr.oltin_silsila.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.LinkedHashMap

import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.newAdapters.NewMainAdapter
import uz.hilolnashr.oltin_silsila.helper.Db
import uz.hilolnashr.oltin_silsila.helper.Network

private const val PROGRESS_TAG = "layout_progressbar"

/**
 * Common ground of the app's screens: the toolbar, the progress overlay, logging in, and the book
 * cards with their download progress.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Book cards; the list stays empty until setList is called.
     */
    val kitaabsAdapter: NewMainAdapter by lazy { NewMainAdapter(this, emptyList()) }

    /**
     * Hands DownloadService's progress broadcasts to kitaabsAdapter.
     */
    val downloadBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            kitaabsAdapter.onReceive(context, intent)
        }
    }

    val downloadServiceIntentFilter = IntentFilter("uz.hilolnashr.oltin_silsila.download_action")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads SQLCipher and, for BaabContentsActivity, the bookmarks its adapter shows
        Db.initializeSQLCipher(this)
    }

    /**
     * Sets the title of layout_toolbar (kept from the layout when null) and, with enableBack, a back
     * arrow that closes the screen. The toolbar is not made the support action bar: screens inflate
     * their menus into it themselves. A screen without the toolbar is left as it is.
     */
    open fun initializeToolbar(title: String? = null, enableBack: Boolean = true) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_my) ?: return
        title?.let { findViewById<TextView>(R.id.toolbar_title)?.text = it }
        if (enableBack) {
            toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back)
            toolbar.setNavigationOnClickListener { finish() }
        }
    }

    /**
     * Shows the column data of KitaabsBaseActivity's screens, which override it.
     */
    open fun setAdapterData(data: LinkedHashMap<String, ArrayList<String>>) {
    }

    /**
     * Shows or removes layout_progressbar over the given view. Safe from any thread and with a null
     * view; showing twice adds it once. A scroll view or a list takes no extra child, so over those
     * it goes into the nearest enclosing FrameLayout.
     */
    fun enableProgressBar(enable: Boolean, view: ViewGroup?) {
        runOnUiThread {
            val host = if (view is ScrollView || view is NestedScrollView || view is RecyclerView) {
                generateSequence(view.parent) { it.parent }
                    .firstOrNull { it is FrameLayout && it !is ScrollView && it !is NestedScrollView } as? ViewGroup
            } else view
            val shown = host?.children?.firstOrNull { it.tag == PROGRESS_TAG }
            if (enable && host != null && shown == null) {
                host.addView(layoutInflater.inflate(R.layout.layout_progressbar, host, false).apply { tag = PROGRESS_TAG })
            } else if (!enable && shown != null) {
                host?.removeView(shown)
            }
        }
    }

    /**
     * Logs in through Network.login, which stores the session. On success the main screen is opened
     * afresh in place of the screens before it; on failure the progress is removed (Network shows
     * the error).
     */
    fun login(login: String, password: String, parentLayout: ViewGroup) {
        enableProgressBar(true, parentLayout)
        Network.login(this, login, password, parentLayout) { isSuccess ->
            if (isSuccess) {
                startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                finish()
            } else {
                enableProgressBar(false, parentLayout)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
