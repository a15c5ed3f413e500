// Stand-in for Firebase Realtime Database (not served on Maven Central): subclass it anonymously to name
// a generic type for DataSnapshot.getValue, e.g. Map<String, StoreImage>.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
