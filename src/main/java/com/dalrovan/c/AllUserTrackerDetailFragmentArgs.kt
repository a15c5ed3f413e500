/*
 * Carries one required userId argument and converts it to and from a Bundle or a SavedStateHandle
 * under the key "userId". Both from functions reject a missing key or a null value with
 * IllegalArgumentException. As a result, any instance built from them holds a non-null userId.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AllUserTrackerDetailFragmentArgs(
    public val userId: String
) : NavArgs {
    /**
     * toBundle and toSavedStateHandle write under the same key the from functions read, so a round
     * trip gives back an equal instance.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("userId", this.userId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("userId", this.userId)
        return result
    }

    public companion object {
        @JvmStatic
        @JvmName("fromBundle")
        public fun fromBundle(bundle: Bundle): AllUserTrackerDetailFragmentArgs {
            bundle.setClassLoader(AllUserTrackerDetailFragmentArgs::class.java.classLoader)
            val __userId : String?
            if (bundle.containsKey("userId")) {
                __userId = bundle.getString("userId")
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return AllUserTrackerDetailFragmentArgs(__userId)
        }

        @JvmStatic
        @JvmName("fromSavedStateHandle")
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AllUserTrackerDetailFragmentArgs {
            val __userId : String?
            if (savedStateHandle.contains("userId")) {
                // The value is read as String? so that a stored null is caught by the check below
                // rather than passed to the constructor.
                __userId = savedStateHandle["userId"]
                if (__userId == null) {
                    throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            return AllUserTrackerDetailFragmentArgs(__userId)
        }
    }
}
