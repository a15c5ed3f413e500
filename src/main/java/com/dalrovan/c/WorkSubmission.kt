/*
 * Immutable record of one work submission, with amount and time held as plain strings and optional
 * fields defaulting to empty, zero or INR.
 */
package com.dalrovan.c

/**
 * Data class equality and copy cover all fifteen constructor properties, so only the first six
 * must be supplied.
 */
data class WorkSubmission(
    val id: String,
    val profileImage: String,
    val name: String,
    val amount: String,
    val time: String,
    val status: Status,
    val timestamp: Long = 0L,
    val currency: String = "INR",
    val workStatus: String = "",
    val paymentStatus: String = "",
    val deliveryTime: String = "",
    val influencerId: String = "",
    val brandId: String = "",
    val purpose: String = "",
    val messageId: String = ""
)
