/*
 * Holds one withdrawal request: payout details for several payment methods, timestamps, balances
 * before and after, and flags for approval, notification and balance update.
 */
package com.dalrovan.c

/**
 * Every property has a default, so a no-argument constructor exists; the three bank fields are val
 * and fixed at construction, while all others stay mutable.
 */
data class AdminWithdraw(
    var uid: String = "",
    var withdrawId: String = "",
    var amount: Double = 0.0,
    var paymentMethod: String = "",
    var currency: String = "",
    var upiId: String = "",
    var status: String = "",
    val accountHolder: String = "",
    val accountNumber: String = "",
    val ifscCode: String = "",
    var paypalEmail: String? = null,
    var payoneerEmail: String? = null,
    var createdAt: Long = 0L,
    var approvedAt: Long = 0L,
    var userEmail: String? = null,
    var userName: String? = null,
    var notificationSent: Boolean = false,
    var previousBalance: Double = 0.0,
    var finalBalance: Double = 0.0,
    var adminApproved: Boolean = false,
    var adminApprovedAt: Long = 0L,
    var balanceUpdated: Boolean = false
)
