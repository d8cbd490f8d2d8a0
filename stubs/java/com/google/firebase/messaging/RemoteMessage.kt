// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): only the members this app reads, written from
// its callers.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification?) {
    class Notification(val title: String?, val body: String?)
}
