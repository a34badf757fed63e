// Stand-in for the App Inventor component runtime: the base of a component with no view.
package com.google.appinventor.components.runtime;

public class AndroidNonvisibleComponent {
    protected final Form form;

    protected AndroidNonvisibleComponent(Form form) {
        this.form = form;
    }

    public Form $form() {
        return form;
    }
}
