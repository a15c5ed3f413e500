/*
 * Holds one content item's links, time and scores, with both scores defaulting to 0.
 */
package com.dalrovan.c

data class ContentModel(
    val id: String?,
    val url: String,
    val timestamp: Long,
    val fileUrl: String,
    val aiScore: Int = 0,
    val contentScore: Int = 0
)
