/*
 * Holds one delivery record as immutable values; every property has a default, so it builds with
 * no arguments and currency starts as "USD".
 */
package com.dalrovan.c

data class DeliveryContent(
    val id: String = "",
    val type: String = "",
    val url: String = "",
    val urls: List<String> = emptyList(),
    val timestamp: Long = 0L,
    val approved: Boolean = false,
    val senderId: String = "",
    val receiverId: String = "",
    val submissionId: String = "",
    val isGrouped: Boolean = false,
    val amount: Double = 0.0,
    val currency: String = "USD",
    val orderId: String = "",
    val brandName: String = ""
)
