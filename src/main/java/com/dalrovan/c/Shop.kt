/*
 * Holds one shop's listing data: rating, like and visit counts, the viewer's like state, logo link
 * and sponsorship budget, all defaulted so an empty instance can be built.
 */
package com.dalrovan.c

data class Shop(
    var id: String? = null,
    var storeName: String? = null,
    var description: String? = null,
    var rating: Float? = null,
    var active: Boolean? = null,
    var likes: Long = 0,
    var visits: Long = 0,
    var uid: String? = null,
    var isLiked: Boolean = false,
    var logoUrl: String? = null,

    // Sponsorship fields
    var sponsored: Boolean = false,
    var dailyBudget: Double = 0.0,
    var dailyBudgetInUSD: Double = 0.0,
    var currency: String = "USD"
)
