/*
 * Holds one coin transaction record; every field has a default, so it can be built with no
 * arguments, and currency defaults to "INR".
 */
package com.dalrovan.c

data class CoinPost(
    val username: String = "",
    val uid: String = "",
    val userId: String = "",
    val status: String = "",
    val orderId: String = "",
    val amount: Double = 0.0,
    val customUid: String = "",
    val coinQty: Int = 0,
    val action: String = "",
    val type: String = "",
    val currency: String = "INR",
    val acceptedByUsername: String = "",
    val createdAt: Long = 0L,
    val messageId: String? = null,
    val formattedDate: String = ""
)
