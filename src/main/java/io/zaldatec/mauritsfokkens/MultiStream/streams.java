/*
 * Builds and runs one App Inventor screen on the Kawa runtime: a full-height web viewer opened at
 * a fixed home URL, a notifier, an activity starter and a JsonUtils component that gets no init
 * thunk. $define calls run, which checks the runtime's REPL flag at each step. When the flag is
 * set, run applies components, globals and properties to the live form at once. Otherwise it
 * queues them, together with event registrations, on instance lists, and $define drains those
 * lists in a fixed order. Events arrive through dispatchEvent, which looks up handler procedures
 * bound by name in the form environment. At start the home URL global is extended with each
 * start-value item and loaded, and a page outside the home prefix raises a choose dialog whose
 * answer opens the URL through the activity starter or reloads it in the viewer.
 */
package io.zaldatec.mauritsfokkens.MultiStream;

import com.google.appinventor.components.runtime.ActivityStarter;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import in.jsonutils.JsonUtils;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * The form is also its own Runnable: run() drives module setup, and the static field streams
 * points at the instance once $define has run it.
 */
public class streams extends Form implements Runnable {
    /**
     * readResolve-interned symbols naming procedures, components, events and properties that the
     * runtime looks up by identity.
     */
    static final SimpleSymbol ANY;
    static final SimpleSymbol PROC;
    static final SimpleSymbol LOOKUP_HANDLER;
    static final SimpleSymbol DISPATCH_GENERIC_EVENT;
    static final SimpleSymbol DISPATCH_EVENT;
    static final SimpleSymbol SEND_ERROR;
    static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;
    static final SimpleSymbol ADD_TO_GLOBAL_VARS;
    static final SimpleSymbol ADD_TO_COMPONENTS;
    static final SimpleSymbol ADD_TO_EVENTS;
    static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;
    static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;
    static final SimpleSymbol ANDROID_LOG_FORM;
    static final SimpleSymbol GET_SIMPLE_NAME;
    /**
     * Each *_CLASS and *_CLASS_ALT pair holds the same class name; the REPL branch of run passes
     * the first, the queued branch the second.
     */
    static final FString ACTIVITY_STARTER_CLASS_ALT;
    static final SimpleSymbol ACTION;
    static final FString ACTIVITY_STARTER_CLASS;
    static final SimpleSymbol GOT_CUSTOM_CHOOSE_DIALOG;
    static final SimpleSymbol GOT_CUSTOM_CHOOSE_DIALOG_EVENT_NAME;
    static final SimpleSymbol TEXT_TYPE;
    /**
     * Despite the names, the PairWithPosition constants are lists of argument type symbols (text,
     * number, boolean, any), one per argument, passed to callYailPrimitive and
     * callComponentMethod, with each pair tagged with a source position.
     */
    static final PairWithPosition GO_TO_URL_FROM_NOTIFIER_LOCATION;
    static final PairWithPosition CANCEL_EQUAL_LOCATION;
    static final SimpleSymbol START_ACTIVITY;
    static final SimpleSymbol DATA_URI;
    static final SimpleSymbol ACTIVITY_STARTER1;
    static final PairWithPosition OPEN_EQUAL_LOCATION;
    static final SimpleSymbol CHOICE_SYMBOL;
    static final FString NOTIFIER_CLASS_ALT;
    /**
     * Two-word IntNum values with a zero high word read the first word as unsigned, so {-1, 0} is
     * 4294967295, not -1.
     */
    static final IntNum TITLE_COLOR_VALUE;
    static final SimpleSymbol TITLE_COLOR;
    static final FString NOTIFIER_CLASS;
    static final FString JSON_UTILS_CLASS_ALT;
    static final SimpleSymbol JSON_UTILS1;
    static final FString JSON_UTILS_CLASS;
    static final SimpleSymbol PAGE_LOADED;
    static final SimpleSymbol PAGE_LOADED_EVENT_NAME;
    static final SimpleSymbol NUMBER_TYPE;
    static final SimpleSymbol BOOLEAN_TYPE;
    static final PairWithPosition CUSTOM_CHOOSE_DIALOG_LOCATION;
    static final IntNum ZERO;
    static final SimpleSymbol CUSTOM_CHOOSE_DIALOG;
    static final SimpleSymbol NOTIFIER1;
    static final PairWithPosition NOT_EQUAL_LOCATION;
    static final PairWithPosition SUBSTRING_LOCATION;
    static final IntNum TWENTY_TWO;
    static final IntNum ONE;
    static final SimpleSymbol CURRENT_URL;
    static final FString WEB_VIEWER_CLASS_ALT;
    static final SimpleSymbol ZOOM_ENABLED;
    static final SimpleSymbol ZOOM_DISPLAY;
    static final SimpleSymbol SCROLLBAR;
    static final SimpleSymbol PROMPT_FOR_PERMISSION;
    static final SimpleSymbol HOME_URL;
    static final IntNum FILL_PARENT;
    static final SimpleSymbol HEIGHT;
    static final FString WEB_VIEWER_CLASS;
    static final SimpleSymbol INITIALIZE;
    static final SimpleSymbol STREAMS_INITIALIZE;
    static final PairWithPosition GO_TO_URL_LOCATION;
    static final SimpleSymbol GO_TO_URL;
    static final SimpleSymbol WEB_VIEWER1;
    static final PairWithPosition JOIN_LOCATION;
    static final SimpleSymbol ITEM_SYMBOL;
    static final SimpleSymbol TITLE_VISIBLE;
    static final SimpleSymbol TITLE;
    static final SimpleSymbol THEME;
    static final SimpleSymbol SHOW_STATUS_BAR;
    static final SimpleSymbol SHOW_OPTIONS_MENU;
    static final SimpleSymbol RECEIVE_SHARED_TEXT;
    static final IntNum PRIMARY_COLOR_DARK_VALUE;
    static final SimpleSymbol PRIMARY_COLOR_DARK;
    static final IntNum PRIMARY_COLOR_VALUE;
    static final SimpleSymbol PRIMARY_COLOR;
    static final SimpleSymbol APP_NAME;
    static final SimpleSymbol APP_ID;
    static final IntNum ACCENT_COLOR_VALUE;
    static final SimpleSymbol ACCENT_COLOR;
    static final SimpleSymbol HOME_URL_VAR;
    static final SimpleSymbol NULL_VALUE;
    static final SimpleSymbol GET_MESSAGE;
    /**
     * Component fields start null and are filled in $define through SlotSet by their symbol names,
     * so each field name must match the symbol used when the component is queued.
     */
    public ActivityStarter Activity_Starter1;
    static ModuleMethod activityStarterComponentThunk;
    static ModuleMethod activityStarterThunk;
    static ModuleMethod appendToHomeUrlProc;
    static ModuleMethod appPropertiesThunk;
    static final SimpleSymbol FORM_NAME;
    /**
     * The four queue lists are filled by run on the non-REPL path and drained by $define; each is
     * built by prepending, so $define reverses three of them to get queue order.
     */
    public LList components$Mnto$Mncreate;
    public Boolean $Stdebug$Mnform$St;
    public LList events$Mnto$Mnregister;
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps symbols to components, handler procedures and the form itself; created by run, so
     * lookups before run must tolerate it being null.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    static ModuleMethod homeUrlThunk;
    public JsonUtils JsonUtils1;
    public Environment global$Mnvar$Mnenvironment;
    public LList global$Mnvars$Mnto$Mncreate;
    public final ModuleMethod get$Mnsimple$Mnname;
    public Notifier Notifier1;
    static ModuleMethod notifierTitleComponentThunk;
    static ModuleMethod notifierTitleThunk;
    static ModuleMethod nullValueThunk;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod dispatchGenericEvent;
    public final ModuleMethod lookup$Mnhandler;
    /**
     * Static pointer to the live form, set by $define after run returns.
     */
    public static streams streams;
    public final ModuleMethod $define;
    public final ModuleMethod streams$Initialize;
    static ModuleMethod webViewerComponentThunk;
    static ModuleMethod webViewerThunk;
    public WebViewer Web_Viewer1;
    public final ModuleMethod Web_Viewer1$PageLoaded;
    public final ModuleMethod Notifier1$GotCustomChooseDialog;

    static {
        try {
            // readResolve returns the interned symbol for the name, so these constants are the
            // same instances other code gets for those names.
            ANY = (SimpleSymbol) new SimpleSymbol("any").readResolve();
            PROC = (SimpleSymbol) new SimpleSymbol("proc").readResolve();
            LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            DISPATCH_GENERIC_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            GET_SIMPLE_NAME = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            ACTIVITY_STARTER_CLASS_ALT = new FString("com.google.appinventor.components.runtime.ActivityStarter");
            ACTION = (SimpleSymbol) new SimpleSymbol("Action").readResolve();
            ACTIVITY_STARTER_CLASS = new FString("com.google.appinventor.components.runtime.ActivityStarter");
            GOT_CUSTOM_CHOOSE_DIALOG = (SimpleSymbol) new SimpleSymbol("GotCustomChooseDialog").readResolve();
            GOT_CUSTOM_CHOOSE_DIALOG_EVENT_NAME = (SimpleSymbol) new SimpleSymbol("Notifier1$GotCustomChooseDialog").readResolve();
            TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            GO_TO_URL_FROM_NOTIFIER_LOCATION = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 238061);
            CANCEL_EQUAL_LOCATION = PairWithPosition.make(ANY, PairWithPosition.make(ANY, LList.Empty, "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 237955), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 237950);
            START_ACTIVITY = (SimpleSymbol) new SimpleSymbol("StartActivity").readResolve();
            DATA_URI = (SimpleSymbol) new SimpleSymbol("DataUri").readResolve();
            ACTIVITY_STARTER1 = (SimpleSymbol) new SimpleSymbol("Activity_Starter1").readResolve();
            OPEN_EQUAL_LOCATION = PairWithPosition.make(ANY, PairWithPosition.make(ANY, LList.Empty, "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 237668), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 237663);
            CHOICE_SYMBOL = (SimpleSymbol) new SimpleSymbol("$choice").readResolve();
            NOTIFIER_CLASS_ALT = new FString("com.google.appinventor.components.runtime.Notifier");
            TITLE_COLOR_VALUE = IntNum.make(new int[]{-17369611, 0});
            TITLE_COLOR = (SimpleSymbol) new SimpleSymbol("TitleColor").readResolve();
            NOTIFIER_CLASS = new FString("com.google.appinventor.components.runtime.Notifier");
            JSON_UTILS_CLASS_ALT = new FString("in.jsonutils.JsonUtils");
            JSON_UTILS1 = (SimpleSymbol) new SimpleSymbol("JsonUtils1").readResolve();
            JSON_UTILS_CLASS = new FString("in.jsonutils.JsonUtils");
            PAGE_LOADED = (SimpleSymbol) new SimpleSymbol("PageLoaded").readResolve();
            PAGE_LOADED_EVENT_NAME = (SimpleSymbol) new SimpleSymbol("Web_Viewer1$PageLoaded").readResolve();
            NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            // Nine argument types for CustomChooseDialog: one number, six texts, two booleans,
            // matching the nine-item dialogArgs list built in the PageLoaded handler.
            CUSTOM_CHOOSE_DIALOG_LOCATION = PairWithPosition.make(NUMBER_TYPE, PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(BOOLEAN_TYPE, PairWithPosition.make(BOOLEAN_TYPE, LList.Empty, "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180867), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180859), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180854), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180849), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180844), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180839), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180834), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180829), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180821);
            ZERO = IntNum.make(0);
            CUSTOM_CHOOSE_DIALOG = (SimpleSymbol) new SimpleSymbol("CustomChooseDialog").readResolve();
            NOTIFIER1 = (SimpleSymbol) new SimpleSymbol("Notifier1").readResolve();
            NOT_EQUAL_LOCATION = PairWithPosition.make(ANY, PairWithPosition.make(ANY, LList.Empty, "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180459), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180454);
            // Types for the segment primitive: the text, a start number and a length number.
            SUBSTRING_LOCATION = PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(NUMBER_TYPE, PairWithPosition.make(NUMBER_TYPE, LList.Empty, "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180408), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180401), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 180395);
            TWENTY_TWO = IntNum.make(22);
            ONE = IntNum.make(1);
            CURRENT_URL = (SimpleSymbol) new SimpleSymbol("CurrentUrl").readResolve();
            WEB_VIEWER_CLASS_ALT = new FString("com.google.appinventor.components.runtime.WebViewer");
            ZOOM_ENABLED = (SimpleSymbol) new SimpleSymbol("ZoomEnabled").readResolve();
            ZOOM_DISPLAY = (SimpleSymbol) new SimpleSymbol("ZoomDisplay").readResolve();
            SCROLLBAR = (SimpleSymbol) new SimpleSymbol("Scrollbar").readResolve();
            PROMPT_FOR_PERMISSION = (SimpleSymbol) new SimpleSymbol("PromptforPermission").readResolve();
            HOME_URL = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
            FILL_PARENT = IntNum.make(-2);
            HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            WEB_VIEWER_CLASS = new FString("com.google.appinventor.components.runtime.WebViewer");
            INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            STREAMS_INITIALIZE = (SimpleSymbol) new SimpleSymbol("streams$Initialize").readResolve();
            GO_TO_URL_LOCATION = PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 102750);
            GO_TO_URL = (SimpleSymbol) new SimpleSymbol("GoToUrl").readResolve();
            WEB_VIEWER1 = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
            // Three text arguments for the join primitive: the current home URL, the item and the
            // slash.
            JOIN_LOCATION = PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(TEXT_TYPE, PairWithPosition.make(TEXT_TYPE, LList.Empty, "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 102564), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 102559), "/tmp/1609517429723_0.21961928268652364-0/youngandroidproject/../src/io/zaldatec/exampledev/MultiStream/streams.yail", 102553);
            ITEM_SYMBOL = (SimpleSymbol) new SimpleSymbol("$item").readResolve();
            TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
            TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            THEME = (SimpleSymbol) new SimpleSymbol("Theme").readResolve();
            SHOW_STATUS_BAR = (SimpleSymbol) new SimpleSymbol("ShowStatusBar").readResolve();
            SHOW_OPTIONS_MENU = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
            RECEIVE_SHARED_TEXT = (SimpleSymbol) new SimpleSymbol("ReceiveSharedText").readResolve();
            PRIMARY_COLOR_DARK_VALUE = IntNum.make(new int[]{-1, 0});
            PRIMARY_COLOR_DARK = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
            PRIMARY_COLOR_VALUE = IntNum.make(new int[]{-7256321, 0});
            PRIMARY_COLOR = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
            APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            APP_ID = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
            ACCENT_COLOR_VALUE = IntNum.make(new int[]{-1, 0});
            ACCENT_COLOR = (SimpleSymbol) new SimpleSymbol("AccentColor").readResolve();
            // Symbol of the single global variable, the home URL that Initialize extends and both
            // event handlers read.
            HOME_URL_VAR = (SimpleSymbol) new SimpleSymbol("g$homeURL").readResolve();
            NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            FORM_NAME = (SimpleSymbol) new SimpleSymbol("streams").readResolve();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public streams() {
        // ModuleInfo.register records this module instance with Kawa before any ModuleMethod is
        // built.
        ModuleInfo.register(this);
        streams$frame $instance = new streams$frame();
        // The frame's $main back-reference is set before any ModuleMethod below shares the frame.
        $instance.$main = this;
        // The final argument packs allowed argument counts as minimum plus maximum shifted left by
        // 12, Kawa's numArgs form: 4097 is exactly one, 8194 exactly two, 8193 one or two
        // (matching both lookupInFormEnvironment overloads), 16388 exactly four and 0 none.
        this.get$Mnsimple$Mnname = new ModuleMethod($instance, 1, GET_SIMPLE_NAME, 4097);
        this.android$Mnlog$Mnform = new ModuleMethod($instance, 2, ANDROID_LOG_FORM, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod($instance, 3, ADD_TO_FORM_ENVIRONMENT, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 4, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod($instance, 6, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod($instance, 7, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod($instance, 8, ADD_TO_EVENTS, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod($instance, 9, ADD_TO_COMPONENTS, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod($instance, 10, ADD_TO_GLOBAL_VARS, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod($instance, 11, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        this.send$Mnerror = new ModuleMethod($instance, 12, SEND_ERROR, 4097);
        this.process$Mnexception = new ModuleMethod($instance, 13, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod($instance, 14, DISPATCH_EVENT, 16388);
        this.dispatchGenericEvent = new ModuleMethod($instance, 15, DISPATCH_GENERIC_EVENT, 16388);
        this.lookup$Mnhandler = new ModuleMethod($instance, 16, LOOKUP_HANDLER, 8194);
        // Methods with a null name are anonymous zero-argument procedures; nullValueThunk is the
        // getter $define queues for the *the-null-value* global.
        nullValueThunk = new ModuleMethod($instance, 17, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime8759887752655751744.scm:615");
        this.$define = new ModuleMethod($instance, 18, "$define", 0);
        homeUrlThunk = new ModuleMethod($instance, 19, null, 0);
        appPropertiesThunk = new ModuleMethod($instance, 20, null, 0);
        appendToHomeUrlProc = new ModuleMethod($instance, 21, PROC, 4097);
        this.streams$Initialize = new ModuleMethod($instance, 22, STREAMS_INITIALIZE, 0);
        webViewerThunk = new ModuleMethod($instance, 23, null, 0);
        webViewerComponentThunk = new ModuleMethod($instance, 24, null, 0);
        this.Web_Viewer1$PageLoaded = new ModuleMethod($instance, 25, PAGE_LOADED_EVENT_NAME, 0);
        notifierTitleThunk = new ModuleMethod($instance, 26, null, 0);
        notifierTitleComponentThunk = new ModuleMethod($instance, 27, null, 0);
        // The choose-dialog handler takes exactly two arguments, matching
        // Notifier1$GotCustomChooseDialog(notifierId, choice).
        this.Notifier1$GotCustomChooseDialog = new ModuleMethod($instance, 28, GOT_CUSTOM_CHOOSE_DIALOG_EVENT_NAME, 8194);
        activityStarterThunk = new ModuleMethod($instance, 29, null, 0);
        activityStarterComponentThunk = new ModuleMethod($instance, 30, null, 0);
    }

    /**
     * Executes the screen's definitions in declaration order, each guarded by the REPL flag. When
     * set, results go to the live form and are written to the context's consumer; otherwise each
     * step is queued for $define, which later restores this order by reversing the queues.
     */
    public final void run(CallContext $ctx) {
        Consumer $result = $ctx.consumer;
        runtime.$instance.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // The form environment holds components, handlers and the form itself; the global-var
        // environment, named by appending -global-vars to the form name (giving
        // streams-global-vars), holds values produced by queued global-variable thunks.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
        FString globalVarsName = strings.stringAppend(new Object[]{misc.symbol$To$String(FORM_NAME), "-global-vars"});
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        // The static pointer stays null until $define sets it after run returns, so code reading
        // streams during run sees no form.
        streams = null;
        this.form$Mnname$Mnsymbol = FORM_NAME;
        // All four queues are reset on each run, so running again does not stack earlier entries.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        runtime.$instance.run();
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the home URL global is bound directly in the current form; the queued
            // path records the variable with homeUrlThunk for $define to evaluate.
            Values.writeValues(runtime.addGlobalVarToCurrentFormEnvironment(HOME_URL_VAR, "https://multitwitch.tv/"), $result);
        } else {
            addToGlobalVars(HOME_URL_VAR, homeUrlThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(FORM_NAME, ACCENT_COLOR, ACCENT_COLOR_VALUE, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_ID, "YOUR_APP_ID", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "MultiStream", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, RECEIVE_SHARED_TEXT, "none", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_STATUS_BAR, Boolean.FALSE, BOOLEAN_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, THEME, "AppTheme.Light", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "streams", TEXT_TYPE);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN_TYPE), $result);
        } else {
            // Wrapping the thunk in a Promise defers the eleven form property settings until
            // $define forces it, after components and globals exist.
            addToFormDoAfterCreation(new Promise(appPropertiesThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The Initialize handler is bound under its full event name so lookupHandler can find
            // it once the form's Initialize event is registered below.
            runtime.addToCurrentFormEnvironment(STREAMS_INITIALIZE, this.streams$Initialize);
        } else {
            addToFormEnvironment(STREAMS_INITIALIZE, this.streams$Initialize);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "streams", "Initialize");
        } else {
            // Queued registrations are (component . event) pairs that $define hands to
            // EventDispatcher.
            addToEvents(FORM_NAME, INITIALIZE);
        }
        // Each component field is cleared before its entry is queued, so a rerun starts without an
        // earlier object.
        this.Web_Viewer1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In the REPL the component is added within the running form with webViewerThunk;
            // otherwise a four-item entry (container, class name, field name, init thunk) is
            // queued.
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, WEB_VIEWER_CLASS, WEB_VIEWER1, webViewerThunk), $result);
        } else {
            addToComponents(FORM_NAME, WEB_VIEWER_CLASS_ALT, WEB_VIEWER1, webViewerComponentThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(PAGE_LOADED_EVENT_NAME, this.Web_Viewer1$PageLoaded);
        } else {
            addToFormEnvironment(PAGE_LOADED_EVENT_NAME, this.Web_Viewer1$PageLoaded);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Web_Viewer1", "PageLoaded");
        } else {
            addToEvents(WEB_VIEWER1, PAGE_LOADED);
        }
        this.JsonUtils1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // JsonUtils1 gets Boolean.FALSE instead of an init thunk, so $define creates it but
            // skips it in the init-thunk pass.
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, JSON_UTILS_CLASS, JSON_UTILS1, Boolean.FALSE), $result);
        } else {
            addToComponents(FORM_NAME, JSON_UTILS_CLASS_ALT, JSON_UTILS1, Boolean.FALSE);
        }
        this.Notifier1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, NOTIFIER_CLASS, NOTIFIER1, notifierTitleThunk), $result);
        } else {
            addToComponents(FORM_NAME, NOTIFIER_CLASS_ALT, NOTIFIER1, notifierTitleComponentThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(GOT_CUSTOM_CHOOSE_DIALOG_EVENT_NAME, this.Notifier1$GotCustomChooseDialog);
        } else {
            addToFormEnvironment(GOT_CUSTOM_CHOOSE_DIALOG_EVENT_NAME, this.Notifier1$GotCustomChooseDialog);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Notifier1", "GotCustomChooseDialog");
        } else {
            addToEvents(NOTIFIER1, GOT_CUSTOM_CHOOSE_DIALOG);
        }
        this.Activity_Starter1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, ACTIVITY_STARTER_CLASS, ACTIVITY_STARTER1, activityStarterThunk), $result);
        } else {
            // Activity_Starter1 is queued last, so after $define reverses the list it is created
            // and initialised after the other three components.
            addToComponents(FORM_NAME, ACTIVITY_STARTER_CLASS_ALT, ACTIVITY_STARTER1, activityStarterComponentThunk);
        }
        runtime.initRuntime();
    }

    /**
     * Swaps the context's consumer for VoidConsumer so values written by run(ctx) are dropped,
     * catches any failure, and passes it with the saved consumer to ModuleBody.runCleanup.
     */
    @Override
    public void run() {
        CallContext $ctx = CallContext.getInstance();
        Consumer $result = $ctx.consumer;
        $ctx.consumer = VoidConsumer.instance;
        Throwable failure;
        try {
            run($ctx);
            failure = null;
        } catch (Throwable e) {
            failure = e;
        }
        ModuleBody.runCleanup($ctx, failure, $result);
    }

    /**
     * Form Initialize handler: first extends the g$homeURL global with every item of the app's
     * start value, then loads the extended URL in Web_Viewer1; swapping the two steps would load
     * the URL before it is extended. An unbound global passes *the-null-value* to GoToUrl.
     */
    public Object streams$Initialize() throws Throwable {
        runtime.setThisForm();
        // yailForEach applies appendToHomeUrlProc, a one-argument procedure, to each item of the
        // start value in order.
        runtime.yailForEach(appendToHomeUrlProc, runtime.callYailPrimitive(runtime.get$Mnstart$Mnvalue, LList.Empty, LList.Empty, "get start value"));
        return runtime.callComponentMethod(WEB_VIEWER1, GO_TO_URL, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(HOME_URL_VAR, runtime.$Stthe$Mnnull$Mnvalue$St)), GO_TO_URL_LOCATION);
    }

    /**
     * Initial value of the home URL global; the same literal seeds the REPL branch, the web viewer
     * HomeUrl and the activity starter DataUri.
     */
    static String homeUrlValue() {
        return "https://multitwitch.tv/";
    }

    /**
     * The same eleven form property settings as the REPL branch of run, used on the deferred path;
     * only the last call's result is returned.
     */
    static Object applyAppProperties() {
        runtime.setAndCoerceProperty$Ex(FORM_NAME, ACCENT_COLOR, ACCENT_COLOR_VALUE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_ID, "YOUR_APP_ID", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "MultiStream", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, RECEIVE_SHARED_TEXT, "none", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_STATUS_BAR, Boolean.FALSE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, THEME, "AppTheme.Light", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "streams", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN_TYPE);
    }

    /**
     * Appends one start-value item and a slash to the home URL global and rebinds it. Example:
     * with the global equal to H and items "a" then "b", the first call stores H + "a/" and the
     * second H + "a/b/".
     */
    public static Object appendToHomeUrl(Object item) throws Throwable {
        Object homeUrl = runtime.lookupGlobalVarInCurrentFormEnvironment(HOME_URL_VAR, runtime.$Stthe$Mnnull$Mnvalue$St);
        // signals an error when the loop variable is unbound
        if (item instanceof Package) {
            item = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(ITEM_SYMBOL), " is not bound in the current context"}), "Unbound Variable");
        }
        return runtime.addGlobalVarToCurrentFormEnvironment(HOME_URL_VAR, runtime.callYailPrimitive(strings.string$Mnappend, LList.list3(homeUrl, item, "/"), JOIN_LOCATION, "join"));
    }

    /**
     * Init settings for Web_Viewer1: Height set to FILL_PARENT, the home page as HomeUrl, and the
     * permission prompt, scrollbar and zoom controls turned off.
     */
    static Object applyWebViewerProperties() {
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HEIGHT, FILL_PARENT, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HOME_URL, "https://multitwitch.tv/", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, PROMPT_FOR_PERMISSION, Boolean.FALSE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, SCROLLBAR, Boolean.FALSE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, ZOOM_DISPLAY, Boolean.FALSE, BOOLEAN_TYPE);
        return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, ZOOM_ENABLED, Boolean.FALSE, BOOLEAN_TYPE);
    }

    /**
     * Same six settings as applyWebViewerProperties, line for line.
     */
    static Object applyWebViewerProperties2() {
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HEIGHT, FILL_PARENT, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, HOME_URL, "https://multitwitch.tv/", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, PROMPT_FOR_PERMISSION, Boolean.FALSE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, SCROLLBAR, Boolean.FALSE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, ZOOM_DISPLAY, Boolean.FALSE, BOOLEAN_TYPE);
        return runtime.setAndCoerceProperty$Ex(WEB_VIEWER1, ZOOM_ENABLED, Boolean.FALSE, BOOLEAN_TYPE);
    }

    /**
     * PageLoaded handler: compares the start of the viewer's CurrentUrl with the 22-character site
     * prefix and, when they differ, asks through Notifier1 whether to leave. A page on the home
     * site returns Values.empty and does nothing.
     */
    public Object Web_Viewer1$PageLoaded() throws Throwable {
        runtime.setThisForm();
        // YAIL segment takes (text, start, length) with a 1-based start, so 1 and 22 select
        // characters 1 to 22, exactly the length of the compared prefix; yail-not-equal? returns
        // Boolean.FALSE when they match.
        if (runtime.callYailPrimitive(runtime.yail$Mnnot$Mnequal$Qu, LList.list2(runtime.callYailPrimitive(runtime.string$Mnsubstring, LList.list3(runtime.get$Mnproperty.apply2(WEB_VIEWER1, CURRENT_URL), ONE, TWENTY_TWO), SUBSTRING_LOCATION, "segment"), "https://multitwitch.tv"), NOT_EQUAL_LOCATION, "=") != Boolean.FALSE) {
            // dialogArgs is the head of a list that the two chain4 calls extend in place, so their
            // return values are not needed. It ends up holding nine items: 0, message, title,
            // OPEN, CANCEL, two more texts and two FALSE flags, one per type in
            // CUSTOM_CHOOSE_DIALOG_LOCATION.
            Pair dialogArgs = LList.list1(ZERO);
            LList.chain4(LList.chain4(dialogArgs, "It looks like you're trying to login. Unfortunatly, the app doesn't support this. Luckily, the website does. Click on the \"OPEN\" button to go there. Click \"CANCEL\" if this was a mistake or you want to go back.", "Logging in", "OPEN", "CANCEL"), "", "", Boolean.FALSE, Boolean.FALSE);
            // The button labels OPEN and CANCEL are the exact texts the GotCustomChooseDialog
            // handler compares against, so renaming one means changing both places.
            return runtime.callComponentMethod(NOTIFIER1, CUSTOM_CHOOSE_DIALOG, dialogArgs, CUSTOM_CHOOSE_DIALOG_LOCATION);
        }
        return Values.empty;
    }

    /**
     * Sets Notifier1's TitleColor; applyNotifierTitleColor2 makes the identical call.
     */
    static Object applyNotifierTitleColor() {
        return runtime.setAndCoerceProperty$Ex(NOTIFIER1, TITLE_COLOR, TITLE_COLOR_VALUE, NUMBER_TYPE);
    }

    static Object applyNotifierTitleColor2() {
        return runtime.setAndCoerceProperty$Ex(NOTIFIER1, TITLE_COLOR, TITLE_COLOR_VALUE, NUMBER_TYPE);
    }

    /**
     * Handles the dialog answer: OPEN points Activity_Starter1's DataUri at the current g$homeURL
     * and starts it, while CANCEL reloads g$homeURL in Web_Viewer1.
     */
    public Object Notifier1$GotCustomChooseDialog(Object notifierId, Object choice) throws Throwable {
        // Both event arguments pass through sanitizeComponentData; only the sanitized choice is
        // kept and compared.
        runtime.sanitizeComponentData(notifierId);
        Object sanitizedChoice = runtime.sanitizeComponentData(choice);
        runtime.setThisForm();
        Object openChoice;
        if (sanitizedChoice instanceof Package) {
            openChoice = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(CHOICE_SYMBOL), " is not bound in the current context"}), "Unbound Variable");
        } else {
            openChoice = sanitizedChoice;
        }
        // Only an exact OPEN match returns here; any other value falls through to the CANCEL test.
        if (runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(openChoice, "OPEN"), OPEN_EQUAL_LOCATION, "=") != Boolean.FALSE) {
            // DataUri is set from the global on each answer, so items appended during Initialize
            // are part of the started URI.
            runtime.setAndCoerceProperty$Ex(ACTIVITY_STARTER1, DATA_URI, runtime.lookupGlobalVarInCurrentFormEnvironment(HOME_URL_VAR, runtime.$Stthe$Mnnull$Mnvalue$St), TEXT_TYPE);
            return runtime.callComponentMethod(ACTIVITY_STARTER1, START_ACTIVITY, LList.Empty, LList.Empty);
        }
        if (sanitizedChoice instanceof Package) {
            sanitizedChoice = runtime.signalRuntimeError(strings.stringAppend(new Object[]{"The variable ", runtime.getDisplayRepresentation(CHOICE_SYMBOL), " is not bound in the current context"}), "Unbound Variable");
        }
        // The unbound-variable check runs again because sanitizedChoice is tested a second time.
        // A choice that is neither "OPEN" nor "CANCEL" returns Values.empty and changes nothing.
        return runtime.callYailPrimitive(runtime.yail$Mnequal$Qu, LList.list2(sanitizedChoice, "CANCEL"), CANCEL_EQUAL_LOCATION, "=") != Boolean.FALSE ? runtime.callComponentMethod(WEB_VIEWER1, GO_TO_URL, LList.list1(runtime.lookupGlobalVarInCurrentFormEnvironment(HOME_URL_VAR, runtime.$Stthe$Mnnull$Mnvalue$St)), GO_TO_URL_FROM_NOTIFIER_LOCATION) : Values.empty;
    }

    /**
     * Init settings for Activity_Starter1: the VIEW action and the home URL as DataUri; the second
     * variant is identical.
     */
    static Object applyActivityStarterProperties() {
        runtime.setAndCoerceProperty$Ex(ACTIVITY_STARTER1, ACTION, "android.intent.action.VIEW", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(ACTIVITY_STARTER1, DATA_URI, "https://multitwitch.tv/", TEXT_TYPE);
    }

    static Object applyActivityStarterProperties2() {
        runtime.setAndCoerceProperty$Ex(ACTIVITY_STARTER1, ACTION, "android.intent.action.VIEW", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(ACTIVITY_STARTER1, DATA_URI, "https://multitwitch.tv/", TEXT_TYPE);
    }

    /**
     * Concatenates the names of the given symbols into one interned symbol, e.g. symbols a and bc
     * give abc. Names are consed onto the front while walking, so reverseInPlace restores argument
     * order before string-append joins them; a non-Symbol argument fails the cast and is rethrown
     * unchecked.
     */
    public static SimpleSymbol symbolAppend(Object[] argsArray) {
        try {
            LList symbols = LList.makeList(argsArray, 0);
            LList names = LList.Empty;
            Object rest = symbols;
            while (rest != LList.Empty) {
                Pair pair = (Pair) rest;
                rest = pair.getCdr();
                names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
            }
            return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static Object nullValue() {
        return null;
    }

    /**
     * Returns the runtime class's simple name, used in generic handler keys; a null component
     * throws NullPointerException.
     */
    public String getSimpleName(Object component) {
        return component.getClass().getSimpleName();
    }

    /**
     * Receives log lines from the environment helpers and exception messages from dispatch; the
     * body does nothing with them.
     */
    public void androidLogForm(Object message) {
    }

    /**
     * Binds symbol to object in the form environment, replacing any earlier binding for it; needs
     * run to have created the environment.
     */
    public void addToFormEnvironment(Symbol symbol, Object object) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, object}));
        this.form$Mnenvironment.put(symbol, object);
    }

    /**
     * Boolean.FALSE is the not-found default, which is why callers such as dispatchGenericEvent
     * test for FALSE rather than null.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Returns defaultValue both when the environment has not been created yet and when the symbol
     * is unbound.
     */
    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        if (this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol)) {
            return this.form$Mnenvironment.get(symbol);
        }
        return defaultValue;
    }

    /**
     * Unlike lookupInFormEnvironment there is no null check here, so run must have created the
     * form environment first.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return this.form$Mnenvironment.isBound(symbol);
    }

    /**
     * Same as addToFormEnvironment but for the global-variable environment, which $define fills
     * from the global-vars queue.
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, object}));
        this.global$Mnvar$Mnenvironment.put(symbol, object);
    }

    /**
     * Prepends a (component . event) pair; $define walks this list without reversing, so the
     * last-queued event is registered first.
     */
    public void addToEvents(Object component, Object event) {
        this.events$Mnto$Mnregister = lists.cons(lists.cons(component, event), this.events$Mnto$Mnregister);
    }

    /**
     * Prepends a four-item entry (container symbol, class name, field symbol, init thunk or
     * FALSE); $define reverses the list so components are created in queue order.
     */
    public void addToComponents(Object container, Object type, Object component, Object getter) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container, type, component, getter), this.components$Mnto$Mncreate);
    }

    /**
     * Prepends (variable symbol, value thunk); $define reverses the list and calls each thunk once
     * for its value.
     */
    public void addToGlobalVars(Object var, Object getter) {
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, getter), this.global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Prepends a promise; $define reverses the list and forces each one, so deferred settings run
     * in the order queued.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Forwards the error's text to RetValManager; a null error is passed on as null.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Shows a runtime error alert on this form with the exception's message, titled with the
     * YailRuntimeError type or Runtime Error for any other exception, and an End Application
     * button.
     */
    public void processException(Object ex) {
        try {
            // getMessage is fetched as a named part and applied, then a null message is passed on
            // as null.
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, GET_MESSAGE));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Delivers one component event only if the component's name is still bound in the form
     * environment to that same object; otherwise false is returned, and an unbound name also
     * unregisters the component-event pair from delegation. The handler from lookupHandler gets
     * the event args as a list, and true means it completed.
     */
    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        SimpleSymbol registeredSymbol = misc.string$To$Symbol(componentName);
        if (!isBoundInFormEnvironment(registeredSymbol)) {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            return false;
        } else if (lookupInFormEnvironment(registeredSymbol) != component) {
            return false;
        } else {
            Object func = lookupHandler(componentName, eventName);
            try {
                Scheme.apply.apply2(func, LList.makeList(args, 0));
                return true;
            } catch (PermissionException e) {
                e.printStackTrace();
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                }
                return false;
            } catch (Throwable th) {
                androidLogForm(th.getMessage());
                th.printStackTrace();
                processException(th);
                return false;
            }
        }
    }

    /**
     * Generic any-component handler: the key joins any$, the component's simple class name, $ and
     * the event name, so a WebViewer PageLoaded looks up any$WebViewer$PageLoaded. The FALSE
     * default skips the call when nothing is bound. The handler receives the component,
     * notAlreadyHandled as a Boolean, then the args; failures are handled as in dispatchEvent,
     * with no result returned.
     */
    @Override
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        SimpleSymbol handlerSymbol = misc.string$To$Symbol(strings.stringAppend(new Object[]{"any$", getSimpleName(component), "$", eventName}));
        Object handler = lookupInFormEnvironment(handlerSymbol);
        if (handler != Boolean.FALSE) {
            try {
                Scheme.apply.apply2(handler, lists.cons(component, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (PermissionException e) {
                e.printStackTrace();
                if (this == component && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(component, eventName, e.getPermissionNeeded());
                }
            } catch (Throwable th) {
                androidLogForm(th.getMessage());
                th.printStackTrace();
                processException(th);
            }
        }
    }

    /**
     * Builds the handler key with EventDispatcher.makeFullEventName from the two names, passing
     * nulls through as null, and looks it up with the FALSE default.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    /**
     * Sets up the whole screen: runs the module body, publishes this instance, then drains the
     * queues in order: event registrations, component construction, global variables, deferred
     * property promises, component init thunks and callInitialize on each component. Later steps
     * rely on earlier ones, e.g. property thunks need the component fields and globals to exist.
     */
    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                // A failure inside run is reported through processException and setup continues
                // with whatever the queues hold at that point.
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            streams = this;
            // Binding the form name to this lets component entries whose container symbol is the
            // form name resolve to this form during construction.
            addToFormEnvironment(FORM_NAME, this);
            for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = ((Pair) events).getCdr()) {
                Object eventInfo = ((Pair) events).getCar();
                Object eventComponent = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, eventComponent == null ? null : eventComponent.toString(), eventName == null ? null : eventName.toString());
            }
            try {
                // The reversed component list is reused by the three component passes below, all
                // in queue order: Web_Viewer1, JsonUtils1, Notifier1, Activity_Starter1.
                LList reversed = lists.reverse(this.components$Mnto$Mncreate);
                // The null-value global is queued after run's globals, so after reversal it is
                // evaluated after g$homeURL.
                addToGlobalVars(NULL_VALUE, nullValueThunk);
                for (Object components = reversed; components != LList.Empty; components = ((Pair) components).getCdr()) {
                    Object componentInfo = ((Pair) components).getCar();
                    // Entry layout is (container, class name, field name, init thunk): caddr is
                    // the name, cadr the class, car the container symbol.
                    Object name = lists.caddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object container = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
                    // Invoke.make builds the component from its class name with the container as
                    // constructor argument; the object is stored both in the Java field of the
                    // same name and in the form environment, where dispatchEvent checks it.
                    Object componentObject = Invoke.make.apply2(componentType, container);
                    SlotSet.set$Mnfield$Ex.apply3(this, name, componentObject);
                    addToFormEnvironment((Symbol) name, componentObject);
                }
                for (Object globalVars = lists.reverse(this.global$Mnvars$Mnto$Mncreate); globalVars != LList.Empty; globalVars = ((Pair) globalVars).getCdr()) {
                    Object varVal = ((Pair) globalVars).getCar();
                    Object var = lists.car.apply1(varVal);
                    Object valThunk = lists.cadr.apply1(varVal);
                    // Each value thunk is called once and its result bound in the global-var
                    // environment.
                    addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
                }
                // Forcing each promise runs its deferred thunk, here the form property settings.
                for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
                    misc.force(((Pair) thunks).getCar());
                }
                for (Object components = reversed; components != LList.Empty; components = ((Pair) components).getCdr()) {
                    Object componentInfo = ((Pair) components).getCar();
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    // Entries queued with Boolean.FALSE instead of a thunk, such as JsonUtils1,
                    // are skipped.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                Object components = reversed;
                while (components != LList.Empty) {
                    Object componentInfo = ((Pair) components).getCar();
                    Object name = lists.caddr.apply1(componentInfo);
                    // callInitialize receives each component read back from its field, in creation
                    // order.
                    callInitialize(SlotGet.field.apply2(this, name));
                    components = ((Pair) components).getCdr();
                }
            } catch (YailRuntimeError ex) {
                processException(ex);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Rethrows the throwable unchanged and never returns; callers write throw rethrow$(...) so
        // the statement ends their code path.
        throw (T) thrown;
    }
}
