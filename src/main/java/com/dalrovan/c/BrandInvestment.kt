/*
 * Immutable record of a brand's name, logo, investment text, value and rank.
 */
package com.dalrovan.c

data class BrandInvestment(
    val name: String,
    val logoUrl: String,
    val investment: String,
    val investmentValue: Int = 0,
    val rank: Int = 0
)
