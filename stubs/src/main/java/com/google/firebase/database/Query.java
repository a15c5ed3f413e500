// Stand-in for Firebase Realtime Database (not served on Maven Central): a location plus the ordering,
// equalTo filter and limitToLast the app uses, read through the in-memory tree of StandInTree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Objects;

/**
 * This stub offers only orderByChild, equalTo on a single value and limitToLast; Firebase's Query
 * also has orderByKey, orderByValue, orderByPriority, startAt, endAt, limitToFirst and equalTo
 * with a child key.
 */
public class Query {

    /** The location and query parameters; equal parameters mean the same query. */
    static final class Params {
        final List<String> path;
        final List<String> orderByChild;
        final boolean hasEqualTo;
        final Object equalTo;
        final int limitToLast;

        Params(List<String> path, List<String> orderByChild, boolean hasEqualTo, Object equalTo, int limitToLast) {
            this.path = path;
            this.orderByChild = orderByChild;
            this.hasEqualTo = hasEqualTo;
            this.equalTo = equalTo;
            this.limitToLast = limitToLast;
        }

        boolean isDefault() {
            return orderByChild == null && !hasEqualTo && limitToLast == 0;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Params)) {
                return false;
            }
            Params p = (Params) o;
            return path.equals(p.path) && Objects.equals(orderByChild, p.orderByChild) && hasEqualTo == p.hasEqualTo
                    && Objects.equals(equalTo, p.equalTo) && limitToLast == p.limitToLast;
        }

        @Override
        public int hashCode() {
            return Objects.hash(path, orderByChild, hasEqualTo, equalTo, limitToLast);
        }
    }

    final Params params;
    private final boolean ordered;

    Query(Params params, boolean ordered) {
        this.params = params;
        this.ordered = ordered;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(params.path);
    }

    public Query orderByChild(String path) {
        if (path == null) {
            throw new NullPointerException("Key can't be null");
        }
        if (path.equals("$key") || path.equals(".key")) {
            throw new IllegalArgumentException("Can't use '" + path + "' as path, please use orderByKey() instead!");
        }
        if (path.equals("$value") || path.equals(".value")) {
            throw new IllegalArgumentException("Can't use '" + path + "' as path, please use orderByValue() instead!");
        }
        if (path.equals("$priority") || path.equals(".priority")) {
            throw new IllegalArgumentException("Can't use '" + path + "' as path, please use orderByPriority() instead!");
        }
        if (ordered) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        List<String> child = StandInTree.parsePath(path);
        return new Query(new Params(params.path, child, params.hasEqualTo, params.equalTo, params.limitToLast), true);
    }

    public Query equalTo(String value) {
        return withEqualTo(value);
    }

    public Query equalTo(double value) {
        return withEqualTo(StandInTree.normalizeDouble(value));
    }

    public Query equalTo(boolean value) {
        return withEqualTo(value);
    }

    private Query withEqualTo(Object value) {
        if (params.hasEqualTo) {
            throw new IllegalArgumentException("Filter already set (equalTo/startAt/endAt): can't set equalTo twice");
        }
        return new Query(new Params(params.path, params.orderByChild, true, value, params.limitToLast), ordered);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        if (params.limitToLast != 0) {
            throw new IllegalArgumentException("Can't call limitToLast on query with previously set limit!");
        }
        return new Query(new Params(params.path, params.orderByChild, params.hasEqualTo, params.equalTo, limit), ordered);
    }

    /** Completes at once with the data as it is now. */
    public Task<DataSnapshot> get() {
        // Firebase's get asks the server and falls back to its local cache when offline,
        // completing later; this stub reads the in-memory tree during the call.
        Object view = StandInTree.INSTANCE.view(params);
        return Tasks.forResult(new DataSnapshot(getRef(), view, params));
    }

    /** Called on the main thread with the current data, then again after every change to it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        StandInTree.INSTANCE.register(new StandInTree.Registration(params, listener, null, false));
        return listener;
    }

    /** Called once on the main thread with the current data. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        StandInTree.INSTANCE.register(new StandInTree.Registration(params, listener, null, true));
    }

    /** onChildAdded for every current child, then the child events of every later change, on the main thread. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        StandInTree.INSTANCE.register(new StandInTree.Registration(params, null, listener, false));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        StandInTree.INSTANCE.unregister(params, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        StandInTree.INSTANCE.unregister(params, listener);
    }
}
