// Stand-in for Kawa's gnu.expr.ModuleInfo: the modules that have been loaded, by class.
package gnu.expr;

import java.util.Map;
import java.util.WeakHashMap;

public class ModuleInfo {
    private static final Map<Class<?>, Object> modules = new WeakHashMap<>();

    public static synchronized void register(Object module) {
        modules.put(module.getClass(), module);
    }
}
