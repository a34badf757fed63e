// Stand-in for the App Inventor component runtime: dialogs on the form.
package com.google.appinventor.components.runtime;

import android.app.AlertDialog;

public class Notifier extends AndroidNonvisibleComponent implements Component {
    private int titleColor;

    public Notifier(ComponentContainer container) {
        super(container.$form());
    }

    public void TitleColor(int argb) {
        titleColor = argb;
    }

    /** A dialog with two buttons; pressing one raises GotCustomChooseDialog with its text. The last four arguments are only accepted. */
    public void CustomChooseDialog(int id, String message, String title, String button1Text, String button2Text,
            String unused1, String unused2, boolean unused3, boolean unused4) {
        new AlertDialog.Builder(form)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button1Text, (dialog, which) -> EventDispatcher.dispatchEvent(this, "GotCustomChooseDialog", id, button1Text))
            .setNegativeButton(button2Text, (dialog, which) -> EventDispatcher.dispatchEvent(this, "GotCustomChooseDialog", id, button2Text))
            .show();
    }
}
