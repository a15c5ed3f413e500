/*
 * Holds a sponsored store's name and daily budget, both in its own currency and in USD.
 */
package com.dalrovan.c

data class SponsoredStoreInfo(
    val uid: String,
    val dailyBudget: Double,
    val dailyBudgetInUSD: Double,
    val currency: String,
    val storeName: String
)
