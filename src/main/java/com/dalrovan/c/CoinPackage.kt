/*
 * Immutable value pairing a coin count with prices, currency and country flags.
 */
package com.dalrovan.c

data class CoinPackage(
    val coins: Int,
    val originalPrice: Double,
    val discountedPrice: Double,
    val isDiscounted: Boolean,
    val currency: String,
    val country: String,
    val isIndianUser: Boolean
)
