// Stand-in for the App Inventor component runtime: a component, which belongs to a form.
package com.google.appinventor.components.runtime;

public interface Component {
    /** The form that the component is on, whose handlers take its events. */
    Form $form();
}
