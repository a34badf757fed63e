// Stand-in for the App Inventor component runtime: errors go to the Android log, as a packaged app has no live editor.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
    public static void sendError(String error) {
        Log.e("RetValManager", String.valueOf(error));
    }
}
