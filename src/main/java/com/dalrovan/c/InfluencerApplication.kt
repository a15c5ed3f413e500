/*
 * Describes an influencer's application, which defaults to status "applied", zero campaigns and
 * zero rating.
 */
package com.dalrovan.c

data class InfluencerApplication(
    val userId: String? = null,
    val username: String = "",
    val profileImage: String? = null,
    val completedCampaigns: Int = 0,
    val rating: Float = 0.0f,
    val currentStatus: String = "applied"
)
