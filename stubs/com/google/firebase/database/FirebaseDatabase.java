// Stand-in for com.google.firebase.database.FirebaseDatabase of firebase-database
// (com.google.firebase:firebase-database), which no registry serves. Each database URL gets one
// in-memory tree that lives as long as the process; nothing reaches a server. Listeners are called on
// the main thread, as the library does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps each database as nested maps in process memory and applies every write at once under a
 * lock, then compares each affected listener's last seen data with a fresh read and posts value or
 * child events to the main thread; unlike the library, nothing is persisted or checked against
 * security rules, and no listener's onCancelled is ever called.
 */
public class FirebaseDatabase {

    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    final String url;
    private final Map<String, Object> root = new HashMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase(String url) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        // With no server the device clock is the server clock.
        Map<String, Object> info = new HashMap<>();
        info.put("serverTimeOffset", 0L);
        root.put(".info", info);
    }

    /** One database per URL, whichever app asks for it. */
    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        // The library keeps separate instances for each app, so two apps naming one URL get two
        // databases there, while here they share one tree.
        String key = url == null ? "" : url;
        synchronized (INSTANCES) {
            FirebaseDatabase database = INSTANCES.get(key);
            if (database == null) {
                database = new FirebaseDatabase(key);
                INSTANCES.put(key, database);
            }
            return database;
        }
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, parsePath(path));
    }

    // ---- the in-memory tree, used by Query and DatabaseReference ----

    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        if (path != null) {
            // Segments are not checked here, whereas the library rejects paths containing '.',
            // '#', '$', '[' or ']' with a DatabaseException.
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(segment);
                }
            }
        }
        return segments;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** The stored form of a value: a HashMap of children, a String, Long, Double or Boolean, or null. */
    static Object toStored(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.size() == 1 && "timestamp".equals(map.get(".sv"))) {
                return System.currentTimeMillis();
            }
            Map<String, Object> stored = new HashMap<>();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                Object child = toStored(entry.getValue());
                if (child != null) {
                    stored.put(String.valueOf(entry.getKey()), child);
                }
            }
            return stored.isEmpty() ? null : stored;
        }
        if (value instanceof Collection) {
            Map<String, Object> stored = new HashMap<>();
            int index = 0;
            for (Object item : (Collection<?>) value) {
                Object child = toStored(item);
                if (child != null) {
                    stored.put(String.valueOf(index), child);
                }
                index++;
            }
            return stored.isEmpty() ? null : stored;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            if (number == Math.rint(number) && Math.abs(number) < Long.MAX_VALUE) {
                return (long) number;
            }
            return number;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // The library maps other objects to children through their public fields and getters and
        // reports failures as DatabaseException; here any such object throws
        // IllegalArgumentException instead.
        throw new IllegalArgumentException("Cannot store a value of " + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        List<Runnable> events;
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                if (value instanceof Map) {
                    root.putAll((Map<String, Object>) value);
                }
            } else {
                Map<String, Object> parent = root;
                List<Map<String, Object>> parents = new ArrayList<>();
                for (int i = 0; i < path.size() - 1; i++) {
                    parents.add(parent);
                    Object child = parent.get(path.get(i));
                    if (!(child instanceof Map)) {
                        if (value == null) {
                            parent = null;
                            break;
                        }
                        child = new HashMap<String, Object>();
                        parent.put(path.get(i), child);
                    }
                    parent = (Map<String, Object>) child;
                }
                if (parent != null) {
                    String last = path.get(path.size() - 1);
                    if (value == null) {
                        parent.remove(last);
                        // Locations left with nothing under them are gone too.
                        for (int i = parents.size() - 1; i >= 0 && parent.isEmpty(); i--) {
                            parents.get(i).remove(path.get(i));
                            parent = parents.get(i);
                        }
                    } else {
                        parent.put(last, value);
                    }
                }
            }
            events = collectEvents(path);
        }
        for (Runnable event : events) {
            mainHandler.post(event);
        }
    }

    synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, null);
        Object value = readQuery(query);
        registration.lastValue = value;
        if (!once) {
            registrations.add(registration);
        }
        DataSnapshot snapshot = new DataSnapshot(lastKey(query.path), value);
        mainHandler.post(() -> {
            if (once || registration.active) {
                listener.onDataChange(snapshot);
            }
        });
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, null, listener);
        Map<String, Object> children = childrenOf(readQuery(query));
        registration.lastValue = children;
        registrations.add(registration);
        List<Runnable> events = new ArrayList<>();
        childEvents(registration, Collections.emptyMap(), children, events);
        for (Runnable event : events) {
            mainHandler.post(event);
        }
    }

    synchronized void removeListener(List<String> path, Object listener) {
        Iterator<Registration> iterator = registrations.iterator();
        while (iterator.hasNext()) {
            Registration registration = iterator.next();
            if (registration.query.path.equals(path)
                    && (listener.equals(registration.valueListener) || listener.equals(registration.childListener))) {
                registration.active = false;
                iterator.remove();
            }
        }
    }

    private List<Runnable> collectEvents(List<String> changedPath) {
        List<Runnable> events = new ArrayList<>();
        for (Registration registration : registrations) {
            if (!related(registration.query.path, changedPath)) {
                continue;
            }
            Object value = readQuery(registration.query);
            if (registration.valueListener != null) {
                if (!Objects.equals(value, registration.lastValue)) {
                    registration.lastValue = value;
                    DataSnapshot snapshot = new DataSnapshot(lastKey(registration.query.path), value);
                    ValueEventListener listener = registration.valueListener;
                    events.add(() -> {
                        if (registration.active) {
                            listener.onDataChange(snapshot);
                        }
                    });
                }
            } else {
                @SuppressWarnings("unchecked")
                Map<String, Object> before = (Map<String, Object>) registration.lastValue;
                Map<String, Object> after = childrenOf(value);
                registration.lastValue = after;
                childEvents(registration, before, after, events);
            }
        }
        return events;
    }

    /** Removed children first, then added and changed ones in the new order. */
    private static void childEvents(Registration registration, Map<String, Object> before,
            Map<String, Object> after, List<Runnable> events) {
        ChildEventListener listener = registration.childListener;
        for (Map.Entry<String, Object> entry : before.entrySet()) {
            if (!after.containsKey(entry.getKey())) {
                DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                events.add(() -> {
                    if (registration.active) {
                        listener.onChildRemoved(snapshot);
                    }
                });
            }
        }
        // Only removed, added and changed events are made: a child whose place in the order shifts
        // never gets onChildMoved, which the library does send, and added and changed events here
        // come mixed in the new order rather than all added ones before moved and changed ones.
        String previousKey = null;
        for (Map.Entry<String, Object> entry : after.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
            String previous = previousKey;
            if (!before.containsKey(entry.getKey())) {
                events.add(() -> {
                    if (registration.active) {
                        listener.onChildAdded(snapshot, previous);
                    }
                });
            } else if (!Objects.equals(before.get(entry.getKey()), entry.getValue())) {
                events.add(() -> {
                    if (registration.active) {
                        listener.onChildChanged(snapshot, previous);
                    }
                });
            }
            previousKey = entry.getKey();
        }
    }

    private static boolean related(List<String> a, List<String> b) {
        int common = Math.min(a.size(), b.size());
        return a.subList(0, common).equals(b.subList(0, common));
    }

    private static String lastKey(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> childrenOf(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
    }

    /** A sorted copy of the data the query sees: children in query order, filtered by startAt. */
    private Object readQuery(Query query) {
        Object node = root;
        for (String segment : query.path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        if (query.orderByChild == null && query.startAt == null) {
            return sortedCopy(node);
        }
        if (!(node instanceof Map)) {
            return null;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            entries.add(new java.util.AbstractMap.SimpleEntry<>((String) entry.getKey(), entry.getValue()));
        }
        Comparator<Map.Entry<String, Object>> byKey = (x, y) -> compareKeys(x.getKey(), y.getKey());
        Comparator<Map.Entry<String, Object>> order = query.orderByChild == null ? byKey
                : ((Comparator<Map.Entry<String, Object>>) (x, y) -> compareValues(
                        childValue(x.getValue(), query.orderByChild), childValue(y.getValue(), query.orderByChild)))
                        .thenComparing(byKey);
        entries.sort(order);
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries) {
            Object orderValue = query.orderByChild == null ? entry.getKey() : childValue(entry.getValue(), query.orderByChild);
            if (query.startAt != null && compareValues(orderValue, query.startAt) < 0) {
                continue;
            }
            result.put(entry.getKey(), sortedCopy(entry.getValue()));
        }
        return result.isEmpty() ? null : result;
    }

    private static Object childValue(Object node, String childPath) {
        for (String segment : parsePath(childPath)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    private static Object sortedCopy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        List<String> keys = new ArrayList<>();
        for (Object key : ((Map<?, ?>) node).keySet()) {
            keys.add((String) key);
        }
        keys.sort(FirebaseDatabase::compareKeys);
        Map<String, Object> copy = new LinkedHashMap<>();
        for (String key : keys) {
            copy.put(key, sortedCopy(((Map<?, ?>) node).get(key)));
        }
        return copy;
    }

    /** Keys that are whole numbers come first, in numeric order, then the rest as text. */
    private static int compareKeys(String a, String b) {
        Long na = asInteger(a);
        Long nb = asInteger(b);
        if (na != null && nb != null) {
            return na.compareTo(nb);
        }
        if (na != null) {
            return -1;
        }
        if (nb != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Long asInteger(String key) {
        try {
            long value = Long.parseLong(key);
            return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Ordering of child values: none, false, true, numbers, text, then locations with children. */
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return Integer.compare(rankA, rankB);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 2 : 1;
        }
        if (value instanceof Number) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object lastValue;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }
}
