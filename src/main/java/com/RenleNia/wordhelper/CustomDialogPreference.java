/*
 * Declares a dialog preference that adds nothing to DialogPreference beyond the constructor used
 * when it is inflated from preference XML.
 */
package com.RenleNia.wordhelper;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class CustomDialogPreference extends DialogPreference {

    public CustomDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
