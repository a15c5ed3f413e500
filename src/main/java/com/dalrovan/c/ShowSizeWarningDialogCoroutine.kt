/*
 * Runs the fragment's multi-photo upload with progress as a suspending step.
 */
package com.dalrovan.c

class ShowSizeWarningDialogCoroutine(
    private val fragment: WorkSubmitFragment
) {

    suspend operator fun invoke() {
        fragment.uploadMultiplePhotosWithProgress()
    }
}
