/*
 * Defines a plain offer record with money amounts kept as strings and a currency that defaults to
 * INR.
 */
package com.dalrovan.c

/**
 * Every parameter has a default, so a no-argument constructor exists, and userId and offerId stay
 * mutable after construction.
 */
data class HireInfluencer(
    val username: String = "",
    val profileImage: String = "",
    val bannerImageUrl: String = "",

    val title: String = "",
    val description: String = "",

    val offerAmount: String = "",
    val listAmount: String = "",
    val currency: String = "INR",

    var userId: String? = null,
    var offerId: String = "",
    val validityDays: Int = 0,
    val timestamp: Long = 0L
)
