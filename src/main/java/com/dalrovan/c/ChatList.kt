/*
 * Holds one chat summary; only unreadCount can change after construction, the rest are fixed.
 */
package com.dalrovan.c

data class ChatList(
    val userId: String = "",
    val name: String = "",
    val profileImage: String = "",
    val lastMessage: String = "",
    val senderName: String = "",
    val senderImageUrl: String = "",
    val onlineStatus: Boolean = false,
    var unreadCount: Int = 0
)
