// Stand-in for the App Inventor component runtime: how a component shows in the designer.
package com.google.appinventor.components.annotations;

import com.google.appinventor.components.common.ComponentCategory;

public @interface DesignerComponent {
    int version();

    ComponentCategory category();

    boolean nonVisible();

    String iconName();

    String description();
}
