/*
 * Describes a campaign post as a data class with a default for every property. timestamp alone is
 * a var of type Any?, so it can be set after construction.
 */
package com.dalrovan.c

data class PostCampaign(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val payout: String = "",
    val currency: String = "INR",
    val category: String = "",
    val platforms: List<String> = emptyList(),
    val startDate: String = "",
    val endDate: String = "",
    val userId: String = "" ,
    var timestamp: Any? = null
)
