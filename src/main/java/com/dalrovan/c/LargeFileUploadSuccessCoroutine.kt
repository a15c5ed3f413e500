/*
 * Finishes a successful large-file upload: hides the loader, saves the single URL under the given
 * type, then shows a success toast.
 */
package com.dalrovan.c

import kotlin.collections.listOf

class LargeFileUploadSuccessCoroutine(
    private val fragment: WorkSubmitFragment,
    private val type: String,
    private val url: String
) {

    suspend operator fun invoke() {
        fragment.hideLoaderDialog()
        fragment.saveGroupedDeliveryInfo(type, listOf(url))
        fragment.showToast("File uploaded successfully")
    }
}
