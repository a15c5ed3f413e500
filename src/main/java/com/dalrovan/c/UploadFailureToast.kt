/*
 * Hides the loader dialog, then toasts the exception's message.
 */
package com.dalrovan.c

fun WorkSubmitFragment.uploadFailureToast(e: Exception) {
    hideLoaderDialog()
    showToast("Upload failed: ${e.message}")
}
