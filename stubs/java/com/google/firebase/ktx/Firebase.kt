// Stand-in for Firebase's Kotlin entry point (com.google.firebase.ktx, not served): the receiver of the extensions
// this app uses.
package com.google.firebase.ktx

object Firebase
