/*
 * Carries the shop list screen's one navigation argument, searchQuery, and converts it to and from
 * a Bundle or SavedStateHandle under the same key, so a value written by one side is read back
 * unchanged.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ShopListFragmentArgs(
  val searchQuery: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("searchQuery", this.searchQuery)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["searchQuery"] = this.searchQuery
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ShopListFragmentArgs {
      // Values unparcelled from this bundle are loaded with this class's class loader.
      bundle.setClassLoader(ShopListFragmentArgs::class.java.classLoader)
      val __searchQuery : String?
      if (bundle.containsKey("searchQuery")) {
        __searchQuery = bundle.getString("searchQuery")
        if (__searchQuery == null) {
          throw IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value.")
        }
      } else {
        // An absent key falls back to the constructor's default.
        __searchQuery = ""
      }
      return ShopListFragmentArgs(__searchQuery)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ShopListFragmentArgs {
      val __searchQuery : String?
      if (savedStateHandle.contains("searchQuery")) {
        __searchQuery = savedStateHandle["searchQuery"]
        if (__searchQuery == null) {
          throw IllegalArgumentException("Argument \"searchQuery\" is marked as non-null but was passed a null value")
        }
      } else {
        __searchQuery = ""
      }
      return ShopListFragmentArgs(__searchQuery)
    }
  }
}
