/*
 * Holds one store's search result, with a default for every field so it can be built without
 * arguments, plus optional sponsored-campaign settings.
 */
package com.dalrovan.c

data class StoreSearchItem(
    val uid: String = "",
    val storeName: String? = null,
    val storeId: String? = null,
    val description: String? = null,
    val category: String? = null,

    // Sponsored campaign fields
    val isSponsored: Boolean = false,
    val dailyBudget: Double = 0.0,
    val dailyBudgetInUSD: Double = 0.0,  // Budget in USD
    val currency: String = "USD",
    val sponsoredBadgeText: String = "Sponsored"  // Badge: "Sponsored"
)
