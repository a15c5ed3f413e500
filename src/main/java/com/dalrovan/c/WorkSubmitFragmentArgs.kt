/*
 * Carries the single required receiverId argument for WorkSubmitFragment and converts it to and
 * from a Bundle or a SavedStateHandle, both under the key "receiverId". The to-methods write the
 * value, and the companion's from-methods read it back. The from-methods reject a missing or null
 * entry with IllegalArgumentException, so a round trip gives back an equal instance.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkSubmitFragmentArgs(
    val receiverId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("receiverId", this.receiverId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["receiverId"] = this.receiverId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkSubmitFragmentArgs {
            // Sets the class loader before any read so the bundle unpacks its values with this
            // class's loader.
            bundle.classLoader = WorkSubmitFragmentArgs::class.java.classLoader
            val __receiverId : String?
            if (bundle.containsKey("receiverId")) {
                __receiverId = bundle.getString("receiverId")
                // A key that is present with a null value fails with its own message, apart from a
                // missing key; e.g. a bundle holding receiverId = "u42" yields
                // WorkSubmitFragmentArgs("u42").
                if (__receiverId == null) {
                    throw IllegalArgumentException("Argument \"receiverId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"receiverId\" is missing and does not have an android:defaultValue")
            }
            return WorkSubmitFragmentArgs(__receiverId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkSubmitFragmentArgs {
            // Unlike fromBundle, no class loader is set here; the value is read straight from the
            // handle.
            val __receiverId : String?
            if (savedStateHandle.contains("receiverId")) {
                __receiverId = savedStateHandle["receiverId"]
                if (__receiverId == null) {
                    throw IllegalArgumentException("Argument \"receiverId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"receiverId\" is missing and does not have an android:defaultValue")
            }
            return WorkSubmitFragmentArgs(__receiverId)
        }
    }
}
