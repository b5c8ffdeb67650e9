/*
 * Shared static map from string keys to reflected Method objects.
 */
package app.reflect;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MethodCache {
    public static Map<String, Method> cache = new HashMap();
}
