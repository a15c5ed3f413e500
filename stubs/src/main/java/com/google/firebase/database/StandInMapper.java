// Stand-in for Firebase Realtime Database (not served on Maven Central): converts between the tree's
// plain values and the app's classes by the database's naming rules: objects are written through their
// getters getX()/isX() (key x) and public fields, and read into a new instance (no-argument constructor)
// through setters setX() and fields named like a known property; so Kotlin's `isSeen` is key "seen";
// unknown keys are ignored; numbers convert between Long, Int, Double and Float.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

final class StandInMapper {

    private static final Logger LOG = Logger.getLogger("StandInDatabase");

    private StandInMapper() {
    }

    // ------------------------------------------------------------------ tree node -> plain value

    /** A fresh copy: maps become HashMap, array-like maps (keys 0..n, mostly filled) become ArrayList. */
    @SuppressWarnings("unchecked")
    static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> m = (Map<String, Object>) node;
        int max = -1;
        boolean array = true;
        for (String key : m.keySet()) {
            Integer idx = StandInTree.intKey(key);
            if (idx == null || idx < 0) {
                array = false;
                break;
            }
            max = Math.max(max, idx);
        }
        if (array && max < 2 * m.size()) {
            List<Object> list = new ArrayList<>(max + 1);
            for (int i = 0; i <= max; i++) {
                list.add(null);
            }
            for (Map.Entry<String, Object> e : m.entrySet()) {
                list.set(Integer.parseInt(e.getKey()), plain(e.getValue()));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            out.put(e.getKey(), plain(e.getValue()));
        }
        return out;
    }

    // ------------------------------------------------------------------ plain value -> app types

    @SuppressWarnings("unchecked")
    static <T> T convert(Object plain, Class<T> type) {
        return (T) convertType(plain, type);
    }

    @SuppressWarnings("unchecked")
    static <T> T convert(Object plain, GenericTypeIndicator<T> indicator) {
        Type sup = indicator.getClass().getGenericSuperclass();
        Class<?> cls = indicator.getClass();
        // Walks up the superclass chain until it meets GenericTypeIndicator<T>, so an indirect
        // subclass of GenericTypeIndicator also works here. The library reads only the indicator's
        // direct generic superclass and throws "Not a direct subclass of GenericTypeIndicator" for
        // anything else.
        while (!(sup instanceof ParameterizedType
                && ((ParameterizedType) sup).getRawType() == GenericTypeIndicator.class)) {
            if (cls == null || cls == Object.class) {
                throw new DatabaseException("Not a direct subclass of GenericTypeIndicator: " + indicator.getClass());
            }
            cls = cls.getSuperclass();
            sup = cls == null ? null : cls.getGenericSuperclass();
        }
        Type t = ((ParameterizedType) sup).getActualTypeArguments()[0];
        return (T) convertType(plain, t);
    }

    static Object convertType(Object plain, Type type) {
        if (type instanceof Class) {
            return convertClass(plain, (Class<?>) type);
        }
        if (type instanceof WildcardType) {
            WildcardType w = (WildcardType) type;
            if (w.getLowerBounds().length > 0) {
                throw new DatabaseException("Generic lower-bounded wildcard types are not supported");
            }
            return convertType(plain, w.getUpperBounds()[0]);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (plain == null) {
                return null;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Type keyType = p.getActualTypeArguments()[0];
                if (!isStringType(keyType)) {
                    throw new DatabaseException("Only Maps with string keys are supported, but found Map with key type " + keyType);
                }
                if (!(plain instanceof Map)) {
                    throw new DatabaseException("Expected a Map while deserializing, but got a " + plain.getClass());
                }
                Map<String, Object> out = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) {
                    out.put((String) e.getKey(), convertType(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return out;
            }
            if (List.class.isAssignableFrom(raw) || raw == Collection.class || raw == Iterable.class) {
                if (!(plain instanceof List)) {
                    throw new DatabaseException("Expected a List while deserializing, but got a " + plain.getClass());
                }
                List<Object> out = new ArrayList<>();
                for (Object o : (List<?>) plain) {
                    out.add(convertType(o, p.getActualTypeArguments()[0]));
                }
                return out;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                throw new DatabaseException("Collections are not supported, please use Lists instead");
            }
            return convertClass(plain, raw);
        }
        if (type instanceof GenericArrayType) {
            throw new DatabaseException("Generic Arrays are not supported, please use Lists instead");
        }
        if (type instanceof TypeVariable) {
            throw new DatabaseException("Class has generic type parameters, please use GenericTypeIndicator instead");
        }
        throw new DatabaseException("Unknown type encountered: " + type);
    }

    private static boolean isStringType(Type t) {
        if (t instanceof WildcardType) {
            Type[] up = ((WildcardType) t).getUpperBounds();
            return up.length == 1 && (up[0] == String.class || up[0] == Object.class);
        }
        return t == String.class || t == Object.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convertClass(Object plain, Class<?> cls) {
        if (plain == null) {
            return null;
        }
        if (cls == Object.class) {
            return plain;
        }
        if (cls == String.class || cls == CharSequence.class) {
            if (plain instanceof String) {
                return plain;
            }
            throw new DatabaseException("Failed to convert value of type " + plain.getClass().getName() + " to String");
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (plain instanceof Boolean) {
                return plain;
            }
            throw new DatabaseException("Failed to convert value of type " + plain.getClass().getName() + " to boolean");
        }
        if (cls == Integer.class || cls == int.class) {
            return toInt(plain);
        }
        if (cls == Long.class || cls == long.class) {
            return toLong(plain);
        }
        if (cls == Double.class || cls == double.class) {
            if (plain instanceof Number) {
                return ((Number) plain).doubleValue();
            }
            throw new DatabaseException("Failed to convert a value of type " + plain.getClass().getName() + " to double");
        }
        if (cls == Float.class || cls == float.class) {
            if (plain instanceof Number) {
                return ((Number) plain).floatValue();
            }
            throw new DatabaseException("Failed to convert a value of type " + plain.getClass().getName() + " to float");
        }
        if (cls == Number.class) {
            if (plain instanceof Number) {
                return plain;
            }
            throw new DatabaseException("Failed to convert a value of type " + plain.getClass().getName() + " to Number");
        }
        if (cls.isPrimitive() || cls == Short.class || cls == Byte.class || cls == Character.class) {
            throw new DatabaseException("Deserializing values to " + cls.getSimpleName() + " is not supported");
        }
        if (Map.class.isAssignableFrom(cls)) {
            if (plain instanceof Map) {
                return plain;
            }
            throw new DatabaseException("Expected a Map while deserializing, but got a " + plain.getClass());
        }
        if (List.class.isAssignableFrom(cls) || cls == Collection.class || cls == Iterable.class) {
            if (plain instanceof List) {
                return plain;
            }
            throw new DatabaseException("Expected a List while deserializing, but got a " + plain.getClass());
        }
        if (Collection.class.isAssignableFrom(cls)) {
            throw new DatabaseException("Collections are not supported, please use Lists instead");
        }
        if (cls.isArray()) {
            throw new DatabaseException("Converting to Arrays is not supported, please use Lists instead");
        }
        if (cls.isEnum()) {
            if (!(plain instanceof String)) {
                throw new DatabaseException("Expected a String while deserializing to enum " + cls + " but got a " + plain.getClass());
            }
            try {
                return Enum.valueOf((Class) cls, (String) plain);
            } catch (IllegalArgumentException e) {
                throw new DatabaseException("Could not find enum value of " + cls.getName() + " for value \"" + plain + "\"");
            }
        }
        if (cls.getTypeParameters().length > 0) {
            throw new DatabaseException("Class " + cls.getName()
                    + " has generic type parameters, please use GenericTypeIndicator instead");
        }
        return toBean(plain, cls);
    }

    private static Integer toInt(Object plain) {
        if (plain instanceof Integer) {
            return (Integer) plain;
        }
        if (plain instanceof Long || plain instanceof Double) {
            double d = ((Number) plain).doubleValue();
            if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) {
                return ((Number) plain).intValue();
            }
            throw new DatabaseException("Numeric value out of 32-bit integer range: " + plain
                    + ". Did you mean to use a long or double instead of an int?");
        }
        throw new DatabaseException("Failed to convert a value of type " + plain.getClass().getName() + " to int");
    }

    private static Long toLong(Object plain) {
        if (plain instanceof Long || plain instanceof Integer) {
            return ((Number) plain).longValue();
        }
        if (plain instanceof Double) {
            double d = (Double) plain;
            if (d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) {
                return (long) d;
            }
            throw new DatabaseException("Numeric value out of 64-bit long range: " + d
                    + ". Did you mean to use a double instead of a long?");
        }
        throw new DatabaseException("Failed to convert a value of type " + plain.getClass().getName() + " to long");
    }

    private static Object toBean(Object plain, Class<?> cls) {
        if (!(plain instanceof Map)) {
            throw new DatabaseException("Can't convert object of type " + plain.getClass().getName()
                    + " to type " + cls.getName());
        }
        BeanInfo info = BeanInfo.of(cls);
        if (info.constructor == null) {
            throw new DatabaseException("Class " + cls.getName() + " does not define a no-argument constructor."
                    + " If you are using ProGuard, make sure these constructors are not stripped.");
        }
        Object bean;
        try {
            bean = info.constructor.newInstance();
        } catch (InvocationTargetException e) {
            throw new DatabaseException("Could not create " + cls.getName() + ": " + e.getCause(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + cls.getName() + ": " + e, e);
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) plain).entrySet()) {
            String key = (String) e.getKey();
            Object value = e.getValue();
            Method setter = info.setters.get(key);
            Field field = setter == null ? info.fields.get(key) : null;
            try {
                if (setter != null) {
                    Type t = setter.getGenericParameterTypes()[0];
                    Object v = convertType(value, t);
                    if (v != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(bean, v);
                    }
                } else if (field != null) {
                    Object v = convertType(value, field.getGenericType());
                    if (v != null || !field.getType().isPrimitive()) {
                        field.set(bean, v);
                    }
                } else {
                    // An unknown key is logged only at FINE, which the default java.util.logging
                    // setup does not print. The library reports this "No setter/field" message as
                    // a warning, and throws instead when the class carries
                    // @ThrowOnExtraProperties.
                    LOG.fine("No setter/field for " + key + " found on class " + cls.getName());
                }
            } catch (InvocationTargetException ex) {
                throw new DatabaseException("Could not set " + key + " on " + cls.getName() + ": " + ex.getCause(), ex.getCause());
            } catch (IllegalAccessException ex) {
                throw new DatabaseException("Could not set " + key + " on " + cls.getName() + ": " + ex, ex);
            }
        }
        return bean;
    }

    // ------------------------------------------------------------------ app objects -> plain maps

    /** The bean's readable properties (getters, then public fields) with their raw values, nulls kept. */
    static Map<String, Object> beanToMap(Object bean) {
        // A class with no getters and no public fields gives an empty map here, which toNode turns
        // into null, so writing it deletes the location. The library refuses such a class with "No
        // properties to serialize found on class".
        BeanInfo info = BeanInfo.of(bean.getClass());
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Method> e : info.getters.entrySet()) {
            try {
                out.put(e.getKey(), e.getValue().invoke(bean));
            } catch (InvocationTargetException ex) {
                throw new DatabaseException("Could not read " + e.getKey() + " of " + bean.getClass().getName()
                        + ": " + ex.getCause(), ex.getCause());
            } catch (IllegalAccessException ex) {
                throw new DatabaseException("Could not read " + e.getKey() + " of " + bean.getClass().getName(), ex);
            }
        }
        for (Map.Entry<String, Field> e : info.publicFields.entrySet()) {
            if (out.containsKey(e.getKey())) {
                continue;
            }
            try {
                out.put(e.getKey(), e.getValue().get(bean));
            } catch (IllegalAccessException ex) {
                throw new DatabaseException("Could not read " + e.getKey() + " of " + bean.getClass().getName(), ex);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ class inspection

    private static final class BeanInfo {
        private static final Map<Class<?>, BeanInfo> CACHE = new ConcurrentHashMap<>();

        final Map<String, Method> getters = new LinkedHashMap<>();
        final Map<String, Field> publicFields = new LinkedHashMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> fields = new HashMap<>();
        Constructor<?> constructor;

        static BeanInfo of(Class<?> cls) {
            return CACHE.computeIfAbsent(cls, BeanInfo::new);
        }

        private BeanInfo(Class<?> cls) {
            try {
                constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException | RuntimeException e) {
                constructor = null;
            }
            // No annotation is consulted. @Exclude, @PropertyName, @IgnoreExtraProperties and
            // @ThrowOnExtraProperties change nothing here, while the library skips excluded
            // members, renames keys by @PropertyName and applies the extra-property rules.
            for (Method m : cls.getMethods()) {
                String name = m.getName();
                if (usable(m) && m.getParameterCount() == 0 && m.getReturnType() != void.class) {
                    String prop = null;
                    if (name.startsWith("get") && name.length() > 3) {
                        prop = name.substring(3);
                    } else if (name.startsWith("is") && name.length() > 2) {
                        prop = name.substring(2);
                    }
                    if (prop != null) {
                        getters.putIfAbsent(decapitalize(prop), m);
                    }
                }
            }
            for (Method m : cls.getMethods()) {
                String name = m.getName();
                if (usable(m) && m.getParameterCount() == 1 && name.startsWith("set") && name.length() > 3) {
                    String prop = decapitalize(name.substring(3));
                    Method getter = getters.get(prop);
                    if (!setters.containsKey(prop)
                            || (getter != null && m.getParameterTypes()[0] == getter.getReturnType())) {
                        setters.put(prop, m);
                    }
                }
            }
            for (Field f : cls.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    publicFields.put(f.getName(), f);
                }
            }
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                        continue;
                    }
                    String name = f.getName();
                    boolean known = getters.containsKey(name) || setters.containsKey(name) || publicFields.containsKey(name);
                    if (known && !fields.containsKey(name)) {
                        try {
                            f.setAccessible(true);
                            fields.put(name, f);
                        } catch (RuntimeException e) {
                            // not accessible: the property is read-only here
                        }
                    }
                }
            }
        }

        private static boolean usable(Method m) {
            return !Modifier.isStatic(m.getModifiers()) && !m.isBridge() && !m.isSynthetic()
                    && m.getDeclaringClass() != Object.class;
        }

        private static String decapitalize(String s) {
            return Character.toLowerCase(s.charAt(0)) + s.substring(1);
        }
    }
}
