/*
 * Reports the outcome of a multi-photo upload by reading a shared success counter when run.
 */
package com.dalrovan.c

import kotlin.jvm.internal.Ref

class MultiplePhotosResultCoroutine(
    private val successCount: Ref.IntRef,
    private val fragment: WorkSubmitFragment,
    private val uploadedUrls: List<String>,
    private val totalCount: Int
) {

    suspend operator fun invoke() {
        // With any success, such as 2 of 5, it saves the whole URL list under "image" and shows "2
        // of 5"; with zero successes it saves nothing.
        if (successCount.element > 0) {
            fragment.hideLoaderDialog()
            fragment.saveGroupedDeliveryInfo("image", uploadedUrls)
            fragment.showToast("${successCount.element} of $totalCount photos uploaded successfully")
        } else {
            fragment.hideLoaderDialog()
            fragment.showToast("All uploads failed. Please try again.")
        }
    }
}
