package com.dalrovan.c

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Result of the /store/deleteImage request for a banner the owner deleted. The banner has already
 * left the database and the pager, so the outcome is only logged.
 */
class BannerDeleteCallback : Callback {

    override fun onFailure(call: Call, e: IOException) {
        Log.e("DELETE_BANNER", "Failed to delete banner file", e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) Log.d("DELETE_BANNER", "Banner file deleted")
            else Log.e("DELETE_BANNER", "Banner delete failed: ${it.code}")
        }
    }
}
