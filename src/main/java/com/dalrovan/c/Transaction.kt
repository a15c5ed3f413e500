/*
 * Holds an immutable transaction tying a draft and influencer to an amount and status.
 */
package com.dalrovan.c

data class Transaction(
    val draftId: String = "",
    val influencerId: String = "",
    val amount: Double = 0.0,
    val status: String = "",
    val timestamp: Long = 0
)
