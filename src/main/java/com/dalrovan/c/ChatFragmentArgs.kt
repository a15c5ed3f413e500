/*
 * Holds the chat screen's seven navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle. Both writers and both readers use the same keys, each equal to its property
 * name, so writing an instance and reading it back gives an equal instance. The readers fall back
 * to the constructor default when a key is absent. A key that is present with a null value throws
 * IllegalArgumentException for every field except campaignId.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * campaignId is the only nullable field and defaults to null; source defaults to "app"; the other
 * five default to the empty string.
 */
data class ChatFragmentArgs(
    val receiverId: String = "",
    val receiverName: String = "",
    val receiverImageUrl: String = "",
    val senderName: String = "",
    val senderImageUrl: String = "",
    val campaignId: String? = null,
    val source: String = "app"
) : NavArgs {
    /**
     * Every key is written, even when campaignId is null, so the Bundle always holds all seven
     * keys.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("receiverId", this.receiverId)
        __result.putString("receiverName", this.receiverName)
        __result.putString("receiverImageUrl", this.receiverImageUrl)
        __result.putString("senderName", this.senderName)
        __result.putString("senderImageUrl", this.senderImageUrl)
        // A null campaignId is stored as a present key with a null value; fromBundle accepts that
        // and returns null, the same result as a missing key.
        __result.putString("campaignId", this.campaignId)
        __result.putString("source", this.source)
        return __result
    }

    /**
     * Mirrors toBundle, writing the same seven keys into a new handle that is not tied to any
     * saved state.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("receiverId", this.receiverId)
        __result.set("receiverName", this.receiverName)
        __result.set("receiverImageUrl", this.receiverImageUrl)
        __result.set("senderName", this.senderName)
        __result.set("senderImageUrl", this.senderImageUrl)
        __result.set("campaignId", this.campaignId)
        __result.set("source", this.source)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            // Sets the Bundle's class loader to the one that loaded this class before any value is
            // read, so any unparcelling on first access uses that loader.
            bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
            val __receiverId : String
            // containsKey separates "absent" (use the default) from "present but null" (reject).
            // For example, a Bundle holding only source = "web" yields four empty strings, a null
            // campaignId and source "web".
            if (bundle.containsKey("receiverId")) {
                __receiverId = bundle.getString("receiverId") ?:
                        throw IllegalArgumentException("Argument \"receiverId\" is marked as non-null but was passed a null value.")
            } else {
                __receiverId = ""
            }
            val __receiverName : String
            if (bundle.containsKey("receiverName")) {
                __receiverName = bundle.getString("receiverName") ?:
                        throw IllegalArgumentException("Argument \"receiverName\" is marked as non-null but was passed a null value.")
            } else {
                __receiverName = ""
            }
            val __receiverImageUrl : String
            if (bundle.containsKey("receiverImageUrl")) {
                __receiverImageUrl = bundle.getString("receiverImageUrl") ?:
                        throw IllegalArgumentException("Argument \"receiverImageUrl\" is marked as non-null but was passed a null value.")
            } else {
                __receiverImageUrl = ""
            }
            val __senderName : String
            if (bundle.containsKey("senderName")) {
                __senderName = bundle.getString("senderName") ?:
                        throw IllegalArgumentException("Argument \"senderName\" is marked as non-null but was passed a null value.")
            } else {
                __senderName = ""
            }
            val __senderImageUrl : String
            if (bundle.containsKey("senderImageUrl")) {
                __senderImageUrl = bundle.getString("senderImageUrl") ?:
                        throw IllegalArgumentException("Argument \"senderImageUrl\" is marked as non-null but was passed a null value.")
            } else {
                __senderImageUrl = ""
            }
            val __campaignId : String?
            if (bundle.containsKey("campaignId")) {
                // There is no null check here, because campaignId is the one argument allowed to
                // be null.
                __campaignId = bundle.getString("campaignId")
            } else {
                __campaignId = null
            }
            val __source : String
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source") ?:
                        throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            } else {
                // The missing-key default is "app" rather than the empty string, matching the
                // constructor default.
                __source = "app"
            }
            // The arguments are passed by position, so this order must follow the constructor's
            // parameter order.
            return ChatFragmentArgs(__receiverId, __receiverName, __receiverImageUrl, __senderName,
                    __senderImageUrl, __campaignId, __source)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatFragmentArgs {
            // Each local is declared String? because the handle's get can return null; the
            // explicit check below narrows it to String before the constructor call.
            val __receiverId : String?
            if (savedStateHandle.contains("receiverId")) {
                __receiverId = savedStateHandle["receiverId"]
                // This separates a stored null, which is rejected, from a missing key, which takes
                // the default in the else branch.
                if (__receiverId == null) {
                    throw IllegalArgumentException("Argument \"receiverId\" is marked as non-null but was passed a null value")
                }
            } else {
                __receiverId = ""
            }
            val __receiverName : String?
            if (savedStateHandle.contains("receiverName")) {
                __receiverName = savedStateHandle["receiverName"]
                if (__receiverName == null) {
                    throw IllegalArgumentException("Argument \"receiverName\" is marked as non-null but was passed a null value")
                }
            } else {
                __receiverName = ""
            }
            val __receiverImageUrl : String?
            if (savedStateHandle.contains("receiverImageUrl")) {
                __receiverImageUrl = savedStateHandle["receiverImageUrl"]
                if (__receiverImageUrl == null) {
                    throw IllegalArgumentException("Argument \"receiverImageUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                __receiverImageUrl = ""
            }
            val __senderName : String?
            if (savedStateHandle.contains("senderName")) {
                __senderName = savedStateHandle["senderName"]
                if (__senderName == null) {
                    throw IllegalArgumentException("Argument \"senderName\" is marked as non-null but was passed a null value")
                }
            } else {
                __senderName = ""
            }
            val __senderImageUrl : String?
            if (savedStateHandle.contains("senderImageUrl")) {
                __senderImageUrl = savedStateHandle["senderImageUrl"]
                if (__senderImageUrl == null) {
                    throw IllegalArgumentException("Argument \"senderImageUrl\" is marked as non-null but was passed a null value")
                }
            } else {
                __senderImageUrl = ""
            }
            val __campaignId : String?
            if (savedStateHandle.contains("campaignId")) {
                // campaignId is taken as stored, null included, with no check.
                __campaignId = savedStateHandle["campaignId"]
            } else {
                __campaignId = null
            }
            val __source : String?
            if (savedStateHandle.contains("source")) {
                __source = savedStateHandle["source"]
                if (__source == null) {
                    throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
                }
            } else {
                __source = "app"
            }
            // The smart-cast locals are passed in constructor order, the same as in fromBundle.
            return ChatFragmentArgs(__receiverId, __receiverName, __receiverImageUrl, __senderName,
                    __senderImageUrl, __campaignId, __source)
        }
    }
}
