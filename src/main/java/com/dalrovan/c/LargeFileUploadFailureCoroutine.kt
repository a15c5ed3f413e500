/*
 * Ends a failed large-file upload: hides the loader dialog, then shows a toast with the
 * exception's message.
 */
package com.dalrovan.c

class LargeFileUploadFailureCoroutine(
    private val fragment: WorkSubmitFragment,
    private val e: Exception
) {

    suspend operator fun invoke() {
        fragment.hideLoaderDialog()
        fragment.showToast("Failed to upload large file: ${e.message}")
    }
}
