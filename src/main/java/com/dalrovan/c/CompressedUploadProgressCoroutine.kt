/*
 * Sets the fragment's progress dialog to a compressed-upload message with progress value 50.
 */
package com.dalrovan.c

class CompressedUploadProgressCoroutine(
    private val fragment: WorkSubmitFragment
) {

    suspend operator fun invoke() {
        fragment.updateProgressDialog("Uploading compressed file...", 50)
    }
}
