/*
 * Holds one payment record for an order as a data class. Every property has a default, so Kotlin
 * also generates a no-argument constructor.
 */
package com.dalrovan.c

data class Payment(
    val orderId: String? = null,
    val amount: Double = 0.0,
    val status: String = "",
    val currency: String = "INR",
    val workStatus: String = "",
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val deliveryTime: String = "",
    val influencerId: String = "",
    val brandId: String = "",
    val purpose: String = "",
    val messageId: String = ""
)
