// Stand-in for the vendor receiver SDK (no native library): the one property store behind its structs.
package com.velviro.gnss.sdk;

import java.lang.invoke.MethodType;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.IntFunction;
import java.util.function.Supplier;

/**
 * Values by property name. A value read before it was stored is 0, false or null. Values from a
 * $PSIM line are text and are converted when read: numbers in decimal, enums by constant name or
 * index, lists with ';' between items.
 */
public class PropertyStore {
    final Map<String, Object> values;

    public PropertyStore() {
        this(new HashMap<>());
    }

    PropertyStore(Map<String, Object> values) {
        this.values = values;
    }

    public void delete() {
    }

    /** The values as name=value pairs, ';' between them, as command arguments and file headers carry them. */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        new TreeMap<>(values).forEach((name, value) -> s.append(s.length() == 0 ? "" : ";").append(name).append('=').append(value));
        return s.toString();
    }

    <T> T get(String name, Class<T> type) {
        return (T) as(values.get(name), type);
    }

    /** The items of a list value; empty when none was given. */
    String[] list(String name) {
        String text = get(name, String.class);
        return text == null || text.isEmpty() ? new String[0] : text.split(";");
    }

    /** One item per entry of the first list, each item taking its entry of every named list. */
    <T extends PropertyStore> T[] items(IntFunction<T[]> array, Supplier<T> item, String... names) {
        T[] items = array.apply(list(names[0]).length);
        for (int i = 0; i < items.length; i++) {
            items[i] = item.get();
            for (String name : names) {
                String[] entries = list(name);
                if (i < entries.length) items[i].put(name, entries[i]);
            }
        }
        return items;
    }

    PropertyStore put(String name, Object value) {
        values.put(name, value);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object as(Object o, Class<?> type) {
        if (o == null) {
            return type.isPrimitive() ? as("0", type) : null;
        }
        if (MethodType.methodType(type).wrap().returnType().isInstance(o)) {
            return o;
        }
        if (type == String.class) {
            return o.toString();
        }
        if (type == byte[].class) {
            return o.toString().getBytes(StandardCharsets.ISO_8859_1);
        }
        String s = o.toString().trim();
        if (type.isEnum()) {
            return s.matches("\\d+") ? type.getEnumConstants()[Integer.parseInt(s)] : Enum.valueOf((Class) type, s);
        }
        if (type == boolean.class) {
            return s.equals("true") || s.equals("1");
        }
        if (o instanceof Character) {
            s = String.valueOf((int) (Character) o);
        }
        if (type == long.class) {
            return o instanceof Number ? ((Number) o).longValue() : s.matches("-?\\d+") ? Long.parseLong(s) : (long) Double.parseDouble(s);
        }
        double d = o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(s);
        if (type == int.class) return (int) d;
        if (type == short.class) return (short) d;
        if (type == char.class) return (char) d;
        if (type == float.class) return (float) d;
        return d;
    }
}
