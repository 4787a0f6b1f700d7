package unnamed;

import java.lang.reflect.Field;

/** Reads a named field out of an SDK's response object, whatever its class; null when it has none. */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static Object getField(String name, Object target) {
        for (Class<?> c = target == null ? null : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    public static Object getValue(String name, Object target) { return getField(name, target); }
}
