/*
 * Uploads a chosen image to the ImageKit upload endpoint with OkHttp, then stores the returned URL
 * under Users/<uid>/profileImage in Firebase Realtime Database; a second method deletes that
 * field. The upload reads the whole image into memory and posts it as a multipart form. The
 * database write happens only inside the asynchronous success callback. onComplete is attached to
 * that write's completion listener, so callers hear back only after the database step settles.
 */
package com.dalrovan.c

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import java.io.IOException
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

object ProfileImageManager {

    private const val IMAGEKIT_UPLOAD_URL = "https://upload.imagekit.io/api/v1/files/upload"
    private const val IMAGEKIT_PUBLIC_KEY = "your_public_api_key" // ✅ Replace with actual
    private const val IMAGEKIT_UPLOAD_PRESET = "your_upload_preset_if_needed" // Optional

    /**
     * Returns without calling onComplete when nobody is signed in or the content resolver gives no
     * stream. The uid is captured here, so the later callback writes to the user who started the
     * upload.
     */
    fun uploadProfileImage(context: Context, imageUri: Uri, onComplete: () -> Unit) {
        val user = FirebaseAuth.getInstance().currentUser ?: return
        val uid = user.uid

        val inputStream = context.contentResolver.openInputStream(imageUri) ?: return
        // use closes the stream after readBytes, which loads the entire file into one byte array.
        val bytes = inputStream.use { it.readBytes() }
        // A random UUID gives each upload its own name, such as profile_<uuid>.jpg, whatever the
        // image's actual format.
        val fileName = "profile_${UUID.randomUUID()}.jpg"

        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", fileName, RequestBody.create("image/*".toMediaTypeOrNull(), bytes))
            .addFormDataPart("fileName", fileName)
            .addFormDataPart("publicKey", IMAGEKIT_PUBLIC_KEY)
            .build()

        val request = Request.Builder()
            .url(IMAGEKIT_UPLOAD_URL)
            .post(requestBody)
            .build()

        // enqueue returns at once, and OkHttp calls onFailure or onResponse later on one of its
        // background threads.
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("ProfileImageManager", "Image upload failed", e)
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    val json = response.body?.string() ?: ""
                    // The stored URL is the url field of the JSON response, and getString throws
                    // if that field is absent.
                    val imageUrl = JSONObject(json).getString("url")

                    // ✅ Update Firebase database with image URL
                    FirebaseDatabase.getInstance().getReference("Users").child(uid).child("profileImage")
                        .setValue(imageUrl)
                        .addOnCompleteListener { onComplete() }

                } else {
                    Log.e("ProfileImageManager", "ImageKit upload failed: ${response.code}")
                    response.close()
                }
            }
        })
    }

    /**
     * Only the profileImage field is removed, and no request goes to the image host. Without a
     * signed-in user it returns without calling onComplete. Otherwise onComplete runs whether the
     * removal succeeded or failed.
     */
    fun removeProfileImage(context: Context, onComplete: () -> Unit) {
        val user = FirebaseAuth.getInstance().currentUser ?: return
        val uid = user.uid

        FirebaseDatabase.getInstance().getReference("Users").child(uid).child("profileImage")
            .removeValue()
            .addOnCompleteListener {
                onComplete()
            }
    }
}
