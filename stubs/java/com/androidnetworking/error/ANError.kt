// Stand-in for Fast Android Networking (com.androidnetworking, not served): only the members this app calls, written from its callers.
package com.androidnetworking.error

import okhttp3.Response

/**
 * errorCode is the HTTP status (0 when there was no response: connection failure, cancel, unreadable body);
 * response is the server's answer for a status >= 400, with its body kept readable. The message names the kind
 * of failure: "responseFromServerError", "connectionError", "requestCancelledError" or "parseError".
 */
class ANError internal constructor(
    errorDetail: String,
    val errorCode: Int = 0,
    val response: Response? = null,
    cause: Throwable? = null
) : Exception(errorDetail, cause)
