// Stand-in for Firestore's CustomClassMapper: turns the app's objects into stored values (public fields and bean getters; whole numbers
// as Long, fractions as Double, Date as Timestamp; a null @ServerTimestamp property as the server's time) and stored values back into
// the app's classes (setters or public fields, numbers and timestamps converted to the property's type).
package com.google.firebase.firestore.util;

import android.util.Log;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.ServerTimestamp;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CustomClassMapper {

    private CustomClassMapper() {
    }

    /** The value as Firestore stores it: null, Boolean, Long, Double, String, Timestamp, DocumentReference, List, Map (FieldValues kept). */
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Long || o instanceof Double
                || o instanceof Timestamp || o instanceof DocumentReference || o instanceof FieldValue) {
            return o;
        }
        if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Float) {
            return Double.valueOf(o.toString());
        }
        if (o instanceof Number) {
            throw new IllegalArgumentException("Numbers of type " + o.getClass().getSimpleName() + " are not supported, please use an int, long, float or double");
        }
        if (o instanceof Character) {
            throw new IllegalArgumentException("Characters are not supported, please use Strings");
        }
        if (o instanceof Date) {
            return new Timestamp((Date) o);
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        if (o instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                result.put((String) e.getKey(), convertToPlainJavaTypes(e.getValue()));
            }
            return result;
        }
        if (o instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object item : (Collection<?>) o) {
                result.add(convertToPlainJavaTypes(item));
            }
            return result;
        }
        if (o.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        if (o.getClass().getName().startsWith("android.") || o.getClass().getName().startsWith("java.")) {
            throw new IllegalArgumentException("Serializing " + o.getClass().getSimpleName() + " is not supported");
        }
        // GeoPoint and Blob values are not passed through above, so here they are written as
        // beans, unlike Firestore, which stores them as they are; deserialize has no case to read
        // them back into those types either.
        return serializeBean(o);
    }

    private static Map<String, Object> serializeBean(Object bean) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, AccessibleObject> p : readableProperties(bean.getClass()).entrySet()) {
            Object value;
            try {
                AccessibleObject a = p.getValue();
                value = a instanceof Method ? ((Method) a).invoke(bean) : ((Field) a).get(bean);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not serialize " + p.getKey() + " of " + bean.getClass().getName(), e);
            }
            if (value == null && p.getValue().isAnnotationPresent(ServerTimestamp.class)) {
                result.put(p.getKey(), FieldValue.ServerTimestampFieldValue.INSTANCE);
            } else {
                result.put(p.getKey(), convertToPlainJavaTypes(value));
            }
        }
        return result;
    }

    /** Properties read when writing: public getters (getX, isX) and public fields, by property name. */
    private static Map<String, AccessibleObject> readableProperties(Class<?> clazz) {
        // Annotations such as @Exclude and @PropertyName are not honored: every public getter and
        // field is written under its derived name, where Firestore would skip or rename it.
        Map<String, AccessibleObject> props = new LinkedHashMap<>();
        for (Method m : clazz.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class
                    || m.getReturnType() == void.class) {
                continue;
            }
            String name = m.getName();
            String prop = null;
            if (name.startsWith("get") && name.length() > 3) {
                prop = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                prop = name.substring(2);
            }
            if (prop != null) {
                props.put(Character.toLowerCase(prop.charAt(0)) + prop.substring(1), m);
            }
        }
        for (Field f : clazz.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !props.containsKey(f.getName())) {
                props.put(f.getName(), f);
            }
        }
        // a getter's @ServerTimestamp may sit on the private field behind it
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                AccessibleObject a = props.get(f.getName());
                if (a instanceof Method && f.isAnnotationPresent(ServerTimestamp.class) && !a.isAnnotationPresent(ServerTimestamp.class)) {
                    f.setAccessible(true);
                    props.put(f.getName(), f);
                }
            }
        }
        return props;
    }

    /** A deep copy of a stored value, so that callers never change the store. */
    @SuppressWarnings("unchecked")
    public static <T> T copy(T value) {
        if (value instanceof Map) {
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                result.put(e.getKey(), copy(e.getValue()));
            }
            return (T) result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                result.add(copy(item));
            }
            return (T) result;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public static <T> T convertToCustomClass(Object value, Class<T> clazz) {
        return (T) deserialize(value, clazz);
    }

    private static Object deserialize(Object o, Type type) {
        if (type instanceof WildcardType) {
            type = ((WildcardType) type).getUpperBounds()[0];
        }
        if (type instanceof ParameterizedType) {
            Class<?> raw = (Class<?>) ((ParameterizedType) type).getRawType();
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (o == null) {
                return null;
            }
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> result = new HashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) expect(o, Map.class, type)).entrySet()) {
                    result.put((String) e.getKey(), deserialize(e.getValue(), args[1]));
                }
                return result;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                List<Object> result = new ArrayList<>();
                for (Object item : (List<?>) expect(o, List.class, type)) {
                    result.add(deserialize(item, args[0]));
                }
                return result;
            }
            return deserialize(o, raw);
        }
        Class<?> c = (Class<?>) type;
        if (o == null) {
            return null;
        }
        if (c == Object.class) {
            return copy(o);
        }
        if (c == String.class) {
            return expect(o, String.class, c);
        }
        if (c == boolean.class || c == Boolean.class) {
            return expect(o, Boolean.class, c);
        }
        if (c == int.class || c == Integer.class) {
            double d = expect(o, Number.class, c).doubleValue();
            if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
                throw new RuntimeException("Numeric value out of 32-bit integer range: " + d);
            }
            return ((Number) o).intValue();
        }
        if (c == long.class || c == Long.class) {
            return expect(o, Number.class, c).longValue();
        }
        if (c == double.class || c == Double.class) {
            // A Long is widened to double with no precision check, while Firestore throws when the
            // long cannot be represented exactly as a double.
            return expect(o, Number.class, c).doubleValue();
        }
        if (c == float.class || c == Float.class) {
            return expect(o, Number.class, c).floatValue();
        }
        if (c == Date.class) {
            return o instanceof Date ? o : expect(o, Timestamp.class, c).toDate();
        }
        if (c == Timestamp.class) {
            return o instanceof Date ? new Timestamp((Date) o) : expect(o, Timestamp.class, c);
        }
        if (c == DocumentReference.class) {
            return expect(o, DocumentReference.class, c);
        }
        if (c.isEnum()) {
            String name = expect(o, String.class, c);
            for (Object constant : c.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(name)) {
                    return constant;
                }
            }
            throw new RuntimeException("Could not find enum value of " + c.getName() + " for value \"" + name + "\"");
        }
        if (Map.class.isAssignableFrom(c) || Collection.class.isAssignableFrom(c)) {
            return copy(expect(o, c, c));
        }
        return deserializeBean(expect(o, Map.class, c), c);
    }

    private static <T> T expect(Object o, Class<T> kind, Type target) {
        if (!kind.isInstance(o)) {
            throw new RuntimeException("Could not deserialize object. Failed to convert value of type " + o.getClass().getName() + " to " + target.getTypeName());
        }
        return kind.cast(o);
    }

    private static Object deserializeBean(Map<?, ?> data, Class<?> clazz) {
        Object bean;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. Class " + clazz.getName() + " does not define a no-argument constructor.", e);
        }
        for (Map.Entry<?, ?> e : data.entrySet()) {
            String prop = (String) e.getKey();
            Object value = e.getValue();
            try {
                Method setter = setterFor(clazz, prop, value);
                if (setter != null) {
                    Object v = deserialize(value, setter.getGenericParameterTypes()[0]);
                    if (v != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(bean, v);
                    }
                    continue;
                }
                Field field = publicField(clazz, prop);
                if (field != null) {
                    Object v = deserialize(value, field.getGenericType());
                    if (v != null || !field.getType().isPrimitive()) {
                        field.set(bean, v);
                    }
                    continue;
                }
                // Unknown properties are only logged, even on a class marked
                // @ThrowOnExtraProperties, which Firestore honors by throwing.
                Log.w("Firestore", "No setter/field for " + prop + " found on class " + clazz.getName());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not deserialize " + prop + " of " + clazz.getName(), ex);
            }
        }
        return bean;
    }

    private static Method setterFor(Class<?> clazz, String prop, Object value) {
        String name = "set" + Character.toUpperCase(prop.charAt(0)) + prop.substring(1);
        Method found = null;
        for (Method m : clazz.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) {
                if (found == null || (value != null && wraps(m.getParameterTypes()[0]).isInstance(value))) {
                    found = m;
                }
            }
        }
        return found;
    }

    private static Class<?> wraps(Class<?> c) {
        if (c == int.class || c == long.class || c == double.class || c == float.class) {
            return Number.class;
        }
        return c == boolean.class ? Boolean.class : c;
    }

    private static Field publicField(Class<?> clazz, String prop) {
        for (Field f : clazz.getFields()) {
            if (f.getName().equals(prop) && !Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                return f;
            }
        }
        return null;
    }
}
