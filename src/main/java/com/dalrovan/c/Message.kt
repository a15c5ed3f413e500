package com.dalrovan.c

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor.
 */
data class Message(
    val id: String = "",
    val messageId: String = "",
    val senderId: String = "",
    val receiverId: String = "",
    val messageText: String = "",
    val campaignId: String? = null,
    val time: String? = null,
    val timestamp: Long = 0L,
    val orderId: String? = null,
    var isSeen: Boolean = false,
    val currency: String = "INR",
    val isDeleted: Boolean = false,
    val isDraft: Boolean = false,
    val type: String = "text",
    val action: String = "",
    val amount: Double? = null,
    val deliveryTime: String? = null,
    val mediaUrl: String = "",
    val photoUrl: String? = null,
    val videoUrl: String? = null,
    val link: String? = null,
    val mediaUrls: List<String> = emptyList(),
    val isApprovedLocally: Boolean = false
) {
    fun getTimeAsLong(): Long {
        // A null or non-numeric time gives 0L, e.g. "1500" gives 1500 but "12:30" gives 0.
        return this.time?.toLongOrNull() ?: 0L
    }
}
