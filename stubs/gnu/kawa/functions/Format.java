// Stand-in for Kawa's gnu.kawa.functions.Format: only the ~A directive.
package gnu.kawa.functions;

public class Format {
    /** The first element is the format text; each ~A in it is replaced by the next element's text. */
    public static String formatToString(int unused, Object[] args) {
        // Other directives stay as literal text, unlike Kawa.
        String[] pieces = args[0].toString().split("~A", -1);
        StringBuilder text = new StringBuilder(pieces[0]);
        for (int i = 1; i < pieces.length; i++) {
            text.append(args[i]).append(pieces[i]);
        }
        return text.toString();
    }
}
