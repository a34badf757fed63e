/*
 * Drives the screen by hand from the command line instead of checking it. One Robolectric test
 * opens the screen through StreamsTest.open, then applies the optional page, choose and json steps
 * in that fixed order, printing the screen's state after the start and after the page and choose
 * steps. The choose step acts on the latest dialog Robolectric recorded, so it usually presses a
 * button of the dialog that the page step raised. Nothing is asserted, and a failing json call is
 * printed rather than failing the run.
 */
package io.zaldatec.mauritsfokkens.MultiStream;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: the screen as Android makes it from a launcher's intent, here under Robolectric. Then,
 * as a device would, the optional steps: -Dstart=JSON (the start value), -Dpage=URL (a page finishes
 * loading), -Dchoose=TEXT (a dialog button is pressed), -Djson='["Function", args…]' (a JsonUtils1
 * function is called as a block calls it). Run: mvn -q test -Dtest=StreamsLauncher -D…
 */
@RunWith(RobolectricTestRunner.class)
public class StreamsLauncher {

    @Test
    public void start() throws Exception {
        // With no -Dstart the property is null, so the intent carries no start value and the form
        // starts with an empty list.
        streams screen = StreamsTest.open(System.getProperty("start"));
        show("started", screen);
        String page = System.getProperty("page");
        if (page != null) {
            // Robolectric does not finish loading on its own, so this fires the web view client's
            // onPageFinished, which raises the screen's PageLoaded handler.
            StreamsTest.finishLoading(screen, page);
            show("page " + page + " loaded", screen);
        }
        String choose = System.getProperty("choose");
        if (choose != null) {
            // Every button whose text equals the property is pressed. With no dialog or no match
            // nothing is pressed, yet "pressed" is still printed.
            for (Button button : buttons(ShadowAlertDialog.getLatestAlertDialog())) {
                if (button.getText().toString().equals(choose)) {
                    button.performClick();
                    // The click reaches the dialog's listener through a message on the main
                    // looper, so idling runs the listener before the state is printed.
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            show("pressed " + choose, screen);
        }
        String json = System.getProperty("json");
        if (json != null) {
            JSONArray call = new JSONArray(json);
            // For -Djson='["HasKey","{\"a\":5}","a"]' the first item names the function and args
            // gets the other two items. An empty array gives a length of -1 and throws here.
            Object[] args = new Object[call.length() - 1];
            for (int i = 0; i < args.length; i++) {
                // Items keep the types the JSON parser gives them, such as Integer for 2 or
                // JSONObject for a nested object, and callJsonUtils passes them on without
                // coercion.
                args[i] = call.get(i + 1);
            }
            try {
                System.out.println("JsonUtils1." + call.getString(0) + " = " + StreamsTest.callJsonUtils(call.getString(0), args));
            } catch (Throwable e) {
                System.out.println("JsonUtils1." + call.getString(0) + " failed: " + e);
            }
        }
    }

    /** The dialog's buttons that have a text, none when there is no dialog. */
    private static List<Button> buttons(AlertDialog dialog) {
        List<Button> buttons = new ArrayList<>();
        // getButton may give null, and a slot the dialog never set has a button with empty text,
        // so both checks are needed to drop unused slots.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog == null ? null : dialog.getButton(which);
            if (button != null && button.getText().length() > 0) {
                buttons.add(button);
            }
        }
        return buttons;
    }

    private static void show(String step, streams screen) {
        System.out.println("== " + step);
        System.out.println("title:    " + screen.getTitle());
        System.out.println("web view: " + screen.Web_Viewer1.CurrentUrl());
        // The latest dialog stays recorded after it is dismissed, which is why a closed one is
        // still printed, marked "(closed)".
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            StringBuilder buttons = new StringBuilder();
            for (Button button : buttons(dialog)) {
                buttons.append(" [").append(button.getText()).append("]");
            }
            System.out.println("dialog:   " + shadowOf(dialog).getTitle() + (dialog.isShowing() ? "" : " (closed)") + ": " + shadowOf(dialog).getMessage() + buttons);
        }
        // peek leaves the intent queued, so once an activity has been started every later step
        // prints it again.
        Intent started = shadowOf(screen).peekNextStartedActivity();
        if (started != null) {
            System.out.println("started:  " + started.getAction() + " " + started.getDataString());
        }
        // True after finish(), for example after the End Application button of the runtime error
        // alert is pressed.
        if (screen.isFinishing()) {
            System.out.println("the screen has finished");
        }
    }
}
