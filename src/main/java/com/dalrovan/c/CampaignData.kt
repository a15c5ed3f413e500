/*
 * Holds one campaign's fields; each is optional and defaults to null, except endTime, which
 * defaults to 0.
 */
package com.dalrovan.c

data class CampaignData(
    val userId: String? = null,
    val sponsored: Boolean? = null,
    val status: String? = null,
    val endTime: Long = 0L,
    val dailyBudget: Double? = null,
    val currency: String? = null,
    val storeName: String? = null
)
