// Stand-in for the App Inventor YAIL runtime (a compiled Scheme module): only the members that the screen calls.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class runtime implements Runnable {
    public static final runtime $instance = new runtime();
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St;
    public static Form $Stthis$Mnform$St;
    public static Object $Stthe$Mnnull$Mnvalue$St;
    private static boolean setUp;

    /** get-property: apply2(componentName, property) gives the component's property value. */
    public static final Procedure get$Mnproperty = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            return invoke(args[0], args[1], new Object[0]);
        }
    };

    public static final Procedure get$Mnstart$Mnvalue = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            return Form.getActiveForm().getStartValue();
        }
    };

    public static final Procedure yail$Mnequal$Qu = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            return isEqual(args[0], args[1]) ? Boolean.TRUE : Boolean.FALSE;
        }
    };

    public static final Procedure yail$Mnnot$Mnequal$Qu = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            return isEqual(args[0], args[1]) ? Boolean.FALSE : Boolean.TRUE;
        }
    };

    /** string-substring: (text, start, length), the segment of length characters from the 1-based start. */
    public static final Procedure string$Mnsubstring = new Procedure() {
        @Override
        public Object applyN(Object[] args) {
            String text = args[0].toString();
            int from = ((Number) args[1]).intValue() - 1;
            int to = from + ((Number) args[2]).intValue();
            if (from < 0 || to > text.length()) {
                throw new YailRuntimeError("Segment from " + args[1] + " of length " + args[2] + " is outside the text \"" + text + "\"", "Segment");
            }
            return text.substring(from, to);
        }
    };

    /** Runs the module's set-up once. */
    @Override
    public void run() {
        if (!setUp) {
            setUp = true;
            $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
    }

    public static void initRuntime() {
        setThisForm();
    }

    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    public static void addToCurrentFormEnvironment(Symbol name, Object value) {
        environment("form$Mnenvironment").put(name, value);
    }

    public static Object addGlobalVarToCurrentFormEnvironment(Symbol name, Object value) {
        environment("global$Mnvar$Mnenvironment").put(name, value);
        return null;
    }

    public static Object lookupGlobalVarInCurrentFormEnvironment(Symbol name, Object defaultValue) {
        Environment globals = environment("global$Mnvar$Mnenvironment");
        return globals.isBound(name) ? globals.get(name) : defaultValue;
    }

    /** Creates the component at once in the named container, binds it under its name, then runs initThunk unless it is #f. */
    public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object initThunk) {
        try {
            Object component = Invoke.make.apply2(type, component(containerName));
            SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, name, component);
            addToCurrentFormEnvironment((Symbol) name, component);
            if (initThunk != Boolean.FALSE) {
                ((Procedure) initThunk).apply0();
            }
            return null;
        } catch (Throwable e) {
            throw runtime.<RuntimeException>rethrow(e);
        }
    }

    /** Coerces the value to the property's type and calls the component's setter of that name with it. */
    public static Object setAndCoerceProperty$Ex(Object componentName, Symbol property, Object value, Symbol type) {
        try {
            return invoke(componentName, property, new Object[] {coerce(value, type, property.toString())});
        } catch (Throwable e) {
            throw runtime.<RuntimeException>rethrow(e);
        }
    }

    public static Object callComponentMethod(Object componentName, Symbol method, LList args, Object types) throws Throwable {
        return invoke(componentName, method, coerceArgs(args, types, method.toString()));
    }

    public static Object callYailPrimitive(Object primitive, Object args, Object types, Object blockName) throws Throwable {
        return ((Procedure) primitive).applyN(coerceArgs(args, types, blockName.toString()));
    }

    public static void yailForEach(Object procedure, Object list) throws Throwable {
        if (!(list instanceof LList)) {
            throw new YailRuntimeError("The second argument to foreach is not a list: " + getDisplayRepresentation(list), "Bad list argument to foreach");
        }
        for (Object rest = list; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
            ((Procedure) procedure).apply1(((Pair) rest).getCar());
        }
    }

    public static Object signalRuntimeError(Object message, Object errorType) {
        throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
    }

    /** The text that the blocks show for a value. */
    public static String getDisplayRepresentation(Object value) {
        if (!(value instanceof LList)) {
            return String.valueOf(value);
        }
        StringBuilder text = new StringBuilder("(");
        for (Object rest = value; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
            text.append(text.length() > 1 ? " " : "").append(getDisplayRepresentation(((Pair) rest).getCar()));
        }
        return text.append(")").toString();
    }

    /** A Java list or array becomes a list; anything else stays as it is. */
    public static Object sanitizeComponentData(Object data) {
        // Only Java lists and arrays become lists in this stub; the YAIL runtime also converts
        // other collections and maps.
        if (data instanceof List) {
            return LList.makeList(((List<?>) data).toArray(), 0);
        }
        return data instanceof Object[] ? LList.makeList((Object[]) data, 0) : data;
    }

    private static Environment environment(String field) {
        try {
            return (Environment) $Stthis$Mnform$St.getClass().getField(field).get($Stthis$Mnform$St);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object component(Object name) {
        return environment("form$Mnenvironment").get((Symbol) name);
    }

    /** Calls the public method of that name on the component that is bound under componentName. */
    private static Object invoke(Object componentName, Object method, Object[] args) throws Throwable {
        return ((Procedure) GetNamedPart.getNamedPart.apply2(component(componentName), method)).applyN(args);
    }

    /** The arguments coerced by the types, the two lists walked together; an empty list of types leaves them as they are. */
    private static Object[] coerceArgs(Object args, Object types, String where) {
        List<Object> coerced = new ArrayList<>();
        for (Object rest = args; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
            Object arg = ((Pair) rest).getCar();
            if (types == LList.Empty) {
                coerced.add(arg);
            } else {
                coerced.add(coerce(arg, ((Pair) types).getCar(), where));
                types = ((Pair) types).getCdr();
            }
        }
        return coerced.toArray();
    }

    private static Object coerce(Object value, Object type, String where) {
        switch (type.toString()) {
            case "number":
                Number number = asNumber(value);
                if (number != null) {
                    return number;
                }
                break;
            case "text":
                if (value != null) {
                    return getDisplayRepresentation(value);
                }
                break;
            case "boolean":
                if (value instanceof Boolean) {
                    return value;
                }
                break;
            // Types other than number, text and boolean pass unchanged in this stub, while the
            // YAIL runtime also coerces lists, components and other kinds.
            default:
                return value;
        }
        throw new YailRuntimeError("The operation " + where + " cannot accept the argument " + getDisplayRepresentation(value) + " as a " + type, "Bad arguments to " + where);
    }

    /** A number, or a text that reads as one; else null. */
    private static Number asNumber(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return value instanceof CharSequence ? new BigDecimal(value.toString().trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Numbers, or texts that read as numbers, are equal by value; other texts by their characters; the rest by equals. */
    private static boolean isEqual(Object a, Object b) {
        Number x = asNumber(a);
        Number y = asNumber(b);
        if (x != null && y != null) {
            return new BigDecimal(x.toString()).compareTo(new BigDecimal(y.toString())) == 0;
        }
        if (a instanceof CharSequence && b instanceof CharSequence) {
            return a.toString().equals(b.toString());
        }
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
