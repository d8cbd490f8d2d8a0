// Stand-in for the FullScreenDialog library (com.franmontiel.fullscreendialog, not served): only the members this
// app calls, written from its callers.
package com.franmontiel.fullscreendialog

/** Implemented by the content Fragment. A click handler returns true when the content handled it itself. */
interface FullScreenDialogContent {
    fun onDialogCreated(dialogController: FullScreenDialogController)

    fun onConfirmClick(dialogController: FullScreenDialogController): Boolean

    fun onDiscardClick(dialogController: FullScreenDialogController): Boolean
}
