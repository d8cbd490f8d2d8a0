// Stand-in for Fast Android Networking (com.androidnetworking, not served): only the members this app calls, written from its callers.
package com.androidnetworking.common

/** Accepted and not used: requests run in the order they are made. */
enum class Priority { MEDIUM }
