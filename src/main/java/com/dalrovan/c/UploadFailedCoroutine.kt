/*
 * Ends a failed upload: hides the loader dialog, then shows a fixed failure toast.
 */
package com.dalrovan.c

class UploadFailedCoroutine(
    private val fragment: WorkSubmitFragment
) {

    suspend operator fun invoke() {
        fragment.hideLoaderDialog()
        fragment.showToast("Upload failed after 3 attempts")
    }
}
