/*
 * Passes the given URI and type to the fragment's large-file upload with compression.
 */
package com.dalrovan.c

import android.net.Uri

class ShowSingleFileSizeDialogCoroutine(
    private val fragment: WorkSubmitFragment,
    private val uri: Uri,
    private val type: String
) {

    suspend operator fun invoke() {
        fragment.uploadLargeFileWithCompression(uri, type)
    }
}
