/*
 * Holds three string navigation arguments and moves them into and out of a Bundle or a
 * SavedStateHandle under the keys "userId", "platform" and "link". The writers and readers use the
 * same keys, so a value written by toBundle reads back equal through fromBundle, and the
 * SavedStateHandle pair round-trips the same way. An absent key falls back to an empty string,
 * which matches the constructor defaults. A key that is present but holds null makes either reader
 * throw IllegalArgumentException.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BrandVerifyLinkArgs(
  public val userId: String = "",
  public val platform: String = "",
  public val link: String = "",
) : NavArgs {
  /**
   * Writes all three keys even when a value is the empty default, so fromBundle on the result
   * takes the containsKey branch for each one.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("userId", this.userId)
    result.putString("platform", this.platform)
    result.putString("link", this.link)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userId", this.userId)
    result.set("platform", this.platform)
    result.set("link", this.link)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): BrandVerifyLinkArgs {
      bundle.setClassLoader(BrandVerifyLinkArgs::class.java.classLoader)
      val __userId : String
      // Presence is checked first because getString returns null both for a missing key and for a
      // stored null. For example, a bundle with only "platform" = "x" yields ("", "x", "").
      if (bundle.containsKey("userId")) {
        __userId = bundle.getString("userId") ?: throw
            IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value.")
      } else {
        __userId = ""
      }
      val __platform : String
      if (bundle.containsKey("platform")) {
        __platform = bundle.getString("platform") ?: throw
            IllegalArgumentException("Argument \"platform\" is marked as non-null but was passed a null value.")
      } else {
        __platform = ""
      }
      val __link : String
      if (bundle.containsKey("link")) {
        __link = bundle.getString("link") ?: throw
            IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
      } else {
        __link = ""
      }
      return BrandVerifyLinkArgs(__userId, __platform, __link)
    }

    /**
     * Uses contains for the same reason as fromBundle: indexing the handle gives null both when
     * the key is absent and when it maps to null, and only the second case must throw.
     */
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BrandVerifyLinkArgs {
      val __userId : String?
      if (savedStateHandle.contains("userId")) {
        __userId = savedStateHandle["userId"]
        if (__userId == null) {
          throw IllegalArgumentException("Argument \"userId\" is marked as non-null but was passed a null value")
        }
      } else {
        __userId = ""
      }
      val __platform : String?
      if (savedStateHandle.contains("platform")) {
        __platform = savedStateHandle["platform"]
        if (__platform == null) {
          throw IllegalArgumentException("Argument \"platform\" is marked as non-null but was passed a null value")
        }
      } else {
        __platform = ""
      }
      val __link : String?
      if (savedStateHandle.contains("link")) {
        __link = savedStateHandle["link"]
        if (__link == null) {
          throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value")
        }
      } else {
        __link = ""
      }
      // Each variable is declared String? but is non-null here, since every branch either assigns
      // a non-null value or throws; that lets them be passed as String.
      return BrandVerifyLinkArgs(__userId, __platform, __link)
    }
  }
}
