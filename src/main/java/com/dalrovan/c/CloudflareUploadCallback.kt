package com.dalrovan.c

import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Reads the /store/uploadStoreBanner answer {imageUrl, fileKey} and hands both to [callback] on the
 * main thread, or (null, null) when the upload failed, so the caller's upload count still advances.
 */
class CloudflareUploadCallback(
    private val imageType: String,
    private val callback: (String?, String?) -> Unit
) : Callback {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onFailure(call: Call, e: IOException) {
        Log.e("UPLOAD_CLOUDFLARE", "Upload of $imageType failed", e)
        mainHandler.post { callback(null, null) }
    }

    override fun onResponse(call: Call, response: Response) {
        var imageUrl: String? = null
        var fileKey: String? = null
        try {
            response.use {
                val body = it.body?.string().orEmpty()
                if (it.isSuccessful) {
                    val json = JSONObject(body)
                    imageUrl = json.optString("imageUrl").takeIf { url -> url.isNotEmpty() }
                    fileKey = json.optString("fileKey").takeIf { key -> key.isNotEmpty() }
                } else {
                    Log.e("UPLOAD_CLOUDFLARE", "Upload of $imageType refused: ${it.code} $body")
                }
            }
        } catch (e: Exception) {
            Log.e("UPLOAD_CLOUDFLARE", "Bad upload response for $imageType", e)
        }
        mainHandler.post { callback(imageUrl, fileKey) }
    }
}
