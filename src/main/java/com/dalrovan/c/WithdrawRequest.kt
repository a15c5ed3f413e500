package com.dalrovan.c

/**
 * Nothing here ties newBalance to originalBalance minus amount; e.g. 500.0 and 200.0 should give
 * 300.0.
 */
data class WithdrawRequest(
    val uid: String, // user id

    val accountHolder: String, // account holder's name
    val accountNumber: String, // account number
    val ifscCode: String, // IFSC code

    val amount: Double=0.0,
    val paymentMethod: String,
    val currency: String,
    val paypalEmail: String?, // PayPal email (if applicable)
    val payoneerEmail: String?, // Payoneer email (if applicable)

    val originalBalance: Double=0.0, // user's balance before deduction
    val newBalance: Double=0.0 // balance after withdrawal
)
