// Stand-in for Firebase Realtime Database (not served on Maven Central): the transaction handler and
// its result, as DatabaseReference.runTransaction uses them.
package com.google.firebase.database;

public class Transaction {

    private Transaction() {
    }

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;

        private Result(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(true);
    }

    public static Result abort() {
        return new Result(false);
    }
}
