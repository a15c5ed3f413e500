/*
 * Pairs an image URL with a file key, and both default to empty strings.
 */
package com.dalrovan.c

data class StoreImage(
    val imageUrl: String = "",
    val fileKey: String = ""
)
