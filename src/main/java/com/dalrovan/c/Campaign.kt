/*
 * Holds one campaign's details plus display information about its user as a single value object.
 */
package com.dalrovan.c

/**
 * Every parameter has a default, so it can be built with no arguments; only the ids, platforms and
 * user fields are var, so they can be set afterwards.
 */
data class Campaign(
    var campaignId: String = "",
    var userId: String = "",
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val payout: String = "",
    val currency: String = "INR",
    val startDate: String = "",
    val endDate: String = "",
    val views: Int = 0,
    val brandId: String = "",
    val category: String? = null,
    val appliedCount: Int = 0,
    val timestamp: Long = 0,
    var platforms: List<String> = emptyList(),

    // User Information
    var userName: String = "",
    var userCustomUid: String = "",
    var userProfileImage: String = ""
)
