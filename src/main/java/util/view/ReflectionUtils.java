/*
 * Finds a declared method, private ones included, by walking up the target's class hierarchy, then
 * calls it with access checks turned off; null is returned when the lookup or the call fails.
 */
package util.view;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {
    public static Method findMethod(Object target, String methodName, Class<?>... paramTypes) {
        Class<?> searchType = target.getClass();
        // Stops before Object, so methods declared only on Object are never found; a miss on one
        // class moves on to its superclass.
        while (searchType != Object.class) {
            try {
                return searchType.getDeclaredMethod(methodName, paramTypes);
            } catch (Exception e) {
                searchType = searchType.getSuperclass();
            }
        }
        return null;
    }

    public static Object invokeMethod(Object target, String methodName, Class<?>[] paramTypes, Object[] params) {
        Method method = findMethod(target, methodName, paramTypes);
        if (method != null) {
            try {
                method.setAccessible(true);
                // A null result can mean several things: void methods, methods that return null
                // and caught failures all give null.
                return method.invoke(target, params);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
