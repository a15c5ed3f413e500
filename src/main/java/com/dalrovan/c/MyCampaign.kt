/*
 * Holds one campaign record, and every property has a default, so Kotlin also generates a
 * no-argument constructor that Firebase getValue can use before filling fields.
 */
package com.dalrovan.c

data class MyCampaign(
    var campaignId: String = "",
    val campaignTitle: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val payout: String = "",
    var currency: String = "INR",
    val startDate: String = "",
    val endDate: String = "",
    var status: String = "",
    var category: String = "",
    var ownerUid: String = ""
)
