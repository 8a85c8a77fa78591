// Stand-in for Cloud Firestore's field values (see FirebaseFirestore in this folder): the
// sentinels for delete, increment and arrayUnion, and how writes apply them.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Applies delete, increment and arrayUnion sentinels locally as a write stores them, copying
 * numbers to Long or Double. A delete here removes the field even in a set without merge, where
 * Firestore throws IllegalArgumentException instead. The serverTimestamp, arrayRemove and
 * increment(double) that Firestore offers are absent here.
 */
public abstract class FieldValue {
    /** Returns the field's new value, or this to remove it. */
    abstract Object applyTo(Object current);

    public static FieldValue delete() {
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                return this;
            }
        };
    }

    public static FieldValue increment(long amount) {
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                if (current instanceof Long) return (Long) current + amount;
                if (current instanceof Double) return (Double) current + amount;
                return amount;
            }
        };
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                List<Object> list = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : copy(Arrays.asList(elements))) {
                    if (!list.contains(element)) list.add(element);
                }
                return list;
            }
        };
    }

    /** Writes value at the field path in doc, creating maps on the way. */
    static void apply(Map<String, Object> doc, String[] path, Object value, boolean merge) {
        Map<String, Object> parent = doc;
        for (int i = 0; i < path.length - 1; i++) {
            Object child = parent.get(path[i]);
            if (!(child instanceof Map)) {
                child = new HashMap<String, Object>();
                parent.put(path[i], child);
            }
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) child;
            parent = map;
        }
        String key = path[path.length - 1];
        if (merge && value instanceof Map && parent.get(key) instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> target = (Map<String, Object>) parent.get(key);
            for (Map.Entry<?, ?> field : ((Map<?, ?>) value).entrySet()) {
                apply(target, new String[]{(String) field.getKey()}, field.getValue(), true);
            }
            return;
        }
        Object result = value instanceof FieldValue ? ((FieldValue) value).applyTo(parent.get(key)) : copy(value);
        if (result instanceof FieldValue) parent.remove(key);
        else parent.put(key, result);
    }

    /** A deep copy in which whole numbers are Long and other numbers Double, as Firestore returns them. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T value) {
        Object result = value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            result = ((Number) value).longValue();
        } else if (value instanceof Float) {
            result = ((Float) value).doubleValue();
        } else if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> field : ((Map<?, ?>) value).entrySet()) {
                map.put((String) field.getKey(), copy(field.getValue()));
            }
            result = map;
        } else if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) list.add(copy(element));
            result = list;
        }
        return (T) result;
    }
}
