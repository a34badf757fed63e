// Stand-in for the App Inventor component runtime: marks a component method that blocks can call.
package com.google.appinventor.components.annotations;

public @interface SimpleFunction {
    String description();
}
