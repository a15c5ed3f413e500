// Stand-in for Firebase Realtime Database (not served on Maven Central): an immutable view of the data
// at a location (or of a query's children), read from the in-memory tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;
    private final Query.Params order;

    DataSnapshot(DatabaseReference ref, Object node, Query.Params order) {
        this.ref = ref;
        this.node = node;
        this.order = order;
    }

    public DataSnapshot child(String path) {
        List<String> rel = StandInTree.parsePath(path);
        return new DataSnapshot(ref.child(path), StandInTree.nodeAt(node, rel), null);
    }

    public boolean hasChild(String path) {
        return StandInTree.nodeAt(node, StandInTree.parsePath(path)) != null;
    }

    public boolean hasChildren() {
        return node instanceof Map;
    }

    public boolean exists() {
        return node != null;
    }

    /** String, Long, Double, Boolean, Map or List (whole numbers are Long), or null. */
    public Object getValue() {
        return StandInMapper.plain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return StandInMapper.convert(StandInMapper.plain(node), valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return StandInMapper.convert(StandInMapper.plain(node), t);
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    /** Children in key order, or in the query's order for a query's snapshot. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        for (Map.Entry<String, Object> e : StandInTree.ordered(node, order)) {
            out.add(new DataSnapshot(ref.child(e.getKey()), e.getValue(), null));
        }
        return out;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
