// Stand-in for Firebase Realtime Database (not served on Maven Central): the data a transaction handler
// reads and replaces; committed by StandInTree when the handler returns Transaction.success(...).
package com.google.firebase.database;

import java.util.List;

public class MutableData {

    private final List<String> path;
    private final Object rootAtStart;
    private final long now;
    private Object node;

    MutableData(List<String> path, Object node, Object rootAtStart, long now) {
        this.path = path;
        this.node = node;
        this.rootAtStart = rootAtStart;
        this.now = now;
    }

    Object node() {
        return node;
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Object getValue() {
        return StandInMapper.plain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return StandInMapper.convert(StandInMapper.plain(node), valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return StandInMapper.convert(StandInMapper.plain(node), t);
    }

    public void setValue(Object value) {
        node = StandInTree.toNode(value, path, rootAtStart, now, 0);
    }

    @Override
    public String toString() {
        return "MutableData { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
