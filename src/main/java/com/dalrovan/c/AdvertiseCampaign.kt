/*
 * Stores one ad campaign and derives its countdown text, percent progress and expiry flag from
 * startTime, endTime and the clock, set only when calculateTimeLeft runs.
 */
package com.dalrovan.c

data class AdvertiseCampaign(
    var campaignId: String = "",
    val storeName: String? = null,
    val ownerName: String? = null,
    val description: String? = null,
    val dailyBudget: Double? = null,
    val days: Int? = null,
    val totalAmount: Double? = null,
    val currency: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val status: String? = null,
    val sponsored: Boolean? = null,
    var timeLeft: String = "",
    var progress: Int = 0,
    var isExpired: Boolean = false // Tracks whether the campaign time is over
) {
    fun calculateTimeLeft() {
        val now = System.currentTimeMillis()
        val totalDuration = endTime - startTime

        // Safety check for invalid data
        if (totalDuration <= 0) {
            // Zero or reversed times, such as both defaults of 0, end here before progress divides
            // by the duration.
            timeLeft = "N/A"
            progress = 0
            isExpired = false
            return
        }

        val elapsed = now - startTime

        if (now >= endTime) {
            timeLeft = "Expired"
            progress = 100
            isExpired = true
            return
        }

        val remaining = endTime - now
        // Integer division truncates: 1 day 5 hours 40 minutes left shows "1d 5h", and under an
        // hour shows "0h".
        val days = remaining / (1000 * 60 * 60 * 24)
        val hours = (remaining % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)

        timeLeft = if (days > 0) {
            "${days}d ${hours}h"
        } else {
            "${hours}h"
        }

        // Before startTime, elapsed is negative, so coerceIn pins progress to 0.
        progress = ((elapsed.toDouble() / totalDuration) * 100)
            .toInt()
            .coerceIn(0, 100)

        isExpired = false
    }
}
