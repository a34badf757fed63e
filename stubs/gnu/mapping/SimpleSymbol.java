// Stand-in for Kawa's gnu.mapping.SimpleSymbol: symbols interned by name.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
    private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

    public SimpleSymbol(String name) {
        super(name);
    }

    /** The one interned symbol of this name, so that the same name always gives the same object. */
    public Object readResolve() {
        SimpleSymbol first = interned.putIfAbsent(toString(), this);
        return first == null ? this : first;
    }
}
