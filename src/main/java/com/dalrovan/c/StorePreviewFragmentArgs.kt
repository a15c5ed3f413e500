/*
 * Holds the single userUid navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "userUid". Both readers use an empty string when the key is
 * absent. They throw IllegalArgumentException when the key is present but holds null.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class StorePreviewFragmentArgs(
  public val userUid: String = "",
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userUid", this.userUid)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userUid", this.userUid)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StorePreviewFragmentArgs {
      // Sets the class loader before any read, so the bundle's contents are resolved with this
      // class's loader.
      bundle.classLoader = StorePreviewFragmentArgs::class.java.classLoader
      val __userUid : String
      if (bundle.containsKey("userUid")) {
        __userUid = bundle.getString("userUid") ?:
            throw IllegalArgumentException("Argument \"userUid\" is marked as non-null but was passed a null value.")
      } else {
        __userUid = ""
      }
      return StorePreviewFragmentArgs(__userUid)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StorePreviewFragmentArgs {
      val __userUid : String?
      if (savedStateHandle.contains("userUid")) {
        __userUid = savedStateHandle["userUid"]
        if (__userUid == null) {
          throw IllegalArgumentException("Argument \"userUid\" is marked as non-null but was passed a null value")
        }
      } else {
        __userUid = ""
      }
      return StorePreviewFragmentArgs(__userUid)
    }
  }
}
