// Stand-in for Fast Android Networking (com.androidnetworking, not served): only the members this app calls, written from its callers.
package com.androidnetworking

import android.content.Context
import com.androidnetworking.common.ANRequest
import java.io.File

object AndroidNetworking {
    /** Nothing to set up: requests use a shared default OkHttpClient unless given one. */
    @JvmStatic
    fun initialize(context: Context) {
    }

    @JvmStatic
    fun get(url: String) = ANRequest.Builder("GET", url, null)

    @JvmStatic
    fun post(url: String) = ANRequest.Builder("POST", url, null)

    /** The body is written to dirPath/fileName (the folder is created). */
    @JvmStatic
    fun download(url: String, dirPath: String, fileName: String) = ANRequest.Builder("GET", url, File(dirPath, fileName))

    /** Cancels the running requests made with this tag; each reports onError ("requestCancelledError"). */
    @JvmStatic
    fun cancel(tag: Any) = ANRequest.cancel(tag)
}
