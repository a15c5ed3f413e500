/*
 * Refreshes the progress dialog with the bytes uploaded so far and the given progress value.
 */
package com.dalrovan.c

import kotlin.jvm.internal.Ref

fun WorkSubmitFragment.uploadProgressUpdate(totalBytesRead: Ref.LongRef, progress: Int) {
    // The byte count is read from the shared LongRef at call time, so each call shows the latest
    // total.
    updateProgressDialog(
        "Uploading ${formatFileSize(totalBytesRead.element)}...",
        progress
    )
}
