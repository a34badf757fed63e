// Stand-in for the App Inventor component runtime: the designer's palette categories.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
