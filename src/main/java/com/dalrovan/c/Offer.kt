/*
 * Mutable offer record whose fields all have defaults, so it can be built empty; amounts stay
 * strings and currency defaults to INR.
 */
package com.dalrovan.c

data class Offer(
    var offerId: String = "",
    var description: String = "",

    var listAmount: String = "",
    var offerAmount: String = "",
    var currency: String = "INR",

    var platform: String = "",
    var timestamp: Long = 0L,
    var title: String = "",
    var userId: String = "",
    var validityDays: Int = 0,

    var status: String = ""
)
