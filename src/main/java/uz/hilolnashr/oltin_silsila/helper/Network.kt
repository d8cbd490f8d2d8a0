/*
 * Wraps every HTTP call the app makes to the books server: account requests, purchase, fetching
 * the bought and series book lists, and one file download at a time with a progress notification.
 * Each method builds a URL from Config.serverUrl plus a fixed path, starts an asynchronous
 * AndroidNetworking request, and reports through the caller's callback from the listener. Most
 * account methods pair a progress bar the caller shows with enableProgressBar(false, ...) in the
 * listener, and route HTTP failures through the private error mapper. Download state (the active
 * book id and the notification builder and manager) lives in the object's fields, shared by
 * downloadFile, its listeners and cancelCurrentDownload.
 */
package uz.hilolnashr.oltin_silsila.helper

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.ViewGroup

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.StringRequestListener

import es.dmoral.prefs.Prefs

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.TlsVersion

import org.json.JSONArray
import org.json.JSONObject

import uz.hilolnashr.oltin_silsila.App
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.BaseActivity
import uz.hilolnashr.oltin_silsila.activity.MainActivity
import uz.hilolnashr.oltin_silsila.extension.alert
import uz.hilolnashr.oltin_silsila.manager.HilolManager
import uz.hilolnashr.oltin_silsila.room.kitaabRoom.BaseModel

/**
 * Singleton holding no per-request state except the download fields below, so two concurrent
 * downloads would overwrite each other's builder and id.
 */
object Network {

    /**
     * Media id of the download in progress, or 0 when none runs; the download listener reads it to
     * tell a user cancel (already 0) from a real failure.
     */
    var downloadingBookId = 0
    /**
     * Null until the first downloadFile call; replaced on every new download, and reused by
     * progress, completion, error and cancel updates.
     */
    var notificationBuilder: NotificationCompat.Builder? = null
    var notificationManagerCompat: NotificationManagerCompat? = null
    /**
     * One fixed id for every download notification, so each update replaces the previous one and
     * only one download notification can exist.
     */
    private const val DOWNLOAD_NOTIFICATION_ID = 1

    /**
     * The server's raw string reply goes to successCallback unparsed; on failure only the
     * status-code alert appears and successCallback is never called.
     */
    fun buy(activity: BaseActivity, kitaabId: Int, successCallback: (response: String) -> Unit) {
        val buyUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/site/payment"

        // Runs on App.networkExecutor; the "buy" tag lets the request be cancelled by that name.
        AndroidNetworking
            .get(buyUrl)
            .addQueryParameter("sessionID", Config.getSessionId(activity))
            .addQueryParameter("id", kitaabId.toString())
            .setTag("buy")
            .setExecutor(App.networkExecutor)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsString(object : StringRequestListener {
                // Hides the progress bar attached to the books_list view before handing over the
                // reply.
                override fun onResponse(response: String) {
                    activity.enableProgressBar(false, activity.findViewById(R.id.books_list))
                    successCallback(response)
                }

                // Hides the same progress bar, then shows the alert chosen from the HTTP status by
                // error().
                override fun onError(anError: ANError) {
                    activity.enableProgressBar(false, activity.findViewById(R.id.books_list))
                    error(activity, anError)
                }
            })
    }


    /**
     * Must clear downloadingBookId before cancelling: the cancel makes the download's onError run,
     * and a 0 id there suppresses the failure notification and the (-1, 1) progress call.
     */
    fun cancelCurrentDownload(context: Context) {
        downloadingBookId = 0
        AndroidNetworking.cancel("downloadBook")
        // Posts a "cancelled" state with an indeterminate bar, then the cancel below removes the
        // notification under the same id.
        notificationBuilder?.let { builder ->
            builder.setAutoCancel(true)
            builder.setContentText(context.getString(R.string.cancelled))
            builder.setProgress(100, 0, true)
            notificationManagerCompat?.notify(DOWNLOAD_NOTIFICATION_ID, builder.build())
        }
        // Runs even when no download was ever started; with a null manager nothing happens.
        notificationManagerCompat?.cancel(DOWNLOAD_NOTIFICATION_ID)
    }


    /**
     * Saves the file as Utils.getDownloadPath(context)/<mediaId>, so the file name is the decimal
     * media id, and reports progress as (bytesDownloaded, totalBytes); the pairs (1, 1) mean
     * finished and (-1, 1) mean failed.
     */
    fun downloadFile(context: Context, mediaId: Int, title: String, progressCallback: (Long, Long) -> Unit) {

        val notificationTitle = "$title (Tas-ix)"

        val contentIntent = Intent(context, MainActivity::class.java)
        contentIntent.apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // Request code equals the notification id and FLAG_UPDATE_CURRENT replaces the extras of
        // an earlier intent with the same code, so taps on any download notification open the same
        // MainActivity.
        val pIntent = PendingIntent.getActivity(context, DOWNLOAD_NOTIFICATION_ID, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT)


        notificationManagerCompat = NotificationManagerCompat.from(context)

        // Builder is created and shown at 0% before the request starts, so the user sees the
        // notification even if the first progress callback is slow.
        notificationBuilder = Utils.createNotificationBuilder(context, "downloader_channel").apply {
            setContentIntent(pIntent)
            setTicker("Start downloading from the server")
            setAutoCancel(false)
            setOnlyAlertOnce(true)
            setSmallIcon(R.mipmap.ic_app)
            setContentTitle(notificationTitle)
            setContentText("0%")
            setProgress(100, 0, false)
            // Inside apply, build() is the builder's own; the first notify creates the
            // notification the later updates overwrite.
            notificationManagerCompat?.notify(DOWNLOAD_NOTIFICATION_ID, build())
        }

        // Session id and media id go straight into the query string; the session id is not
        // URL-encoded here.
        val downloadUrl = "${Config.serverUrl(context, "https://books-api.example")}/newapi/site/downloadmedia?sessionID=${Config.getSessionId(context)}&id=$mediaId"

        // Set before startDownload so a cancel issued at once still finds a non-zero id to reset.
        downloadingBookId = mediaId
        // Not given App.networkExecutor, unlike most requests here, and tagged "downloadBook" to
        // match cancelCurrentDownload.
        AndroidNetworking.download(downloadUrl, Utils.getDownloadPath(context), mediaId.toString())
            .setTag("downloadBook")
            .setPriority(Priority.MEDIUM)
            .build()
            .setDownloadProgressListener { bytesDownloaded, totalBytes ->

                if (totalBytes > 0) {
                    // Stores the total size on every progress tick; only a positive total is
                    // stored, since an unknown length arrives as zero or below.
                    Config.setBookSize(context, mediaId, totalBytes)
                }
                // Percent through a double to avoid Long overflow and integer truncation too
                // early, e.g. 512 of 2048 bytes gives 51200.0 / 2048 = 25; an unknown total gives
                // 0%.
                val progress = if (totalBytes > 0) (bytesDownloaded.toDouble() * 100 / totalBytes).toInt() else 0
                // setOnlyAlertOnce keeps these frequent updates silent after the first alert.
                notificationBuilder?.let { builder ->
                    builder.setContentText("$progress%")
                    builder.setProgress(100, progress, false)
                    notificationManagerCompat?.notify(DOWNLOAD_NOTIFICATION_ID, builder.build())
                }
                // Called on every tick even when the total is unknown, so callers must handle
                // totalBytes ≤ 0.
                progressCallback(bytesDownloaded, totalBytes)
            }
            .startDownload(object : DownloadListener {

                // Clears the active id first so a cancel arriving after completion is treated as
                // nothing to cancel.
                override fun onDownloadComplete(response: Response, filePath: String) {
                    downloadingBookId = 0
                    // Saves the DBToken response header per media id, falling back to the literal
                    // "AA" when the header is absent.
                    Config.setDbToken(context, mediaId, response.header("DBToken") ?: "AA")
                    notificationBuilder?.let { builder ->
                        builder.setContentTitle(notificationTitle)
                        builder.setSmallIcon(R.mipmap.ic_app)
                        builder.setAutoCancel(true)
                        builder.setContentText(context.getString(R.string.download_finished))
                        // setProgress(0, 0, false) removes the progress bar from the finished
                        // notification.
                        builder.setProgress(0, 0, false)
                        notificationManagerCompat?.notify(DOWNLOAD_NOTIFICATION_ID, builder.build())
                    }
                    // (1, 1) is the completion signal callers read as 100%.
                    progressCallback(1, 1)
                    Log.i("i", "Download completed")
                }

                // The library may pass null here, hence the nullable parameter and the safe calls
                // below.
                override fun onError(error: ANError?) {
                    if (downloadingBookId > 0) {
                        notificationBuilder?.let { builder ->
                            builder.setContentTitle(notificationTitle)
                            builder.setSmallIcon(R.mipmap.ic_app)
                            builder.setAutoCancel(true)
                            builder.setContentText(context.getString(R.string.download_error))
                            builder.setProgress(0, 0, false)
                            notificationManagerCompat?.notify(DOWNLOAD_NOTIFICATION_ID, builder.build())
                        }
                        // A cancel (downloadingBookId already 0) is not reported as a failure.
                        progressCallback(-1, 1)
                    }
                    // Reset in both branches so a later download starts from a clear state.
                    downloadingBookId = 0
                    // Reads the error body only for the log; with no response the text is
                    // "unknown".
                    val errorText = error?.response?.body()?.string() ?: "unknown"
                    Log.e("e", "Download Error: $errorText")
                }
            })
    }

    /**
     * Success is read from data.status[0].status: Boolean true logs the user out and reports true,
     * Boolean false shows data.status[0].msg; a string "true" or any other shape falls to the
     * unknown-error branch.
     */
    fun forgotPasswordByEmail(activity: BaseActivity, email: String, callback: (isSuccess: Boolean) -> Unit) {

        val loginUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/site/forgotpassword"

        // Shown here and hidden in both listener paths, so the caller must not toggle it
        // separately.
        activity.enableProgressBar(true, activity.findViewById(R.id.forgot_password_layout))

        AndroidNetworking.post(loginUrl)
            .addBodyParameter("email", email.trim())
            .setTag("Forgot password")
            .setExecutor(App.networkExecutor)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {

                // Hides the progress bar before any branch, so every outcome leaves the form
                // usable.
                override fun onResponse(response: JSONObject) {
                    activity.enableProgressBar(false, activity.findViewById(R.id.forgot_password_layout))

                    // Branch order matters: a reply with both "error" and "data" keys takes the
                    // "error" branch, which only alerts and does not call the callback.
                    when {
                        response.has("error") -> {
                            activity.alert(activity.getString(R.string.authorization_error))
                        }
                        // The safe casts make any missing or wrongly typed level yield null, which
                        // is neither true nor false, e.g. {"data":{"status":{}}} fails the
                        // JSONArray cast and reaches the else branch.
                        response.has("data") && (((response.get("data") as? JSONObject)?.get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("status") == true -> {
                            Config.logout(activity)
                            callback(true)
                        }
                        // A non-Boolean value such as the string "false" does not match this
                        // branch either.
                        response.has("data") && (((response.get("data") as? JSONObject)?.get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("status") == false -> {
                            // Falls back to a fixed message when msg is missing or not a String.
                            val msg = (((response.get("data") as? JSONObject)?.get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("msg") as? String ?: "Noma'lum xatolik"
                            activity.alert(msg)
                            callback(false)
                        }
                        else -> {
                            // Callback runs before the alert here, the reverse of the msg branch;
                            // callers should not depend on the alert being visible when the
                            // callback fires.
                            callback(false)
                            activity.alert(R.string.unknown_error)
                        }
                    }
                }

                // The callback reports failure before the progress bar is hidden and the status
                // alert is shown.
                override fun onError(anError: ANError) {
                    callback(false)
                    activity.enableProgressBar(false, activity.findViewById(R.id.forgot_password_layout))
                    error(activity, anError)
                }
            })
    }

    /**
     * Same reply handling as forgotPasswordByEmail, but sends the trimmed phone as "username" with
     * type "oltinsilsila", and the caller supplies the view that owns the progress bar.
     */
    fun forgotPasswordByPhone(
        activity: BaseActivity,
        phone: String,
        view: ViewGroup,
        callback: (isSuccess: Boolean) -> Unit
    ) {

        val loginUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/site/forgotpassphone"

        // The same view is passed to both hide calls in the listener.
        activity.enableProgressBar(true, view)

        AndroidNetworking.post(loginUrl)
            .addBodyParameter("username", phone.trim())
            .addBodyParameter("type", "oltinsilsila")
            .setTag("Forgot phone number")
            .setExecutor(App.networkExecutor)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {

                // A Boolean true status logs the user out before calling back, exactly as in the
                // email variant.
                override fun onResponse(response: JSONObject) {
                    activity.enableProgressBar(false, view)

                    when {
                        response.has("error") -> {
                            activity.alert(activity.getString(R.string.authorization_error))
                        }
                        // Path data.status[0].status, compared against the Boolean true.
                        response.has("data") && (((response.get("data") as? JSONObject)?.get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("status") == true -> {
                            Config.logout(activity)
                            callback(true)
                        }
                        response.has("data") && (((response.get("data") as? JSONObject)?.get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("status") == false -> {
                            val msg = (((response.get("data") as? JSONObject)?.get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("msg") as? String ?: "Noma'lum xatolik"
                            activity.alert(msg)
                            callback(false)
                        }
                        else -> {
                            callback(false)
                            activity.alert(R.string.unknown_error)
                        }
                    }
                }

                override fun onError(anError: ANError) {
                    callback(false)
                    activity.enableProgressBar(false, view)
                    error(activity, anError)
                }
            })
    }

    /**
     * Same request shape and reply parsing as forgotPasswordByPhone, adding trimmed password and
     * confirmation; unlike the two forgot-password methods, a true status does not log the user
     * out.
     */
    fun resetPassOnPhone(
        activity: BaseActivity,
        phone: String,
        password: String,
        confirmPassword: String,
        view: ViewGroup,
        callback: (isSuccess: Boolean) -> Unit
    ) {

        // Shares the "Forgot phone number" tag with forgotPasswordByPhone, so cancelling by that
        // tag affects both.
        val loginUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/site/resetpassonphone"

        activity.enableProgressBar(true, view)

        AndroidNetworking.post(loginUrl)
            .addBodyParameter("username", phone.trim())
            .addBodyParameter("password", password.trim())
            .addBodyParameter("confirm_password", confirmPassword.trim())
            .addBodyParameter("type", "oltinsilsila")
            .setTag("Forgot phone number")
            .setExecutor(App.networkExecutor)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {

                override fun onResponse(response: JSONObject) {
                    activity.enableProgressBar(false, view)

                    // As in the other account methods, the "error" branch only alerts and leaves
                    // the callback uncalled.
                    when {
                        response.has("error") -> {
                            activity.alert(activity.getString(R.string.authorization_error))
                        }
                        // Success needs the Boolean true at data.status[0].status.
                        response.has("data") && (((response.get("data") as? JSONObject)?.get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("status") == true -> {
                            callback(true)
                        }
                        response.has("data") && (((response.get("data") as? JSONObject)?.get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("status") == false -> {
                            val msg = (((response.get("data") as? JSONObject)?.get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("msg") as? String ?: "Noma'lum xatolik"
                            activity.alert(msg)
                            callback(false)
                        }
                        else -> {
                            callback(false)
                            activity.alert(R.string.unknown_error)
                        }
                    }
                }

                override fun onError(anError: ANError) {
                    callback(false)
                    activity.enableProgressBar(false, view)
                    error(activity, anError)
                }
            })
    }

    /**
     * Calls back with the media ids of all ordered items, or null on a reply without "data" or on
     * any network error.
     */
    fun getBoughtBooksList(activity: BaseActivity, callback: (booksIDs: ArrayList<Int>?) -> Unit) {

        // Requires a logged-in session; the id is appended unencoded.
        val boughtBooksListUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/order/history?sessionID=${Config.getSessionId(activity)}"

        AndroidNetworking.get(boughtBooksListUrl)
            .setTag("boughtBooksList")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {

                // The drawer's progress bar is hidden only on a reply; the error path leaves it as
                // the caller set it.
                override fun onResponse(response: JSONObject) {
                    activity.enableProgressBar(false, activity.findViewById(R.id.drawerLayout))

                    // parseBookIds reads "data" with get, so this has() check guarantees the key
                    // exists.
                    if (response.has("data")) {
                        callback(parseBookIds(response))
                    } else {
                        callback(null)
                    }
                }

                // Failures are only logged; no alert is shown for this background fetch.
                override fun onError(anError: ANError) {
                    anError.printStackTrace()
                    callback(null)
                }
            })
    }

    /**
     * Returns series entries keyed by their numeric ID in server order, or null on error or when
     * "data" is absent.
     */
    fun getSilsilaBooksList(activity: BaseActivity, callback: (booksIDs: LinkedHashMap<Int, JSONObject>?) -> Unit) {

        // The session id is added only for a logged-in user, so anonymous users get the public
        // list.
        val silsilaBooksListUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/silsila${
            if (Config.isLoggedIn(activity)) {
                "?sessionID=${Config.getSessionId(activity)}"
            } else {
                ""
            }
        }"

        // Reuses the "boughtBooksList" tag, so cancelling by that tag stops this request,
        // getBoughtBooksList and getSilsilaBooksListModel alike.
        AndroidNetworking.get(silsilaBooksListUrl)
            .setTag("boughtBooksList")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {

                // Mirrors getBoughtBooksList: progress bar hidden on reply only, null for a reply
                // without data.
                override fun onResponse(response: JSONObject) {
                    activity.enableProgressBar(false, activity.findViewById(R.id.drawerLayout))

                    if (response.has("data")) {
                        callback(parseSilsilaBookIds(response))
                    } else {
                        callback(null)
                    }
                }

                override fun onError(anError: ANError) {
                    anError.printStackTrace()
                    callback(null)
                }
            })
    }

    /**
     * On success stores the session through Config.login and reports true; server-side refusals
     * arrive as HTTP errors and are mapped by error().
     */
    fun login(activity: BaseActivity, username: String, password: String, parentLayout: ViewGroup, callback: (isSuccess: Boolean) -> Unit) {

        val loginUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/site/login"

        // Adds a leading '+' to a phone-like username, e.g. "123" becomes "+123" when
        // Utils.isPhone accepts it; an e-mail or name passes unchanged. signUp does the opposite
        // and strips the '+'.
        val phone = if (Utils.isPhone(username) && username[0] != '+') "+$username" else username

        // Sends the HilolManager public key as deviceKey, while confirmSmsCode, logout and signUp
        // send Utils.getDeviceKey; the !! throws if HilolManager has no instance.
        AndroidNetworking.post(loginUrl)
            .addBodyParameter("deviceKey", HilolManager.getInstance()!!.getPublicKey())
            .setOkHttpClient(
                OkHttpClient.Builder()
                    .connectionSpecs(
                        Collections
                            .singletonList(
                                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                    .tlsVersions(TlsVersion.TLS_1_2)
                                    .cipherSuites(
                                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256
                                    )
                                    .build()
                            )
                    )
                    .build()
            )
            .addBodyParameter("username", phone)
            .addBodyParameter("password", password)
            .addBodyParameter("type", "oltinsilsila")
            .addBodyParameter("os", "android")
            .addBodyParameter("ver", activity.getString(R.string.app_version))
            .addHeaders("Content-Type", "application/x-www-form-urlencoded")
            .setTag("Login")
            .setExecutor(App.networkExecutor)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {

                // The progress bar in parentLayout is hidden first on every reply.
                override fun onResponse(response: JSONObject) {
                    activity.enableProgressBar(false, parentLayout)

                    // A reply with an "error" key only alerts; the callback is not called.
                    if (response.has("error")) {
                        activity.alert(activity.getString(R.string.authorization_error))
                    } else if (response.has("data")) {
                        // sessionID may be absent or non-string and is passed on as null in that
                        // case.
                        val sessionID = (response.get("data") as JSONObject?)?.get("sessionID") as? String
                        // userID has no fallback: a missing key makes JSONObject.get throw, and a
                        // non-string value fails the cast.
                        val userID = (response.get("data") as JSONObject?)?.get("userID") as String
                        // Config.login receives both ids before the callback, so callers see the
                        // logged-in state when they are told of success.
                        Config.login(activity, sessionID, userID)
                        callback(true)
                    } else {
                        callback(false)
                        activity.alert(R.string.unknown_error)
                    }
                }

                override fun onError(anError: ANError) {
                    callback(false)
                    activity.enableProgressBar(false, parentLayout)
                    error(activity, anError)
                }
            })
    }

    /**
     * restoringPassword picks the endpoint, "confirmation" for a password reset and "confirm" for
     * sign-up; only an explicit Boolean false status counts as failure.
     */
    fun confirmSmsCode(activity: BaseActivity, username: String, code: String, restoringPassword: Boolean, callback: (isSuccess: Boolean) -> Unit) {

        // The same deviceKey, type, os and ver fields as logout and signUp go in the body below.
        val loginUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/site/${if (restoringPassword) "confirmation" else "confirm"}"

        // The username is sent as given, without the '+' handling login and signUp apply.
        AndroidNetworking.post(loginUrl)
            .addBodyParameter("deviceKey", Utils.getDeviceKey(activity))
            .addBodyParameter("username", username)
            .addBodyParameter("code", code)
            .addBodyParameter("type", "oltinsilsila")
            .addBodyParameter("os", "android")
            .addBodyParameter("ver", activity.getString(R.string.app_version))
            .addHeaders("Content-Type", "application/x-www-form-urlencoded")
            .setTag("ConfirmSignUp")
            .setExecutor(App.networkExecutor)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {

                override fun onResponse(response: JSONObject) {

                    // Both sides of the elvis look up the same id, so the view is null whenever
                    // the layout lacks activity_confirm_sms.
                    activity.enableProgressBar(
                        false, activity.findViewById(R.id.activity_confirm_sms)
                            ?: activity.findViewById(R.id.activity_confirm_sms)
                    )

                    when {
                        response.has("error") -> {
                            activity.alert(activity.getString(R.string.authorization_error))
                        }
                        // The "data" value is hard-cast to JSONObject; a different type throws and
                        // lands in the catch below.
                        response.has("data") -> {
                            try {
                                // A missing status array, entry or field yields null here.
                                val status = (((response.get("data") as JSONObject).get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("status")

                                // Only the Boolean false fails; null or any other value reaches
                                // the else branch and reports success, e.g. {"data":{}} gives
                                // callback(true).
                                if (status == false) {
                                    callback(false)
                                    activity.alert(
                                        ((((response.get("data") as JSONObject).get("status") as? JSONArray)?.get(0) as? JSONObject)?.get("msg") as? String)
                                            ?: activity.getString(R.string.unknown_error)
                                    )
                                } else {
                                    callback(true)
                                }
                            } catch (th: Throwable) {
                                // Any parse exception is logged and shown as unknown error.
                                th.printStackTrace()
                                callback(false)
                                activity.alert(R.string.unknown_error)
                            }
                        }
                        else -> {
                            callback(false)
                            activity.alert(R.string.unknown_error)
                        }
                    }
                }

                override fun onError(anError: ANError) {
                    callback(false)
                    activity.enableProgressBar(false, activity.findViewById(R.id.activity_confirm_sms))
                    error(activity, anError)
                }
            })
    }


    /**
     * Clears the local session through Config.logout only when the server reply holds "data";
     * after a network error or an "error" key the app stays logged in.
     */
    fun logout(activity: BaseActivity, callback: (isSuccess: Boolean) -> Unit) {

        val logoutUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/site/logout"

        // Sends the current session id and device key so the server can release this device.
        AndroidNetworking
            .post(logoutUrl)
            .addBodyParameter("deviceKey", Utils.getDeviceKey(activity))
            .addBodyParameter("sessionID", Config.getSessionId(activity))
            .addBodyParameter("os", "android")
            .addBodyParameter("ver", activity.getString(R.string.app_version))
            .setTag("Logout")
            .setExecutor(App.networkExecutor)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(response: JSONObject) {
                    activity.enableProgressBar(false, activity.findViewById(R.id.drawerLayout))

                    when {
                        response.has("error") -> {
                            Log.e("tag", response.toString())
                            activity.alert(activity.getString(R.string.logout_error))
                        }
                        // Local logout happens before the callback, so the caller sees the
                        // logged-out state.
                        response.has("data") -> {
                            Config.logout(activity)
                            callback(true)
                        }
                        else -> {
                            callback(false)
                            activity.alert(R.string.unknown_error)
                        }
                    }
                }

                override fun onError(anError: ANError) {
                    callback(false)
                    activity.enableProgressBar(false, activity.findViewById(R.id.drawerLayout))

                    error(activity, anError)
                }
            })
    }

    /**
     * Shared failure path for buy, login, confirmation, logout and the password methods; it only
     * alerts and logs, and callers call back themselves.
     */
    private fun error(activity: BaseActivity, anError: ANError) {
        // ANError.errorCode is the HTTP status when the server answered; 401, 402 and 403 each get
        // their own message.
        when (anError.errorCode) {
            401 -> {
                activity.alert(activity.getString(R.string.login_or_password_incorrect))
            }
            402 -> {
                activity.alert(activity.getString(R.string.number_of_devices_limit_reached))
            }
            403 -> {
                activity.alert(activity.getString(R.string.user_has_been_blocked))
            }
            else -> {
                activity.alert(R.string.authorization_error)
            }
        }
        // The stack trace is logged for every code, including the mapped ones.
        anError.printStackTrace()
    }

    /**
     * Takes a plain Activity, so unlike the other account methods it neither hides a progress bar
     * nor uses error(); success is errcode 0 in data.status[0].
     */
    fun signUp(
        activity: Activity,
        username: String,
        password: String,
        confirmPassword: String,
        firstName: String,
        lastName: String,
        city: String,
        phone: String,
        callback: (isSuccess: Boolean) -> Unit
    ) {

        // Phone-like usernames go to "registerphone", all others to "register".
        val signUpUrl =
            "${Config.serverUrl(activity, "https://books-api.example")}/newapi/site/${if (Utils.isPhone(username)) "registerphone" else "register"}"

        // The '+' is stripped, e.g. "+123" is sent as "123", while login adds it back.
        var usernameOrPhone = username

        // Only a leading '+' is removed; the rest is sent unchanged.
        if (Utils.isPhone(usernameOrPhone)) {
            if (usernameOrPhone[0] == '+')
                usernameOrPhone =
                    usernameOrPhone.subSequence(1, username.length).toString()
        }

        // Here "type" is "android", while login and confirmation send "oltinsilsila".
        AndroidNetworking.post(signUpUrl)
            .addBodyParameter("deviceKey", Utils.getDeviceKey(activity))
            .addBodyParameter("username", usernameOrPhone)
            .addBodyParameter("password", password)
            .addBodyParameter("confirm_password", confirmPassword)
            .addBodyParameter("type", "android")
            .addBodyParameter("first_name", firstName)
            .addBodyParameter("last_name", lastName)
            .addBodyParameter("city", city)
            .addBodyParameter("phone", phone)
            .addHeaders("Content-Type", "application/x-www-form-urlencoded")
            .setTag("SignUp")
            .setPriority(Priority.MEDIUM)
            .setExecutor(App.networkExecutor)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                // opt instead of get makes every missing level null rather than throwing.
                override fun onResponse(response: JSONObject) {
                    val status = ((response.opt("data") as? JSONObject)
                        ?.opt("status") as? JSONArray)
                        ?.opt(0) as? JSONObject
                    // errcode must be a JSON integer; a string such as "0" or a missing field
                    // gives null and the unknown-error branch.
                    val errcode = status?.opt("errcode") as? Int

                    // Cases: null gives the unknown error, 0 gives success, any other number shows
                    // the server's msg, e.g. errcode 3 with msg "taken" alerts "taken".
                    when {
                        errcode == null -> {
                            activity.alert(activity.getString(R.string.unknown_error))
                            callback(false)
                        }
                        // No alert on success; the caller decides what follows, usually
                        // onSignUpSuccess.
                        errcode == 0 -> {
                            callback(true)
                        }
                        else -> {
                            activity.alert(
                                status?.opt("msg") as? String
                                    ?: activity.getString(R.string.unknown_error)
                            )
                            callback(false)
                        }
                    }
                }

                override fun onError(anError: ANError) {
                    anError.printStackTrace()
                    activity.alert(activity.getString(R.string.unknown_error))
                    callback(false)
                }
            })
    }

    /**
     * Must run after signUp reported success; it stores the password hash and then logs in through
     * the activity with the same credentials.
     */
    fun onSignUpSuccess(activity: BaseActivity, username: String, password: String, parentLayout: ViewGroup) {
        // The preference keeps only the MD5 digest of the password, written before the login
        // request starts.
        Prefs.with(activity).write("passwordHash", Utils.md5(password))
        activity.login(username, password, parentLayout)
    }

    /**
     * Collects every media_id across all orders in all groups of "data"; ids repeat if several
     * orders hold the same media.
     */
    private fun parseBookIds(response: JSONObject): ArrayList<Int> {
        val result = arrayListOf<Int>()

        // A "data" value that is not an object gives an empty list rather than null.
        val data = response.get("data") as? JSONObject ?: return arrayListOf()

        data.keys().forEach { keyStr ->
            val orders = data.get(keyStr) as? JSONArray ?: return@forEach

            // Example: {"data":{"k":[{"media":[{"media_id":7},{"media_id":"9"}]}]}} yields [7, 9],
            // since each id goes through toString then toInt.
            if (orders.length() > 0) {
                (0 until orders.length()).forEach { orderIdx ->
                    val order = orders.get(orderIdx) as? JSONObject
                    // An order without a "media" key makes JSONObject.get throw, which escapes
                    // into the listener.
                    val media = order?.get("media") as? JSONArray
                    // Orders with an empty or non-array media value are skipped.
                    if (media != null && media.length() > 0) {
                        (0 until media.length()).forEach { mediaIdx ->
                            val mediaID = (media.get(mediaIdx) as? JSONObject)
                                ?.get("media_id")
                                ?.toString()
                                ?.toInt()
                            // A non-numeric media_id makes toInt throw rather than being skipped.
                            mediaID?.let { result.add(it) }
                        }
                    }
                }
            }

        }

        // Order follows the keys iterator of "data", which org.json does not promise to keep in
        // server order.
        return result
    }

    /**
     * Keys each series entry by its "ID" string parsed as Int; entries that are not objects are
     * skipped.
     */
    private fun parseSilsilaBookIds(response: JSONObject): LinkedHashMap<Int, JSONObject> {
        val result = linkedMapOf<Int, JSONObject>()

        // A "data" value that is not an array gives an empty map.
        val data = response.get("data") as? JSONArray ?: return result

        if (data.length() > 0) {
            (0 until data.length()).forEach { orderIdx ->
                val media = data.get(orderIdx) as? JSONObject
                if (media != null) {
                    // A non-string ID maps to key 0, so [{"ID":"5"},{"ID":3}] gives keys 5 and 0;
                    // a repeated key replaces the value but keeps its first position, and a
                    // non-numeric string throws.
                    result[(media.get("ID") as? String)?.toInt() ?: 0] = media
                }
            }
        }


        return result
    }

    /**
     * Same request as getSilsilaBooksList, but the caller gets the whole reply parsed into a
     * BaseModel instead of an ID map.
     */
    fun getSilsilaBooksListModel(activity: BaseActivity, callback: (BaseModel?) -> Unit) {

        // The session id is added only when logged in, as in getSilsilaBooksList.
        val silsilaBooksListUrl = "${Config.serverUrl(activity, "https://books-api.example")}/newapi/silsila${
            if (Config.isLoggedIn(activity)) {
                "?sessionID=${Config.getSessionId(activity)}"
            } else {
                ""
            }
        }"

        // Tagged "boughtBooksList" like the other two list requests.
        AndroidNetworking.get(silsilaBooksListUrl)
            .setTag("boughtBooksList")
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {

                override fun onResponse(response: JSONObject) {
                    activity.enableProgressBar(false, activity.findViewById(R.id.drawerLayout))

                    if (response.has("data")) {
                        // The full response, not just "data", is re-serialised and passed to
                        // BaseModel.fromJson.
                        callback(BaseModel.fromJson(response.toString()))
                    } else {
                        callback(null)
                    }
                }

                override fun onError(anError: ANError) {
                    anError.printStackTrace()
                    callback(null)
                }
            })
    }
}
