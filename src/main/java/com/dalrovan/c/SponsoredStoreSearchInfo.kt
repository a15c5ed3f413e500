/*
 * Same budget fields as SponsoredStoreInfo, but with no store name.
 */
package com.dalrovan.c

data class SponsoredStoreSearchInfo(
    val uid: String,
    val dailyBudget: Double,
    val dailyBudgetInUSD: Double,
    val currency: String
)
