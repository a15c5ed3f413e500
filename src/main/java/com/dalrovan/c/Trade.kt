/*
 * Holds one trade record in mutable fields, each defaulting to empty, zero, or the INR currency.
 */
package com.dalrovan.c

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor.
 */
data class Trade(
    var acceptedBy: String = "",
    var acceptedByUsername: String = "",
    var amount: Double = 0.0,
    var coinQty: Long = 0,
    var completedAt: Long = 0,
    var createdAt: Long = 0,
    var customUid: String = "",
    var orderId: String = "",
    var status: String = "",
    var type: String = "",
    var userId: String = "",
    var currency: String = "INR"
)
