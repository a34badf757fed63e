// Stand-in for the App Inventor component runtime: the alert that shows an error in a handler.
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

public class RuntimeErrorAlert {
    /** A dialog with the title and message, whose one button finishes the activity. */
    public static void alert(Object activity, String message, String title, String buttonText) {
        Activity owner = (Activity) activity;
        new AlertDialog.Builder(owner)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNeutralButton(buttonText, (dialog, which) -> owner.finish())
            .show();
    }
}
