package com.dalrovan.c

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Result of the /store/deleteImage request that removes an uploaded image the store did not keep.
 * Nothing waits for it, so the outcome is only logged, under [tag] and naming [what] was deleted.
 */
open class DeleteImageCallback(
    private val tag: String = "DELETE_IMAGE",
    private val what: String = "Unused image"
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Log.e(tag, "Failed to delete $what file", e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) Log.d(tag, "$what file deleted")
            else Log.e(tag, "$what delete failed: ${it.code}")
        }
    }
}
