// Stand-in for the App Inventor component runtime: delivers component events to the form's handlers.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EventDispatcher {
    /** For each form: for each event name, the component names whose handlers take it. */
    private static final Map<HandlesEventDispatching, Map<String, Set<String>>> registry = new WeakHashMap<>();

    public static void registerEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
        registry.computeIfAbsent(form, f -> new HashMap<>()).computeIfAbsent(eventName, e -> new LinkedHashSet<>()).add(componentName);
    }

    public static void unregisterEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
        registered(form, eventName).remove(componentName);
    }

    public static String makeFullEventName(String componentName, String eventName) {
        return componentName + "$" + eventName;
    }

    /**
     * Offers the event to the component's form under each component name registered for it, until
     * one handler takes it; then the form's generic handlers get it.
     */
    public static void dispatchEvent(Component component, String eventName, Object... args) {
        Form form = component.$form();
        boolean handled = false;
        for (String componentName : new ArrayList<>(registered(form, eventName))) {
            if (form.dispatchEvent(component, componentName, eventName, args)) {
                handled = true;
                break;
            }
        }
        form.dispatchGenericEvent(component, eventName, !handled, args);
    }

    private static Set<String> registered(HandlesEventDispatching form, String eventName) {
        return registry.getOrDefault(form, new HashMap<>()).getOrDefault(eventName, new LinkedHashSet<>());
    }
}
