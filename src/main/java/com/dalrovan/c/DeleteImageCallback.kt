package com.dalrovan.c

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Result of the /store/deleteImage request that removes an uploaded image the store did not keep.
 * Nothing waits for it, so the outcome is only logged.
 */
class DeleteImageCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Log.e("DELETE_IMAGE", "Failed to delete unused image", e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) Log.d("DELETE_IMAGE", "Unused image deleted")
            else Log.e("DELETE_IMAGE", "Delete failed: ${it.code}")
        }
    }
}
