/*
 * Updates the progress dialog for one photo; the index is zero-based, so index 0 of 4 shows "photo
 * 1 of 4".
 */
package com.dalrovan.c

class PhotoUploadProgressCoroutine(
    private val fragment: WorkSubmitFragment,
    private val index: Int,
    private val totalCount: Int,
    private val currentProgress: Int
) {

    suspend operator fun invoke() {
        fragment.updateProgressDialog(
            "Uploading photo ${index + 1} of $totalCount...",
            currentProgress
        )
    }
}
