// Stand-in for Firebase Realtime Database (not served on Maven Central): the one in-memory JSON tree of
// this process (this class loader), its write operations and its listener registrations. Written from
// the app's calls; not part of the library's API.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The tree is kept as immutable nodes: a node is null (nothing there), a leaf (String, Long, Double,
 * Boolean) or an unmodifiable map of child key to non-null node, ordered by key. Every write copies
 * the maps along its path, so snapshots share nodes and never see later writes. One lock guards the
 * root and the registrations; listener callbacks run on the main looper, outside the lock.
 */
final class StandInTree {

    static final StandInTree INSTANCE = new StandInTree();

    final ReentrantLock lock = new ReentrantLock(true);
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private StandInTree() {
    }

    // ------------------------------------------------------------------ keys and paths

    /** Child keys order: keys that are 32-bit integers first (numerically), then the rest as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        if (a.equals(b)) {
            return 0;
        }
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            int c = Integer.compare(ia, ib);
            return c != 0 ? c : Integer.compare(a.length(), b.length());
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    };

    static Integer intKey(String key) {
        int n = key.length();
        if (n == 0 || n > 11) {
            return null;
        }
        int start = key.charAt(0) == '-' ? 1 : 0;
        if (start == n) {
            return null;
        }
        if (key.charAt(start) == '0' && n - start > 1) {
            return null;
        }
        if (start == 1 && n == 2 && key.charAt(1) == '0') {
            return null;
        }
        for (int i = start; i < n; i++) {
            char c = key.charAt(i);
            if (c < '0' || c > '9') {
                return null;
            }
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean badPathChar(char c) {
        return c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 32 || c == 127;
    }

    /** Splits a path on '/', dropping empty segments, and refuses characters the database does not allow. */
    static List<String> parsePath(String path) {
        if (path == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString'");
        }
        // Every '.' is refused, so a path such as ".info/connected" throws here. The library
        // accepts a leading ".info" and serves connection and server-offset values under it.
        for (int i = 0; i < path.length(); i++) {
            if (badPathChar(path.charAt(i))) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return Collections.unmodifiableList(out);
    }

    static List<String> join(List<String> base, List<String> more) {
        List<String> out = new ArrayList<>(base.size() + more.size());
        out.addAll(base);
        out.addAll(more);
        return Collections.unmodifiableList(out);
    }

    static String pathString(List<String> path) {
        return path.isEmpty() ? "/" : "/" + String.join("/", path);
    }

    static boolean isPrefix(List<String> prefix, List<String> path) {
        if (prefix.size() > path.size()) {
            return false;
        }
        for (int i = 0; i < prefix.size(); i++) {
            if (!prefix.get(i).equals(path.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static void checkKey(String key) {
        boolean bad = key.isEmpty();
        for (int i = 0; i < key.length() && !bad; i++) {
            char c = key.charAt(i);
            bad = c == '/' || badPathChar(c);
        }
        if (bad) {
            throw new DatabaseException("Invalid key: " + key
                    + ". Keys must not contain '/', '.', '#', '$', '[', or ']'");
        }
    }

    // ------------------------------------------------------------------ nodes

    @SuppressWarnings("unchecked")
    static Object nodeAt(Object node, List<String> path) {
        Object cur = node;
        for (String key : path) {
            if (!(cur instanceof Map)) {
                return null;
            }
            cur = ((Map<String, Object>) cur).get(key);
        }
        return cur;
    }

    @SuppressWarnings("unchecked")
    static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        String key = path.get(i);
        Map<String, Object> children = node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
        Object old = children.get(key);
        Object updated = setAt(old, path, i + 1, value);
        if (updated == old && (node instanceof Map || updated == null)) {
            return node;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        copy.putAll(children);
        if (updated == null) {
            copy.remove(key);
        } else {
            copy.put(key, updated);
        }
        return copy.isEmpty() ? null : Collections.unmodifiableMap(copy);
    }

    /** Turns a value handed to a write (app objects, maps, lists, server values) into a node. */
    @SuppressWarnings("unchecked")
    static Object toNode(Object value, List<String> path, Object oldRoot, long now, int depth) {
        if (depth > 500) {
            throw new DatabaseException("Exceeded maximum depth of 500, which likely indicates there's an object cycle");
        }
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Double || value instanceof Float) {
            return normalizeDouble(((Number) value).doubleValue());
        }
        if (value instanceof Character) {
            throw new DatabaseException("Characters are not supported, please use Strings");
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<Object, Object> map = (Map<Object, Object>) value;
            if (map.size() == 1 && map.containsKey(".sv")) {
                return resolveServerValue(map.get(".sv"), path, oldRoot, now);
            }
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<Object, Object> e : map.entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Maps with non-string keys are not supported");
                }
                String key = (String) e.getKey();
                // checkKey refuses every key containing '.', so a map carrying ".priority" or
                // ".value" throws here, and ".sv" is honored only as the sole key of its map. The
                // library reads ".value" and ".priority" as a value and its priority.
                checkKey(key);
                Object child = toNode(e.getValue(), join(path, Collections.singletonList(key)), oldRoot, now, depth + 1);
                if (child != null) {
                    out.put(key, child);
                }
            }
            return out.isEmpty() ? null : Collections.unmodifiableMap(out);
        }
        if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < list.size(); i++) {
                String key = Integer.toString(i);
                Object child = toNode(list.get(i), join(path, Collections.singletonList(key)), oldRoot, now, depth + 1);
                if (child != null) {
                    out.put(key, child);
                }
            }
            return out.isEmpty() ? null : Collections.unmodifiableMap(out);
        }
        if (value instanceof Collection) {
            throw new DatabaseException("Serializing Collections is not supported, please use Lists instead");
        }
        if (value.getClass().isArray()) {
            throw new DatabaseException("Serializing Arrays is not supported, please use Lists instead");
        }
        return toNode(StandInMapper.beanToMap(value), path, oldRoot, now, depth + 1);
    }

    static Object normalizeDouble(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            throw new DatabaseException("Invalid value: " + d + " (NaN and Infinity are not allowed)");
        }
        if (d == Math.rint(d) && Math.abs(d) <= 9.007199254740992E15) {
            return (long) d;
        }
        return d;
    }

    @SuppressWarnings("unchecked")
    private static Object resolveServerValue(Object sv, List<String> path, Object oldRoot, long now) {
        if ("timestamp".equals(sv)) {
            // The timestamp is this device's clock at the moment of the write. The library first
            // fills in an estimate of server time locally, and the server then stores its own
            // time.
            return now;
        }
        if (sv instanceof Map && ((Map<Object, Object>) sv).containsKey("increment")) {
            Object delta = ((Map<Object, Object>) sv).get("increment");
            if (!(delta instanceof Number)) {
                throw new DatabaseException("Invalid increment value: " + delta);
            }
            Object current = nodeAt(oldRoot, path);
            Object d = toNode(delta, path, oldRoot, now, 0);
            if (!(current instanceof Number)) {
                return d;
            }
            if (current instanceof Long && d instanceof Long) {
                long a = (Long) current;
                long b = (Long) d;
                long r = a + b;
                if (((a ^ r) & (b ^ r)) < 0) {
                    return normalizeDouble((double) a + (double) b);
                }
                return r;
            }
            return normalizeDouble(((Number) current).doubleValue() + ((Number) d).doubleValue());
        }
        throw new DatabaseException("Invalid server value: " + sv);
    }

    // ------------------------------------------------------------------ reads

    Object read(List<String> path) {
        lock.lock();
        try {
            return nodeAt(root, path);
        } finally {
            lock.unlock();
        }
    }

    Object view(Query.Params q) {
        lock.lock();
        try {
            return viewOf(root, q);
        } finally {
            lock.unlock();
        }
    }

    /** What a query sees: the node itself for a plain reference, else its filtered, limited children. */
    @SuppressWarnings("unchecked")
    static Object viewOf(Object rootNode, Query.Params q) {
        Object node = nodeAt(rootNode, q.path);
        if (q.isDefault()) {
            return node;
        }
        if (!(node instanceof Map)) {
            return null;
        }
        // Only orderByChild, an equalTo match and limitToLast shape this view. No start or end
        // bound, no limitToFirst and no ordering by key or by value is applied, although the
        // library supports all of these.
        List<Map.Entry<String, Object>> entries = ordered((Map<String, Object>) node, q);
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            if (!q.hasEqualTo || compareValues(orderValue(e.getValue(), q), q.equalTo) == 0) {
                kept.add(e);
            }
        }
        if (q.limitToLast > 0 && kept.size() > q.limitToLast) {
            kept = kept.subList(kept.size() - q.limitToLast, kept.size());
        }
        if (kept.isEmpty()) {
            return null;
        }
        TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : kept) {
            out.put(e.getKey(), e.getValue());
        }
        return Collections.unmodifiableMap(out);
    }

    private static Object orderValue(Object child, Query.Params q) {
        if (q.orderByChild == null) {
            return null; // ordering by priority: this tree keeps no priorities
        }
        Object v = nodeAt(child, q.orderByChild);
        return v;
    }

    /** Children in the query's order: by the ordering value, then by key. */
    @SuppressWarnings("unchecked")
    static List<Map.Entry<String, Object>> ordered(Object node, Query.Params q) {
        List<Map.Entry<String, Object>> list = new ArrayList<>();
        if (!(node instanceof Map)) {
            return list;
        }
        list.addAll(((Map<String, Object>) node).entrySet());
        if (q != null && q.orderByChild != null) {
            list.sort((a, b) -> {
                int c = compareValues(orderValue(a.getValue(), q), orderValue(b.getValue(), q));
                return c != 0 ? c : KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        return list;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 2 : 1;
        }
        if (v instanceof Number) {
            return 3;
        }
        if (v instanceof String) {
            return 4;
        }
        return 5;
    }

    /** Value order: nothing, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (ra == 3) {
            if (a instanceof Long && b instanceof Long) {
                return Long.compare((Long) a, (Long) b);
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (ra == 4) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    // ------------------------------------------------------------------ writes

    /** One path and the value written there (null removes). */
    static final class Write {
        final List<String> path;
        final Object value;

        Write(List<String> path, Object value) {
            this.path = path;
            this.value = value;
        }
    }

    /** Applies the writes as one change: values are converted first, so a refused value changes nothing. */
    void write(List<Write> writes) {
        lock.lock();
        try {
            long now = System.currentTimeMillis();
            Object oldRoot = root;
            List<Object> nodes = new ArrayList<>();
            for (Write w : writes) {
                nodes.add(toNode(w.value, w.path, oldRoot, now, 0));
            }
            Object newRoot = oldRoot;
            List<List<String>> paths = new ArrayList<>();
            for (int i = 0; i < writes.size(); i++) {
                newRoot = setAt(newRoot, writes.get(i).path, 0, nodes.get(i));
                paths.add(writes.get(i).path);
            }
            root = newRoot;
            notifyChanged(paths);
        } finally {
            lock.unlock();
        }
    }

    /** Runs a transaction at once under the lock: the handler sees the current data, never a stale copy. */
    void transact(DatabaseReference ref, Transaction.Handler handler) {
        // The handler runs exactly once, on the caller's thread, with the tree's current value.
        // The library runs doTransaction on its own thread, may first pass a locally cached or
        // null value, and calls it again whenever the server holds different data.
        DatabaseError error = null;
        boolean committed = false;
        Object finalNode;
        lock.lock();
        try {
            long now = System.currentTimeMillis();
            Object current = nodeAt(root, ref.path);
            MutableData data = new MutableData(ref.path, current, root, now);
            Transaction.Result result = null;
            try {
                result = handler.doTransaction(data);
            } catch (Throwable t) {
                error = DatabaseError.fromException(t);
            }
            if (error == null && result != null && result.isSuccess()) {
                root = setAt(root, ref.path, 0, data.node());
                committed = true;
                notifyChanged(Collections.singletonList(ref.path));
            }
            finalNode = nodeAt(root, ref.path);
        } finally {
            lock.unlock();
        }
        final DatabaseError err = error;
        final boolean done = committed;
        final DataSnapshot snap = new DataSnapshot(ref, finalNode, null);
        postToMain(() -> handler.onComplete(err, done, snap));
    }

    void reset() {
        lock.lock();
        try {
            root = null;
            for (Registration r : registrations) {
                r.active = false;
            }
            registrations.clear();
        } finally {
            lock.unlock();
        }
    }

    // ------------------------------------------------------------------ listeners

    static final class Registration {
        final Query.Params query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;
        boolean initialized;
        Object last;

        Registration(Query.Params query, ValueEventListener v, ChildEventListener c, boolean once) {
            this.query = query;
            this.valueListener = v;
            this.childListener = c;
            this.once = once;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }
    }

    void register(Registration reg) {
        lock.lock();
        try {
            registrations.add(reg);
        } finally {
            lock.unlock();
        }
        postToMain(() -> {
            Object data;
            lock.lock();
            try {
                if (!reg.active) {
                    return;
                }
                data = viewOf(root, reg.query);
                reg.last = data;
                if (reg.once) {
                    reg.active = false;
                    registrations.remove(reg);
                } else {
                    reg.initialized = true;
                }
            } finally {
                lock.unlock();
            }
            DatabaseReference ref = new DatabaseReference(reg.query.path);
            if (reg.valueListener != null) {
                reg.valueListener.onDataChange(new DataSnapshot(ref, data, reg.query));
            } else {
                String prev = null;
                for (Map.Entry<String, Object> e : ordered(data, reg.query)) {
                    if (!reg.active) {
                        return;
                    }
                    reg.childListener.onChildAdded(new DataSnapshot(ref.child(e.getKey()), e.getValue(), null), prev);
                    prev = e.getKey();
                }
            }
        });
    }

    /** Removes the listener from this location: from every query there when asked through a plain reference. */
    void unregister(Query.Params q, Object listener) {
        lock.lock();
        try {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration r = registrations.get(i);
                if (r.listener() == listener && r.query.path.equals(q.path)
                        && (q.isDefault() || r.query.equals(q))) {
                    r.active = false;
                    registrations.remove(i);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /** Called under the lock after the root changed at the given paths. */
    private void notifyChanged(List<List<String>> paths) {
        for (Registration reg : new ArrayList<>(registrations)) {
            if (!reg.active || !reg.initialized || !related(reg.query.path, paths)) {
                continue;
            }
            Object now = viewOf(root, reg.query);
            if (Objects.equals(now, reg.last)) {
                continue;
            }
            Object before = reg.last;
            reg.last = now;
            DatabaseReference ref = new DatabaseReference(reg.query.path);
            if (reg.valueListener != null) {
                DataSnapshot snap = new DataSnapshot(ref, now, reg.query);
                postToMain(() -> {
                    if (reg.active) {
                        reg.valueListener.onDataChange(snap);
                    }
                });
            } else {
                postToMain(() -> deliverChildEvents(reg, ref, before, now));
            }
        }
    }

    private static boolean related(List<String> listenPath, List<List<String>> changed) {
        for (List<String> p : changed) {
            if (isPrefix(listenPath, p) || isPrefix(p, listenPath)) {
                return true;
            }
        }
        return false;
    }

    private static void deliverChildEvents(Registration reg, DatabaseReference ref, Object before, Object after) {
        Query.Params q = reg.query;
        List<Map.Entry<String, Object>> oldList = ordered(before, q);
        List<Map.Entry<String, Object>> newList = ordered(after, q);
        Map<String, Object> oldMap = new HashMap<>();
        for (Map.Entry<String, Object> e : oldList) {
            oldMap.put(e.getKey(), e.getValue());
        }
        Map<String, Object> newMap = new HashMap<>();
        Map<String, String> newPrev = new HashMap<>();
        String prev = null;
        for (Map.Entry<String, Object> e : newList) {
            newMap.put(e.getKey(), e.getValue());
            newPrev.put(e.getKey(), prev);
            prev = e.getKey();
        }
        ChildEventListener l = reg.childListener;
        for (Map.Entry<String, Object> e : oldList) {
            if (!newMap.containsKey(e.getKey())) {
                if (!reg.active) {
                    return;
                }
                l.onChildRemoved(new DataSnapshot(ref.child(e.getKey()), e.getValue(), null));
            }
        }
        for (Map.Entry<String, Object> e : newList) {
            if (!oldMap.containsKey(e.getKey())) {
                if (!reg.active) {
                    return;
                }
                l.onChildAdded(new DataSnapshot(ref.child(e.getKey()), e.getValue(), null), newPrev.get(e.getKey()));
            }
        }
        if (q.orderByChild != null) {
            Map<String, String> oldCommonPrev = commonPrev(oldList, newMap);
            Map<String, String> newCommonPrev = commonPrev(newList, oldMap);
            for (Map.Entry<String, Object> e : newList) {
                String k = e.getKey();
                if (oldMap.containsKey(k) && !Objects.equals(oldMap.get(k), e.getValue())
                        && !Objects.equals(oldCommonPrev.get(k), newCommonPrev.get(k))) {
                    if (!reg.active) {
                        return;
                    }
                    l.onChildMoved(new DataSnapshot(ref.child(k), e.getValue(), null), newPrev.get(k));
                }
            }
        }
        for (Map.Entry<String, Object> e : newList) {
            String k = e.getKey();
            if (oldMap.containsKey(k) && !Objects.equals(oldMap.get(k), e.getValue())) {
                if (!reg.active) {
                    return;
                }
                l.onChildChanged(new DataSnapshot(ref.child(k), e.getValue(), null), newPrev.get(k));
            }
        }
    }

    /** For each key present in both lists, the key before it counting only keys present in both. */
    private static Map<String, String> commonPrev(List<Map.Entry<String, Object>> list, Map<String, Object> other) {
        Map<String, String> out = new HashMap<>();
        String prev = null;
        for (Map.Entry<String, Object> e : list) {
            if (other.containsKey(e.getKey())) {
                out.put(e.getKey(), prev);
                prev = e.getKey();
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ main thread

    private static Handler mainHandler;

    static void postToMain(Runnable r) {
        Looper main = Looper.getMainLooper();
        // Without a main looper, as in plain JVM tests, the runnable runs at once on the calling
        // thread. Listener callbacks caused by a write then fire inside write, before it returns
        // and while the lock is held. The library always delivers events on the main thread.
        if (main == null) {
            r.run();
            return;
        }
        Handler h;
        synchronized (StandInTree.class) {
            if (mainHandler == null || mainHandler.getLooper() != main) {
                mainHandler = new Handler(main);
            }
            h = mainHandler;
        }
        h.post(r);
    }

    // ------------------------------------------------------------------ push ids

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime = -1;
    private static final int[] lastRandom = new int[12];

    /** 20 characters: 8 encode the time in milliseconds, 12 are random, incremented within one millisecond. */
    static synchronized String nextPushId() {
        long now = System.currentTimeMillis();
        boolean sameTime = now <= lastPushTime;
        if (sameTime) {
            now = lastPushTime;
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i] = 0;
                i--;
            }
            if (i < 0) {
                now = now + 1;
                for (int j = 0; j < 12; j++) {
                    lastRandom[j] = RANDOM.nextInt(64);
                }
            } else {
                lastRandom[i]++;
            }
        } else {
            for (int j = 0; j < 12; j++) {
                lastRandom[j] = RANDOM.nextInt(64);
            }
        }
        lastPushTime = now;
        char[] time = new char[8];
        long t = now;
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (t % 64));
            t = t / 64;
        }
        StringBuilder sb = new StringBuilder(20).append(time);
        for (int j = 0; j < 12; j++) {
            sb.append(PUSH_CHARS.charAt(lastRandom[j]));
        }
        return sb.toString();
    }
}
