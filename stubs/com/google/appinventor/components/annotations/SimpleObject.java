// Stand-in for the App Inventor component runtime: marks a component class; external for extensions.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
    boolean external();
}
