// Stand-in for the form-edittext validator library (com.andreabaccega.formedittextvalidator, not served): only the
// members this app calls, written from its callers.
package com.andreabaccega.formedittextvalidator;

import android.widget.EditText;

public abstract class Validator {
    /** The message is accepted and not used here: nothing in the app shows it. */
    public Validator(String errorMessage) {
    }

    public abstract boolean isValid(EditText et);
}
