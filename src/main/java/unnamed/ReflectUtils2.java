/*
 * Reads one field by reflection, bypassing access checks, and returns its value. Every failure
 * becomes null, so a caller cannot tell a field holding null from a lookup that failed.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * 反射工具类
 */
public class ReflectUtils2 {

    /**
     * 获取对象的字段值
     */
    public static Object getFieldValue(Object object, Class<?> targetClass, String fieldName) {
        long __startMs = System.currentTimeMillis();
        // A null class gives null instead of throwing.
        if (targetClass == null) {
            long __cost = System.currentTimeMillis() - __startMs;
            if (__cost > 1686740061195L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        Object field_val;
        try {
            // getDeclaredField only sees fields declared on targetClass itself, not inherited
            // ones, so pass the class that actually declares the field.
            Field field = targetClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            // For a static field object may be null; for an instance field it must be an instance
            // of targetClass, or get throws and the catch below returns null.
            field_val = field.get(object);
        } catch (Throwable e) {
            // Catching Throwable turns a missing field, a null name, a wrong receiver or an access
            // error into a plain null result.
            long __cost = System.currentTimeMillis() - __startMs;
            if (__cost > 1686740061195L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }
        long __cost = System.currentTimeMillis() - __startMs;
        if (__cost > 1686740061195L) System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return field_val;
    }

}
