// Stand-in for Firebase Storage (not served on Maven Central): a path in FirebaseStorage's in-memory store.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public String getPath() {
        return "/" + path;
    }

    /** Fails with "Object does not exist at location." when nothing is stored at this path. */
    public Task<Void> delete() {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Cannot delete the root of the storage bucket.");
        }
        if (storage.delete(path)) {
            return Tasks.forResult(null);
        }
        return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, 404,
                "Object does not exist at location."));
    }

    @Override
    public String toString() {
        return "gs://standin.local/" + path;
    }
}
