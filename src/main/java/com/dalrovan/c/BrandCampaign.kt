/*
 * Holds one brand campaign as a record whose fields all have defaults, so it can be built empty;
 * currency falls back to INR.
 */
package com.dalrovan.c

data class BrandCampaign(
    var campaignId: String = "",
    var userId: String = "",
    val title: String = "",
    val description: String = "",
    val payout: String = "",
    val currency: String = "INR",
    val startDate: String = "",
    val endDate: String = "",
    val imageUrl: String = "",
    val totalApplied: Int = 0,
    val totalClicked: Int = 0,
    var status: String = "",
    var views:Int=0,
    val category:String = "",
    var appliedCount: Int = 0,

)
