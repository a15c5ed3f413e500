/*
 * Holds the fields of an AI query, together with the last messages.
 */
package com.dalrovan.c

data class AiRequest(
    val uid: String,
    val query: String,
    val lastUserMessage: String,
    val lastMessage: String
)
