// Stand-in for Kawa's gnu.kawa.functions.GetNamedPart: an object's public method as a procedure.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Turns an object and a name into a procedure that calls the first public method with that name
 * and argument count, converting only numbers; Kawa's getNamedPart also resolves fields and picks
 * among overloads by type.
 */
public class GetNamedPart {
    /** apply2(object, name) gives a procedure that calls the object's public method of that name. */
    public static final Procedure getNamedPart = new Procedure() {
        @Override
        public Object applyN(Object[] part) {
            final Object target = part[0];
            final String name = part[1].toString();
            return new Procedure() {
                @Override
                public Object applyN(Object[] args) throws Throwable {
                    for (Method method : target.getClass().getMethods()) {
                        if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                            Class<?>[] types = method.getParameterTypes();
                            Object[] converted = new Object[args.length];
                            for (int i = 0; i < args.length; i++) {
                                converted[i] = convert(types[i], args[i]);
                            }
                            try {
                                return method.invoke(target, converted);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    }
                    throw new NoSuchMethodException(target.getClass().getName() + "." + name + " with " + args.length + " arguments");
                }
            };
        }
    };

    /** A number becomes the primitive number type that the parameter takes. */
    private static Object convert(Class<?> type, Object arg) {
        if (!(arg instanceof Number)) {
            return arg;
        }
        Number number = (Number) arg;
        return type == int.class ? (Object) number.intValue()
            : type == long.class ? (Object) number.longValue()
            : type == double.class ? (Object) number.doubleValue()
            : type == float.class ? (Object) number.floatValue() : arg;
    }
}
