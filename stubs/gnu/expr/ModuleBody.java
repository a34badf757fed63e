// Stand-in for Kawa's gnu.expr.ModuleBody: the base of a module's frame, which runs its procedures by selector.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;

/**
 * There is no apply3 or applyN here, unlike Kawa's ModuleBody.
 */
public class ModuleBody {
    /** What matchK answers for argument 1 of the wrong type; argument 2 is one more, and so on. */
    static final int NO_MATCH_WRONG_TYPE = -786432;
    /** What matchK answers for a call with the wrong number of arguments. */
    static final int NO_MATCH_WRONG_COUNT = -983040;

    public Object apply0(ModuleMethod method) throws Throwable {
        throw wrongCount(method, 0);
    }

    public Object apply1(ModuleMethod method, Object arg1) throws Throwable {
        throw wrongCount(method, 1);
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable {
        throw wrongCount(method, 2);
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        throw wrongCount(method, 4);
    }

    public int match0(ModuleMethod proc, CallContext context) {
        return NO_MATCH_WRONG_COUNT;
    }

    public int match1(ModuleMethod proc, Object value1, CallContext context) {
        return NO_MATCH_WRONG_COUNT;
    }

    public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context) {
        return NO_MATCH_WRONG_COUNT;
    }

    public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context) {
        return NO_MATCH_WRONG_COUNT;
    }

    /** Puts the saved consumer back, then rethrows the failure, if any, unchanged. */
    public static void runCleanup(CallContext context, Throwable failure, Consumer saved) {
        context.consumer = saved;
        if (failure != null) {
            throw ModuleBody.<RuntimeException>rethrow(failure);
        }
    }

    static IllegalArgumentException wrongCount(ModuleMethod method, int count) {
        return new IllegalArgumentException("call to '" + method.name + "' has the wrong number of arguments (" + count + ")");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
