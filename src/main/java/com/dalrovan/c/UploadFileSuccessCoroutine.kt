/*
 * Finishes a successful upload by hiding the loader and saving the one URL under the type, with no
 * toast.
 */
package com.dalrovan.c

import kotlin.collections.listOf

class UploadFileSuccessCoroutine(
    private val fragment: WorkSubmitFragment,
    private val type: String,
    private val url: String
) {

    suspend operator fun invoke() {
        fragment.hideLoaderDialog()
        fragment.saveGroupedDeliveryInfo(type, listOf(url))
    }
}
