package com.dalrovan.c

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. isSeen's
 * accessors are named getIsSeen/setIsSeen so the database key is "isSeen", the child the chat
 * code reads and writes directly (plain isSeen() would map to "seen").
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
    @get:JvmName("getIsSeen") @set:JvmName("setIsSeen") var isSeen: Boolean = false,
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
    val timeAsLong: Long get() {
        // A null or non-numeric time gives 0L, e.g. "1500" gives 1500 but "12:30" gives 0.
        return this.time?.toLongOrNull() ?: 0L
    }
}
