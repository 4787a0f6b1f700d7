package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Object getFieldValue(Object bean, Class<?> objCls, String fieldName) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Object o;
            if (objCls == null) {
                return null;
            }
            try {
                Field field = objCls.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(bean);
                o = value;
            } catch (Throwable th) {
                o = null;
            }
            return o;
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1737450222868L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }
}
