/*
 * Downloads a book as queued background work and reports progress by broadcast. Callers enqueue an
 * intent with bookId, title and position. onHandleWork passes it to onHandleIntent, which starts
 * Network.downloadFile. On each progress callback it puts downloaded, total and position on one
 * reused intent and broadcasts it.
 */
package uz.hilolnashr.oltin_silsila.helper

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

class DownloadService : JobIntentService() {
    private val uiIntent: Intent by lazy {
        Intent().apply { action = "uz.hilolnashr.oltin_silsila.download_action" }
    }

    override fun onHandleWork(intent: Intent) {
        onHandleIntent(intent)
    }

    private fun onHandleIntent(intent: Intent) {
        // The "title" extra is used as the notification title, and "bookId" defaults to 236.
        val bookId = intent.getIntExtra("bookId", Config.SAHIHUL_BUHORIY_ID)
        // An intent without a title extra is dropped and nothing is downloaded.
        intent.getStringExtra("title")?.let { title ->
            val position = intent.getIntExtra("position", 0)
            Network.downloadFile(applicationContext, bookId, title) { downloaded, total ->
                uiIntent.putExtra("downloaded", downloaded)
                uiIntent.putExtra("total", total)
                uiIntent.putExtra("position", position)
                sendBroadcast(uiIntent)
            }
        }
    }

    companion object {
        fun enqueueWork(context: Context, intent: Intent) {
            // Every enqueue uses job id 1.
            JobIntentService.enqueueWork(context, DownloadService::class.java, 1, intent)
        }
    }
}
