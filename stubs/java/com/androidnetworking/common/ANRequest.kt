// Stand-in for Fast Android Networking (com.androidnetworking, not served): only the members this app calls, written from its callers.
// Real HTTP through OkHttp 3; callbacks run on the request's executor if one was set, else on the main thread.
package com.androidnetworking.common

import android.os.Handler
import android.os.Looper
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.DownloadListener
import com.androidnetworking.interfaces.DownloadProgressListener
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.androidnetworking.interfaces.StringRequestListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class ANRequest private constructor(private val builder: Builder) {

    /** One builder for get, post and download; a POST sends its body parameters form-encoded. */
    class Builder internal constructor(internal val method: String, internal val url: String, internal val file: File?) {
        internal val queryParameters = ArrayList<Pair<String, String?>>()
        internal val bodyParameters = ArrayList<Pair<String, String>>()
        internal val headers = Headers.Builder()
        internal var tag: Any? = null
        internal var executor: Executor? = null
        internal var client: OkHttpClient? = null

        fun addQueryParameter(key: String, value: String?) = apply { queryParameters.add(key to value) }

        /** A null value is left out. */
        fun addBodyParameter(key: String, value: String?) = apply { if (value != null) bodyParameters.add(key to value) }

        fun addHeaders(key: String, value: String) = apply { headers.add(key, value) }

        fun setTag(tag: Any) = apply { this.tag = tag }

        fun setExecutor(executor: Executor) = apply { this.executor = executor }

        /** Accepted and not used. */
        fun setPriority(priority: Priority) = this

        fun setOkHttpClient(okHttpClient: OkHttpClient) = apply { client = okHttpClient }

        fun build() = ANRequest(this)
    }

    private var progressListener: DownloadProgressListener? = null
    @Volatile private var call: Call? = null
    @Volatile private var cancelled = false

    fun setDownloadProgressListener(downloadProgressListener: DownloadProgressListener) =
        apply { progressListener = downloadProgressListener }

    fun getAsString(requestListener: StringRequestListener) = execute(requestListener::onError) { response ->
        val text = response.body()!!.string()
        deliver { requestListener.onResponse(text) }
    }

    fun getAsJSONObject(requestListener: JSONObjectRequestListener) = execute(requestListener::onError) { response ->
        val json = try {
            JSONObject(response.body()!!.string())
        } catch (e: JSONException) {
            throw ANError("parseError", cause = e)
        }
        deliver { requestListener.onResponse(json) }
    }

    /** Streams the body into the file (reporting progress at most every 100 ms, and at the end); a failed or cancelled download deletes the partial file. */
    fun startDownload(downloadListener: DownloadListener) = execute(downloadListener::onError) { response ->
        val file = builder.file!!
        try {
            file.parentFile?.mkdirs()
            val body = response.body()!!
            val total = body.contentLength()
            var done = 0L
            var reported = System.nanoTime()
            body.byteStream().use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        if (cancelled) throw IOException("Canceled")
                        output.write(buffer, 0, n)
                        done += n
                        if (System.nanoTime() - reported >= 100_000_000L) {
                            reported = System.nanoTime()
                            progress(done, total)
                        }
                    }
                }
            }
            progress(done, total)
        } catch (e: IOException) {
            file.delete()
            throw e
        }
        deliver { downloadListener.onDownloadComplete(response, file.path) }
    }

    private fun progress(done: Long, total: Long) {
        progressListener?.let { listener -> deliver { listener.onProgress(done, total) } }
    }

    private fun execute(onError: (ANError) -> Unit, onSuccess: (Response) -> Unit) {
        val url = HttpUrl.get(builder.url).newBuilder()
            .apply { builder.queryParameters.forEach { (key, value) -> addQueryParameter(key, value) } }
            .build()
        val body = if (builder.method == "POST")
            FormBody.Builder().apply { builder.bodyParameters.forEach { (key, value) -> add(key, value) } }.build()
        else null
        val request = Request.Builder().url(url).headers(builder.headers.build()).method(builder.method, body).build()
        val newCall = (builder.client ?: defaultClient).newCall(request)
        synchronized(running) {
            call = newCall
            running.add(this)
        }
        newCall.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                finish()
                deliver { onError(failure(e)) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (response.code() >= 400) {
                        // The body is read here so the error's response can still be read after this one is closed.
                        val errorBody = response.body()
                        val kept = response.newBuilder()
                            .body(ResponseBody.create(errorBody?.contentType(), errorBody?.bytes() ?: ByteArray(0)))
                            .build()
                        deliver { onError(ANError("responseFromServerError", response.code(), kept)) }
                    } else {
                        onSuccess(response)
                    }
                } catch (e: ANError) {
                    deliver { onError(e) }
                } catch (e: IOException) {
                    deliver { onError(failure(e)) }
                } finally {
                    response.close()
                    finish()
                }
            }
        })
    }

    private fun failure(e: IOException) = ANError(if (cancelled) "requestCancelledError" else "connectionError", cause = e)

    private fun finish() {
        synchronized(running) { running.remove(this) }
    }

    private fun deliver(block: () -> Unit) {
        val executor = builder.executor
        if (executor != null) executor.execute { block() } else mainHandler.post { block() }
    }

    companion object {
        private val running = ArrayList<ANRequest>()
        private val defaultClient by lazy { OkHttpClient() }
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        internal fun cancel(tag: Any) {
            synchronized(running) { running.filter { it.builder.tag == tag } }.forEach {
                it.cancelled = true
                it.call?.cancel()
            }
        }
    }
}
