// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure of a module, run by its frame through its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

/**
 * Runs a procedure by asking its frame's match method first and then its apply method; the numArgs
 * argument is ignored, unlike Kawa, which keeps it as the argument range.
 */
public class ModuleMethod extends Procedure {
    private final ModuleBody module;
    public final int selector;
    final Object name;

    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    /** Goes on when the frame's match answered 0; else throws WrongType or the wrong-count error. */
    private void check(int code, Object... args) {
        if (code == 0) {
            return;
        }
        int argument = code - ModuleBody.NO_MATCH_WRONG_TYPE;
        if (argument >= 1 && argument <= args.length) {
            throw new WrongType(null, String.valueOf(name), argument, args[argument - 1]);
        }
        throw ModuleBody.wrongCount(this, args.length);
    }

    @Override
    public Object apply0() throws Throwable {
        check(module.match0(this, CallContext.getInstance()));
        return module.apply0(this);
    }

    @Override
    public Object apply1(Object arg1) throws Throwable {
        check(module.match1(this, arg1, CallContext.getInstance()), arg1);
        return module.apply1(this, arg1);
    }

    @Override
    public Object apply2(Object arg1, Object arg2) throws Throwable {
        check(module.match2(this, arg1, arg2, CallContext.getInstance()), arg1, arg2);
        return module.apply2(this, arg1, arg2);
    }

    @Override
    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        check(module.match4(this, arg1, arg2, arg3, arg4, CallContext.getInstance()), arg1, arg2, arg3, arg4);
        return module.apply4(this, arg1, arg2, arg3, arg4);
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        switch (args.length) {
            case 0: return apply0();
            case 1: return apply1(args[0]);
            case 2: return apply2(args[0], args[1]);
            case 4: return apply4(args[0], args[1], args[2], args[3]);
            default: throw ModuleBody.wrongCount(this, args.length);
        }
    }
}
