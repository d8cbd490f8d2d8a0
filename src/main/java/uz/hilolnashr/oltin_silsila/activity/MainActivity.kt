package uz.hilolnashr.oltin_silsila.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.jetbrains.anko.startActivity
import uz.hilal.ebook.database.roomBook.BaseVModel
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.extension.alert
import uz.hilolnashr.oltin_silsila.helper.CommonPrefModel
import uz.hilolnashr.oltin_silsila.helper.Config
import uz.hilolnashr.oltin_silsila.helper.Network

/**
 * Request code 199, used to identify the result of an email request.
 */
internal const val REQUEST_CODE_EMAIL = 199

/**
 * The book cards (kitaabsAdapter over the stored list) and the drawer with the screens only this
 * activity opens. Each resume reloads the server's list, so a log in shows the account's purchases.
 */
class MainActivity : BaseActivity() {

    val baseVModel: BaseVModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        initializeToolbar(getString(R.string.app_name), false)

        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        findViewById<Toolbar>(R.id.toolbar_my).apply {
            navigationIcon = DrawerArrowDrawable(this@MainActivity)
            setNavigationOnClickListener { drawerLayout.openDrawer(GravityCompat.START) }
        }

        val booksList = findViewById<RecyclerView>(R.id.books_list)
        booksList.layoutManager = LinearLayoutManager(this)
        booksList.adapter = kitaabsAdapter
        baseVModel.getList().observe(this) { kitaabsAdapter.setList(ArrayList(it)) }

        val navView = findViewById<NavigationView>(R.id.nav_view)
        navView.menu.findItem(R.id.nav_night_mode).isChecked = CommonPrefModel.darkMode
        navView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_about -> startActivity<AboutActivity>()
                R.id.nav_for_app_readers -> startActivity<ForAppReadersActivity>()
                R.id.nav_bookmarks -> startActivity<BookmarksActivity>()
                R.id.nav_login -> if (Config.isLoggedIn(this)) {
                    // Network.logout clears this progress bar when the server answers.
                    enableProgressBar(true, drawerLayout)
                    Network.logout(this) { if (it) runOnUiThread { refresh() } }
                } else {
                    startActivity<LoginActivity>()
                }
                R.id.nav_night_mode -> {
                    // Stored for SplashActivity, and applied now as it does (the activity is recreated).
                    CommonPrefModel.darkMode = !CommonPrefModel.darkMode
                    AppCompatDelegate.setDefaultNightMode(
                        if (CommonPrefModel.darkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
                    )
                }
            }
            drawerLayout.closeDrawers()
            true
        }

        registerReceiver(downloadBroadcastReceiver, downloadServiceIntentFilter)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadBroadcastReceiver)
    }

    fun subscribePayment(id: String) {
        MainActivity.subscribePayment(this, id)
    }

    // The drawer and the cards follow the session at once; the list is then reloaded for it.
    private fun refresh() {
        findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_login)
            .setTitle(if (Config.isLoggedIn(this)) R.string.logout else R.string.login)
        kitaabsAdapter.notifyDataSetChanged()
        loadBooksList(this)
    }

    companion object {

        /**
         * Pays for the book with the account through the server, shows its answer and reloads the
         * list. Reached from every screen with book cards (this one and KitaabDescriptionActivity).
         */
        fun subscribePayment(activity: BaseActivity, id: String) {
            // Network.buy clears this progress bar when the server answers.
            activity.enableProgressBar(true, activity.findViewById(R.id.books_list))
            Network.buy(activity, id.toInt()) { response ->
                activity.alert(response)
                loadBooksList(activity)
            }
        }

        /**
         * Replaces the stored list with the server's list for this session; the list's observers
         * show it. Each book's description and contents go to Config for its details screen.
         * Without an answer (offline) the stored list stays.
         */
        fun loadBooksList(activity: BaseActivity) {
            val baseVModel = ViewModelProvider(activity).get(BaseVModel::class.java)
            Network.getSilsilaBooksListModel(activity) { baseModel ->
                baseModel ?: return@getSilsilaBooksListModel
                baseModel.data.forEach {
                    Config.setBookDescription(activity, it.id.toInt(), it.description ?: "")
                    Config.setBookContents(activity, it.id.toInt(), it.contents ?: "")
                }
                baseVModel.deleteList()
                baseVModel.insertList(baseModel.data)
            }
        }
    }
}
