package uz.hilolnashr.oltin_silsila

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import local.bookserver.BookServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import android.widget.Button
import android.widget.EditText
import uz.hilolnashr.oltin_silsila.activity.LoginActivity
import java.io.File
import uz.hilal.ebook.database.roomBook.AppReadersDatabase
import uz.hilal.ebook.database.roomBook.BaseDatabase
import uz.hilal.ebook.database.roomBook.BookMarkDatabase
import uz.hilal.ebook.database.roomBook.BookmarkViewModel
import uz.hilal.ebook.database.roomBook.RoomBookDatabase
import uz.hilolnashr.oltin_silsila.activity.MainActivity
import uz.hilolnashr.oltin_silsila.activity.SplashActivity
import uz.hilolnashr.oltin_silsila.activity.newActivities.ViewModelHelper
import uz.hilolnashr.oltin_silsila.helper.Network
import java.time.Duration

/**
 * Base of the tests that run the app against the local book server (stubs/server): one server for
 * the JVM, trusted through the JVM's trust store, and the app's server setting pointed at it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowJobIntentService::class])
abstract class ServerTest {

    companion object {
        /**
         * Started on first use and shared by every test in the JVM.
         */
        val server: BookServer by lazy { BookServer.start(0).also { it.trustInThisJvm() } }
    }

    val app: Context get() = RuntimeEnvironment.getApplication()

    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** Creates, starts and resumes an activity; it is destroyed after the test, as its process would end. */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }.get()

    @Before
    fun pointAppAtServer() {
        // commit writes before it returns, so the URL is in place before any activity of the test
        // reads it.
        app.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
            .putString("server_url", server.url()).commit()
        // ViewModelHelper keeps the bookmark model of the first test in the JVM; rebuild it as a new process would.
        ViewModelHelper.bookmarkList = null
        ViewModelHelper.bookmarkViewModel = BookmarkViewModel()
        // This observer is never removed; the model it watches is replaced before each test.
        ViewModelHelper.bookmarkViewModel!!.getListBookmarks().observeForever { ViewModelHelper.bookmarkList = it }
    }

    /** The app's singletons outlive Robolectric's application; drop them as a new process would. */
    @After
    fun dropSingletons() {
        // Newest first, as a back stack unwinds; activities the app already destroyed are left
        // alone.
        opened.asReversed().filterNot { it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        BaseDatabase.destroyDataBase()
        BookMarkDatabase.destroyDataBase()
        AppReadersDatabase.destroyDataBase()
        RoomBookDatabase.destroyDataBase()
        ViewModelHelper.id = null
        // Reset so that a download id set in one test does not carry into the next.
        Network.downloadingBookId = 0
        ShadowJobIntentService.queued.clear()
    }

    /** Runs the main looper until [done] holds: network answers arrive from other threads. */
    fun waitUntil(seconds: Int = 20, done: () -> Boolean) {
        // Long arithmetic: the default 20 s gives 20,000 ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Looper time moves 50 ms so that posted answers run, and the real sleep gives network
            // threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Runs what was posted after done turned true.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the app from its launcher activity, as the launcher does, and returns the main screen. */
    fun launch(): MainActivity {
        val splash = open(SplashActivity::class.java)
        // Three seconds of looper time for the splash screen to start the next screen; if it
        // started none, the next line fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // nextStartedActivity takes the intent off the queue.
        return start(shadowOf(splash).nextStartedActivity) as MainActivity
    }

    /** Starts the activity that [intent] names, as the system would. */
    fun start(intent: Intent): Activity {
        // Needs an explicit component; an implicit intent fails at !!.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return open(type, intent)
    }

    /** The next screen [from] started. */
    fun next(from: Activity): Activity = start(shadowOf(from).nextStartedActivity)

    /** Each row of a list as the texts of its TextViews (buttons included), in layout order. */
    fun rows(list: RecyclerView): List<List<String>> = (0 until list.childCount).map { texts(list.getChildAt(it)) }

    fun texts(view: View): List<String> = when {
        // A hidden view gives nothing, and neither do its children.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and EditTexts are TextViews, so they give their text here.
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The test's own setup: an e-mail account made on the server directly. */
    fun register(email: String, password: String = "secret1") {
        val form = FormBody.Builder().add("username", email).add("password", password)
            .add("confirm_password", password).add("first_name", "Ali").add("last_name", "Valiyev")
            .add("city", "Toshkent").add("phone", "").add("type", "android").add("deviceKey", "").build()
        // Goes to the server directly, not through the app. Any non-2xx answer fails the test, and
        // use closes the response.
        OkHttpClient().newCall(Request.Builder().url(server.url() + "/newapi/site/register").post(form).build())
            .execute().use { check(it.isSuccessful) }
    }

    /** Logs in through the app's login screen and returns the main screen it opens. */
    fun logIn(login: String, password: String = "secret1"): MainActivity {
        val screen = open(LoginActivity::class.java)
        screen.findViewById<EditText>(R.id.username).setText(login)
        screen.findViewById<EditText>(R.id.password).setText(password)
        screen.findViewById<View>(R.id.login).performClick()
        // peek leaves the intent queued, so next() can take it.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        return next(screen) as MainActivity
    }

    /** Runs the work the app gave DownloadService (the system's part). */
    fun runQueuedWork() {
        // Copied and cleared first, so work enqueued while this runs waits for the next call
        // instead of changing the list being walked.
        val work = ShadowJobIntentService.queued.toList()
        ShadowJobIntentService.queued.clear()
        work.forEach { intent ->
            val type = Class.forName(intent.component!!.className).asSubclass(android.app.Service::class.java)
            val service = Robolectric.buildService(type).create().get()
            // getDeclaredMethod finds only methods the service class declares itself. onHandleWork
            // is protected, hence setAccessible. It runs on the test thread.
            type.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }.invoke(service, intent)
        }
    }

    /** Buys [bookId] for [email] (the test's own call), logs in and downloads it through its card; returns the main screen. */
    fun boughtAndDownloaded(email: String, bookId: Int = 236): MainActivity {
        register(email)
        // Recorded before login, so the list shows the book as bought.
        server.recordPurchase(email, bookId)
        val main = logIn(email)
        val list = main.findViewById<RecyclerView>(R.id.books_list)
        waitUntil { list.childCount == 2 && rows(list)[0][1] == main.getString(R.string.bought) }
        // Assumes a two-book list: 236 is the first row and any other id is the second.
        val position = if (bookId == 236) 0 else 1
        list.getChildAt(position).findViewById<Button>(R.id.buy_button).performClick()
        // The click only queues work through JobIntentService; this runs it.
        runQueuedWork()
        waitUntil { File(main.applicationInfo.dataDir, "media/$bookId").length() > 0 &&
            list.getChildAt(position).findViewById<Button>(R.id.buy_button).text == main.getString(R.string.read) }
        return main
    }
}
