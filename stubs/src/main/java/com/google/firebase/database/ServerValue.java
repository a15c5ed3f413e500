// Stand-in for Firebase Realtime Database (not served on Maven Central): placeholders the in-memory tree
// resolves when they are written, wherever they sit inside a value.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    /** Replaced by the write's time in milliseconds since the epoch. */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    private ServerValue() {
    }

    /** Replaced by the number already there plus delta (delta alone when there is no number). */
    public static final Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }

    public static final Object increment(double delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
