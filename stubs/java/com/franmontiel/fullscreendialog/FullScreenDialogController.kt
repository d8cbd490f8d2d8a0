// Stand-in for the FullScreenDialog library (com.franmontiel.fullscreendialog, not served): only the members this
// app calls, written from its callers.
package com.franmontiel.fullscreendialog

/** Handed to the content; the app's content calls nothing on it. */
interface FullScreenDialogController
