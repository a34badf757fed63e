// Stand-in for Kawa's kawa.standard.Scheme: the language, and its apply procedures.
package kawa.standard;

import gnu.expr.Language;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Scheme extends Language {
    private static final Scheme instance = new Scheme();

    /** apply2(procedure, list) applies the procedure to the list's elements. */
    public static final Procedure apply = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            List<Object> elements = new ArrayList<>();
            // Takes args[1] as the list and drops the rest; Kawa spreads the last argument.
            for (Object rest = args[1]; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
                elements.add(((Pair) rest).getCar());
            }
            return ((Procedure) args[0]).applyN(elements.toArray());
        }
    };

    /** applyN(procedure, arguments…) calls the procedure with the arguments. */
    public static final Procedure applyToArgs = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws Throwable {
            return ((Procedure) args[0]).applyN(Arrays.copyOfRange(args, 1, args.length));
        }
    };

    public static Scheme getInstance() {
        return instance;
    }
}
