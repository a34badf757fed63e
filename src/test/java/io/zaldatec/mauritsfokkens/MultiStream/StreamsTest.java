/*
 * Tests the generated streams screen under Robolectric and holds the helpers that StreamsLauncher
 * reuses. open builds the activity from a launcher intent and runs it through setup, so the form's
 * onCreate, $define and Initialize have all run. webView, finishLoading and press then stand in
 * for a page loading and the user tapping, and callJsonUtils reaches a component method the way a
 * block does, through the runtime. Dialogs are read back with
 * ShadowAlertDialog.getLatestAlertDialog, which Robolectric clears between tests, so each test
 * sees only the dialogs its own screen raised.
 */
package io.zaldatec.mauritsfokkens.MultiStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import com.google.youngandroid.runtime;
import gnu.lists.LList;
import gnu.mapping.WrongType;
import kawa.lib.misc;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StreamsTest {

    /** The screen as a launcher starts it, with the start value's JSON text when there is one. */
    static streams open(String startValue) {
        // Same action and category as a launcher's intent, so the screen opens as from the home
        // screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (startValue != null) {
            // Form.onCreate reads this extra and decodes it: an array becomes a list of its items,
            // other JSON becomes its value, and other text stays text.
            intent.putExtra("APP_INVENTOR_START", startValue);
        }
        // setup takes the activity through create, start and resume, so the components exist and
        // Initialize has run when the screen is returned.
        return Robolectric.buildActivity(streams.class, intent).setup().get();
    }

    static WebView webView(streams screen) {
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The content frame's first child is the Form's vertical layout, and that layout's first
        // child is the first visible component. This relies on the web view being added before any
        // other visible component, or the cast fails.
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** The web view opens the page and finishes loading it, as when the user follows a link. */
    static void finishLoading(streams screen, String url) {
        WebView view = webView(screen);
        view.loadUrl(url);
        // Robolectric's loadUrl does not call the client back, so onPageFinished is called here to
        // raise PageLoaded.
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling lets the click's message reach the dialog's listener before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Object callJsonUtils(String function, Object... args) throws Throwable {
        // The names become Kawa symbols and the arguments a list from index 0. Passing LList.Empty
        // as types makes the runtime leave every argument uncoerced.
        return runtime.callComponentMethod(misc.string$To$Symbol("JsonUtils1"), misc.string$To$Symbol(function), LList.makeList(args, 0), LList.Empty);
    }

    static void assertRuntimeErrorAlert(streams screen) {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The alert's only button sits in the neutral slot, and pressing it must finish the
        // screen.
        Button end = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
        assertEquals("End Application", end.getText().toString());
        press(alert, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensWithItsComponentsAndDesignerProperties() {
        streams screen = open(null);
        assertEquals("io.zaldatec.mauritsfokkens.MultiStream", screen.getPackageName());
        assertNotNull(screen.Web_Viewer1);
        assertNotNull(screen.JsonUtils1);
        assertNotNull(screen.Notifier1);
        assertNotNull(screen.Activity_Starter1);
        assertEquals("streams", screen.getTitle().toString());
        // WebViewer adds its view with WRAP_CONTENT, so MATCH_PARENT here shows that the screen's
        // Height setting was applied.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, webView(screen).getLayoutParams().height);
        // A plain start raises no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startValueItemsBecomePathSegments() {
        // Each item of the start array adds one path segment ending in a slash, so a two-item
        // array gives two segments. No start value leaves only the site root.
        assertEquals("https://multitwitch.tv/ninja/shroud/", open("[\"ninja\",\"shroud\"]").Web_Viewer1.CurrentUrl());
        assertEquals("https://multitwitch.tv/", open(null).Web_Viewer1.CurrentUrl());
    }

    @Test
    public void pageOutsideTheSiteAsksToLogIn() {
        streams screen = open(null);
        finishLoading(screen, "https://multitwitch.tv/ninja/");
        // A page on the site itself raises no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A page elsewhere, here the login page, raises the choose dialog with OPEN and CANCEL
        // buttons.
        finishLoading(screen, "https://www.twitch.tv/login");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Logging in", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("It looks like you're trying to login."));
        assertEquals("OPEN", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("CANCEL", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void openStartsTheSiteAndCancelGoesBack() {
        streams screen = open("[\"ninja\"]");
        finishLoading(screen, "https://www.twitch.tv/login");
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // getNextStartedActivity removes the intent it returns, so the null check after CANCEL
        // proves that CANCEL started nothing more.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // OPEN views the site URL built from the start value, not the login page that was loaded.
        assertEquals("https://multitwitch.tv/ninja/", started.getDataString());

        finishLoading(screen, "https://www.twitch.tv/login");
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        // CANCEL sends the web view back to the URL built from the start value.
        assertEquals("https://multitwitch.tv/ninja/", screen.Web_Viewer1.CurrentUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void errorsInHandlersEndInTheRuntimeErrorAlert() {
        // A start value that is JSON text but not an array decodes to a plain string. The screen's
        // handler fails on it, which must end in the runtime error alert.
        assertRuntimeErrorAlert(open("\"ninja\""));

        streams screen = open(null);
        // Loading about:blank must make the PageLoaded handler fail the same way.
        finishLoading(screen, "about:blank");
        assertRuntimeErrorAlert(screen);
    }

    @Test
    public void jsonUtilsFunctionsOnTheScreen() throws Throwable {
        open(null);
        // GetValue gives the value as text, "5" rather than 5, while ArrayLength gives an Integer
        // and HasKey a Boolean.
        assertEquals("5", callJsonUtils("GetValue", "{\"a\":5}", "a"));
        assertEquals("[1,\"a\"]", callJsonUtils("GetArray", "{\"l\":[1,\"a\"]}", "l"));
        // The index is 1-based: 2 picks the second object, and 0 throws.
        assertEquals("{\"b\":2}", callJsonUtils("GetObjectByIndex", "[{\"a\":1},{\"b\":2}]", 2));
        assertEquals("{\"b\":2}", callJsonUtils("GetObjectByKey", "{\"o\":{\"b\":2}}", "o"));
        assertEquals(3, callJsonUtils("ArrayLength", "[1,2,3]"));
        assertEquals(true, callJsonUtils("HasKey", "{\"a\":5}", "a"));
        assertEquals(false, callJsonUtils("HasKey", "{\"a\":5}", "b"));

        // The JSONException from a missing key, a 0 index or text that is not JSON reaches the
        // caller unwrapped through callComponentMethod.
        assertThrows(JSONException.class, () -> callJsonUtils("GetValue", "{\"a\":5}", "b"));
        assertThrows(JSONException.class, () -> callJsonUtils("GetObjectByIndex", "[{\"a\":1}]", 0));
        assertThrows(JSONException.class, () -> callJsonUtils("ArrayLength", "not json"));
    }

    @Test
    public void symbolAppendJoinsInOrder() {
        // string->symbol interns its result, so assertSame checks that the pieces were joined, in
        // order, into that very symbol.
        assertSame(misc.string$To$Symbol("Web_Viewer1$PageLoaded"),
            streams.symbolAppend(new Object[] {misc.string$To$Symbol("Web_Viewer1"), misc.string$To$Symbol("$"), misc.string$To$Symbol("PageLoaded")}));
    }

    @Test
    public void proceduresTakeTheArgumentsOfTheirMethodsAndRefuseOthers() throws Throwable {
        streams screen = open(null);
        // Given a String where a symbol belongs, the lookup procedure throws WrongType instead of
        // looking anything up.
        assertThrows(WrongType.class, () -> screen.lookup$Mnin$Mnform$Mnenvironment.apply1("Web_Viewer1"));
        // The Notifier offered under the web viewer's name is not taken, so dispatchEvent returns
        // false.
        assertFalse(screen.dispatchEvent(screen.Notifier1, "Web_Viewer1", "PageLoaded", new Object[0]));

        finishLoading(screen, "https://www.twitch.tv/login");
        // Called through the procedure with four arguments, the CANCEL choice is handled and gives
        // TRUE. It sends the view back to the site root, since there is no start value.
        assertEquals(Boolean.TRUE, screen.dispatchEvent.apply4(screen.Notifier1, "Notifier1", "GotCustomChooseDialog", new Object[] {0, "CANCEL"}));
        assertEquals("https://multitwitch.tv/", screen.Web_Viewer1.CurrentUrl());
        // The generic handler must accept the same event without throwing.
        screen.dispatchGenericEvent.apply4(screen.Notifier1, "GotCustomChooseDialog", Boolean.TRUE, new Object[] {0, "CANCEL"});
        // process-exception shows the exception's message in the runtime error alert.
        screen.process$Mnexception.apply1(new IllegalStateException("lost"));
        assertEquals("lost", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertRuntimeErrorAlert(screen);
    }
}
