/*
 * One review's uid, rating and text, each defaulting to empty or zero.
 */
package com.dalrovan.c

data class UserReview(
    val uid: String = "",
    val rating: Float = 0f,
    val reviewText: String = ""
)
