// Stand-in for the App Inventor component runtime: what components are created in.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
    Form $form();

    Activity $context();
}
