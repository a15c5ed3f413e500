/*
 * Holds one chat row's data; every field has a default, allowing no-argument construction.
 */
package com.dalrovan.c

data class ChatItemModel(
    val userId: String = "",
    val itemId: String = "",
    val username: String = "",
    val title: String = "",
    val description: String = "",
    val timestamp: Long = 0L,
    val source: String = ""
)
