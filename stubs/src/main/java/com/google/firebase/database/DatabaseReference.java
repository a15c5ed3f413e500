// Stand-in for Firebase Realtime Database (not served on Maven Central): a location in the in-memory
// tree. Writes are applied before the call returns and give an already-completed Task.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    final List<String> path;

    DatabaseReference(List<String> path) {
        super(new Params(path, null, false, null, 0), false);
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> more = StandInTree.parsePath(pathString);
        return new DatabaseReference(StandInTree.join(path, more));
    }

    /** A child with a new time-ordered unique key. */
    public DatabaseReference push() {
        return new DatabaseReference(StandInTree.join(path, Collections.singletonList(StandInTree.nextPushId())));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(path.subList(0, path.size() - 1));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(Collections.emptyList());
    }

    public Task<Void> setValue(Object value) {
        StandInTree.INSTANCE.write(Collections.singletonList(new StandInTree.Write(path, value)));
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** Keys may be paths ("a/b/c"); all the values are written as one change. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        if (update == null) {
            throw new NullPointerException("Can't pass null for argument 'update' in updateChildren()");
        }
        List<StandInTree.Write> writes = new ArrayList<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> rel = StandInTree.parsePath(e.getKey());
            writes.add(new StandInTree.Write(StandInTree.join(path, rel), e.getValue()));
        }
        for (int i = 0; i < writes.size(); i++) {
            for (int j = 0; j < writes.size(); j++) {
                if (i != j && StandInTree.isPrefix(writes.get(i).path, writes.get(j).path)) {
                    throw new DatabaseException("Path '" + StandInTree.pathString(writes.get(i).path)
                            + "' is an ancestor of '" + StandInTree.pathString(writes.get(j).path) + "' in an update.");
                }
            }
        }
        if (!writes.isEmpty()) {
            StandInTree.INSTANCE.write(writes);
        }
        return Tasks.forResult(null);
    }

    /** Runs the handler on the current data at once; onComplete follows on the main thread. */
    public void runTransaction(Transaction.Handler handler) {
        if (handler == null) {
            throw new NullPointerException("handler must not be null");
        }
        // Unlike the real client, which runs doTransaction on a background thread and may call it
        // several times, first with locally cached data that can be null, here the handler is
        // passed straight to StandInTree for the in-memory tree.
        StandInTree.INSTANCE.transact(this, handler);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        // The host here is a fixed local name, unlike the real client, whose toString gives the
        // URL of the database the reference belongs to, followed by the path.
        return "https://standin-default-rtdb.local" + StandInTree.pathString(path);
    }
}
