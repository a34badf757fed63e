// Stand-in for Kawa's gnu.lists.LList: Scheme lists made of Pairs, ending in Empty.
package gnu.lists;

/**
 * Builds Pair lists that end at Empty; unlike Kawa's LList, it has no size, indexing or iteration.
 */
public class LList {
    public static final LList Empty = new LList();

    public static Pair list1(Object a) {
        return new Pair(a, Empty);
    }

    public static Pair list2(Object a, Object b) {
        return new Pair(a, list1(b));
    }

    public static Pair list3(Object a, Object b, Object c) {
        return new Pair(a, list2(b, c));
    }

    public static Pair list4(Object a, Object b, Object c, Object d) {
        return new Pair(a, list3(b, c, d));
    }

    public static LList makeList(Object[] array, int start) {
        LList list = Empty;
        for (int i = array.length; --i >= start; ) {
            list = new Pair(array[i], list);
        }
        return list;
    }

    public static LList reverseInPlace(Object list) {
        LList reversed = Empty;
        while (list != Empty) {
            Pair pair = (Pair) list;
            list = pair.cdr;
            pair.cdr = reversed;
            reversed = pair;
        }
        return reversed;
    }

    /** Appends four new pairs after tail and returns the last of them. */
    public static Pair chain4(Pair tail, Object a, Object b, Object c, Object d) {
        Pair last = new Pair(d, Empty);
        tail.cdr = new Pair(a, new Pair(b, new Pair(c, last)));
        return last;
    }
}
