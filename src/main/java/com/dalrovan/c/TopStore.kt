/*
 * Holds one store row's name, logo URL, tagline, likes and rank.
 */
package com.dalrovan.c

data class TopStore(
    val name: String,
    val logoUrl: String,
    val tagline: String,
    val likesValue: Int = 0,
    val rank: Int = 0
)
