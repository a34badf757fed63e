// Stand-in for Kawa's gnu.kawa.reflect.SlotSet: setting an object's public field by name.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;

public class SlotSet {
    /** apply3(object, name, value) sets the public field of that name. */
    public static final Procedure set$Mnfield$Ex = new Procedure() {
        @Override
        public Object applyN(Object[] args) throws ReflectiveOperationException {
            args[0].getClass().getField(args[1].toString()).set(args[0], args[2]);
            return null;
        }
    };
}
