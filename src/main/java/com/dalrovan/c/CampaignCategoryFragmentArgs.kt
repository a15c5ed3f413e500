/*
 * Holds the one required argument, categoryName, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "categoryName". Both from-methods throw IllegalArgumentException
 * when the key is missing or its value is null, so an instance built by them always holds a
 * non-null name. An empty string passes both checks.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class CampaignCategoryFragmentArgs(
  public val categoryName: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("categoryName", this.categoryName)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("categoryName", this.categoryName)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CampaignCategoryFragmentArgs {
      // The class loader is set before anything is read, so the bundle unparcels with this class's
      // loader.
      bundle.setClassLoader(CampaignCategoryFragmentArgs::class.java.classLoader)
      val __categoryName : String?
      if (bundle.containsKey("categoryName")) {
        __categoryName = bundle.getString("categoryName")
        if (__categoryName == null) {
          throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
      }
      return CampaignCategoryFragmentArgs(__categoryName)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        CampaignCategoryFragmentArgs {
      val __categoryName : String?
      if (savedStateHandle.contains("categoryName")) {
        // This follows fromBundle except that it has no class-loader step and tests for the key
        // with contains() instead of containsKey().
        __categoryName = savedStateHandle["categoryName"]
        if (__categoryName == null) {
          throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
      }
      return CampaignCategoryFragmentArgs(__categoryName)
    }
  }
}
