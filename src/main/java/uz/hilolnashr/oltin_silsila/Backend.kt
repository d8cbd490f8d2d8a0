/*
 * Fetches book download info from a single remote endpoint. The first call to instance() builds an
 * OkHttp client with timeouts, wraps it in a Retrofit instance that uses Gson, and stores the
 * generated Service in mInstance. Later calls return that same stored Service.
 */
package uz.hilolnashr.oltin_silsila

import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap
import java.util.concurrent.TimeUnit

object Backend {
    // HTTP timeouts, applied in seconds
    private const val CONNECT_TIMEOUT_SECONDS = 30
    private const val READ_TIMEOUT_SECONDS = 45
    /**
     * Base URL for all Service paths; the leading slash in the GET path resolves it against this
     * host's root.
     */
    const val API_URL = "https://books.example"
    private var mInstance: Service? = null

    /**
     * Gson fills these properties by matching JSON keys to their exact names, so renaming one
     * breaks the mapping.
     */
    data class DownloadItem(
        var DBToken: String,
        var tas_ix: String,
        var tasix_url: String,
        var aws_url: String
    )

    // Api Service
    interface Service {
        // Requests download info for a book
        @GET("/newapi/site/downloadbook")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        fun downloadBook(@QueryMap info: Map<String, String>): Call<DownloadItem>
    }

    fun instance(): Service {
        if (mInstance == null) {
            val client = OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
                .writeTimeout(CONNECT_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
                .build()

            val retrofit = Retrofit.Builder()
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()

            mInstance = retrofit.create(Service::class.java)
        }

        // Not null here, because the branch above assigns it whenever it was unset.
        return mInstance!!
    }
}
