package uz.hilolnashr.oltin_silsila

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.androidnetworking.AndroidNetworking
import com.chibatching.kotpref.Kotpref

import java.util.concurrent.Executor

import net.sqlcipher.database.SQLiteDatabase

import uz.hilolnashr.oltin_silsila.utils.RemoteConfigUtils

/**
 * The application class named in the manifest; it sets up what the screens use before any of them
 * starts.
 */
class App : Application() {

    companion object {
        lateinit var context: Context
        lateinit var application: Application

        /**
         * Network responses are delivered on the main thread, because their callbacks touch views.
         */
        val networkExecutor: Executor = Executor { Handler(Looper.getMainLooper()).post(it) }
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        application = this
        Kotpref.init(this)
        AndroidNetworking.initialize(this)
        SQLiteDatabase.loadLibs(this)
        RemoteConfigUtils.init()
    }
}
