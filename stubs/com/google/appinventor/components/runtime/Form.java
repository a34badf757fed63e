// Stand-in for the App Inventor component runtime: a screen, the activity that holds its components.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import gnu.lists.LList;
import java.lang.reflect.InvocationTargetException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public abstract class Form extends Activity implements Component, ComponentContainer, HandlesEventDispatching {
    private static Form activeForm;

    /** Where the visible components go, one under the other. */
    LinearLayout layout;
    private Object startValue;
    private int accentColor;
    private String appId;
    private String appName;
    private int primaryColor;
    private int primaryColorDark;
    private String receiveSharedText;
    private boolean showOptionsMenu;
    private boolean showStatusBar;
    private String theme;
    private String title;
    private boolean titleVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeForm = this;
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        startValue = decodeStartValue(getIntent().getStringExtra("APP_INVENTOR_START"));
        $define();
        EventDispatcher.dispatchEvent(this, "Initialize");
    }

    /** The start value's JSON text: an array becomes a list of its items, text that is not JSON stays text. */
    private static Object decodeStartValue(String text) {
        if (text == null) {
            return LList.Empty;
        }
        try {
            JSONTokener tokener = new JSONTokener(text);
            Object value = tokener.nextValue();
            if (tokener.nextClean() != 0) {
                return text;
            }
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                Object[] items = new Object[array.length()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = array.get(i);
                }
                return LList.makeList(items, 0);
            }
            return value;
        } catch (JSONException e) {
            return text;
        }
    }

    public static Form getActiveForm() {
        return activeForm;
    }

    public Object getStartValue() {
        return startValue;
    }

    public abstract void $define();

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public Activity $context() {
        return this;
    }

    /** Calls the component's public no-argument Initialize, when it has one. */
    public void callInitialize(Object component) throws Throwable {
        try {
            component.getClass().getMethod("Initialize").invoke(component);
        } catch (NoSuchMethodException e) {
            // this component has nothing to initialize
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public void PermissionDenied(Component component, String functionName, String permissionName) {
        EventDispatcher.dispatchEvent(this, "PermissionDenied", component, functionName, permissionName);
    }

    /**
     * Only stored in this stub, as are PrimaryColor, PrimaryColorDark and Theme; the App Inventor
     * Form uses them to style the screen.
     */
    public void AccentColor(int argb) {
        accentColor = argb;
    }

    public void AppId(String id) {
        appId = id;
    }

    public void AppName(String name) {
        appName = name;
    }

    public void PrimaryColor(int argb) {
        primaryColor = argb;
    }

    public void PrimaryColorDark(int argb) {
        primaryColorDark = argb;
    }

    public void ReceiveSharedText(String setting) {
        receiveSharedText = setting;
    }

    public void ShowOptionsMenu(boolean show) {
        showOptionsMenu = show;
    }

    /**
     * Only stored in this stub; the App Inventor Form also shows or hides the status bar.
     */
    public void ShowStatusBar(boolean show) {
        showStatusBar = show;
    }

    public void Theme(String name) {
        theme = name;
    }

    public void Title(String text) {
        title = text;
        setTitle(text);
    }

    /**
     * Only stored in this stub; the App Inventor Form also shows or hides the title bar.
     */
    public void TitleVisible(boolean visible) {
        titleVisible = visible;
    }
}
