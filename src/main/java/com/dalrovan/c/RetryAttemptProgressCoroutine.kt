/*
 * Shows the current retry attempt from a shared counter, read when run, with progress reset to 0.
 */
package com.dalrovan.c

import kotlin.jvm.internal.Ref

class RetryAttemptProgressCoroutine(
    private val fragment: WorkSubmitFragment,
    private val retryCount: Ref.IntRef
) {

    suspend operator fun invoke() {
        fragment.updateProgressDialog(
            "Retrying upload (attempt ${retryCount.element} of 3)...",
            0
        )
    }
}
