/*
 * Holds one user's profile as read-only values: identity and location text, an optional image,
 * social links and skills, and numeric stats.
 */
package com.dalrovan.c

/**
 * Every property has a default, so a call with no arguments yields empty strings, nulls and zeros.
 */
data class UserProfile(
    val userId: String = "",
    val username: String = "",
    val bio: String = "",
    val address: String = "",
    val country: String = "",
    val profileImage: String? = null,
    val customUid: String? = null,
    // Social Presence Links
    val instagramLink: String? = null,
    val youtubeLink: String? = null,
    val twitterLink: String? = null,
    val whatsappGroups: String? = null,
    val facebookLink: String? = null,
    val telegramLink: String? = null,
    // Skills
    val skills: String? = null,
    // Stats
    val completedCampaigns: Int = 0,
    val rating: Float = 0.0f
)
