/*
 * Deletes a Cloud Storage object given its download URL, reporting the outcome through callbacks.
 */
package com.dalrovan.c

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage

object FirebaseDeleteHelper {

    fun deleteFileFromFirebase(
        fileUrl: String,
        onSuccess: () -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        val storagePath = extractStoragePathFromUrl(fileUrl)

        // A URL that cannot be parsed fails through onFailure without any storage request.
        if (storagePath == null) {
            onFailure(Exception("Invalid storage path"))
            return
        }

        val storageRef = FirebaseStorage.getInstance().getReference(storagePath)

        storageRef.delete()
            .addOnSuccessListener {
                onSuccess()
            }
            .addOnFailureListener { e ->
                onFailure(e)
            }
    }

    private fun extractStoragePathFromUrl(fileUrl: String): String? {
        return try {
            val decodedUrl = Uri.decode(fileUrl)

            val startIndex =
                decodedUrl.indexOf("/o/") + 3

            val endIndex =
                decodedUrl.indexOf("?alt=")

            // startIndex below 3 means "/o/" was absent, since indexOf gave -1. Example:
            // ".../o/images%2Fa.jpg?alt=media" decodes to ".../o/images/a.jpg?alt=media", giving
            // "images/a.jpg".
            if (startIndex < 3 || endIndex == -1 || endIndex <= startIndex) {
                null
            } else {
                decodedUrl.substring(startIndex, endIndex)
            }

        } catch (e: Exception) {
            null
        }
    }
}
