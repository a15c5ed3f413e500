/*
 * Holds one chat entry: editable text, a user flag and optional JSON diagram.
 */
package com.dalrovan.c

import org.json.JSONObject

data class ChatMessage(
    var text: String?,
    val isUser: Boolean,
    val diagram: JSONObject? = null
)
