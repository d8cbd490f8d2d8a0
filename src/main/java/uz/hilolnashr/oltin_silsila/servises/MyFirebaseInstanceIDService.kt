/*
 * Turns incoming Firebase Cloud Messaging messages into a system notification that opens
 * MainActivity. onMessageReceived reads the data payload, or the notification payload if the data
 * payload is empty. It hands the title, body, id, page and link values to sendNotification.
 * sendNotification packs those values into an Intent, broadcasts that Intent locally and posts it
 * as the tap action of a notification. onNewToken saves each refreshed token to CommonPrefModel.
 */
package uz.hilolnashr.oltin_silsila.servises

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import uz.hilolnashr.oltin_silsila.App
import uz.hilolnashr.oltin_silsila.R
import uz.hilolnashr.oltin_silsila.activity.MainActivity
import uz.hilolnashr.oltin_silsila.helper.CommonPrefModel

class MyFirebaseInstanceIDService : FirebaseMessagingService(){

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title: String?
        if (remoteMessage.data.isNotEmpty()) {
            val id = remoteMessage.data["id"]
            val page = remoteMessage.data["page"]
            val link = remoteMessage.data["link"]
            val only_downloaded = remoteMessage.data["only_downloaded"]?.toInt()

            title = remoteMessage.data["title"]
            val body = remoteMessage.data["body"]
            sendNotification(title, body, id?.toInt() ?: 0, page?.toInt() ?: 0, link ?: "")
        } else {
            // Messages without data carry no routing values, so the zeros and the empty link
            // passed here match the defaults used in the data branch.
            if (remoteMessage.notification != null) {
                title = remoteMessage.notification?.title
                val body = remoteMessage.notification?.body
                sendNotification(title, body, 0, 0, "")
            }
            super.onMessageReceived(remoteMessage)
        }
    }

    /**
     * These overrides only delegate to FirebaseMessagingService and add no behaviour of their own.
     */
    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageSent(s: String) {
        super.onMessageSent(s)
    }

    override fun onSendError(s: String, e: Exception) {
        super.onSendError(s, e)
    }

    /**
     * Stores the new FCM token in the preferences.
     */
    override fun onNewToken(s: String) {
        CommonPrefModel.firebaseToken = s
        super.onNewToken(s)
    }

    override fun getStartCommandIntent(intent: Intent): Intent {
        return super.getStartCommandIntent(intent)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
    }

    private fun sendNotification(title: String?, messageBody: String?, id: Int, page: Int, link: String) {
        val intent = Intent(App.context, MainActivity::class.java)
        // CLEAR_TOP removes any activities sitting above an existing MainActivity in the task
        // before the extras are delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("id", id)
        intent.putExtra("page", page)
        intent.putExtra("link", link)
        // Request code 0 with FLAG_ONE_SHOT means every notification shares one PendingIntent
        // slot, and it can be used only once; FLAG_UPDATE_CURRENT gives the slot this message's extras.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        val channelId = "fcm_default_channel"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_silsila)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this on every message leaves a single channel. The importance given here
            // takes effect only when the channel is first created.
            val channel = NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        // The same Intent, with its id, page and link extras, is also delivered to receivers
        // registered with LocalBroadcastManager in this process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

        // The notification id is always 0, so each new message replaces the notification shown
        // before it instead of adding another one.
        notificationManager.notify(0, notificationBuilder.build())
    }

    companion object {

        private val TAG = "MyFirebaseMsgService"
    }
}
