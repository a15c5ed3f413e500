package com.dalrovan.c

/**
 * One entry under notifications/<uid>, as the admin screens write it. Every field has a default,
 * so Firebase getValue has the no-argument constructor it needs; keys not listed here (amount,
 * withdrawId, ...) are ignored. timestamp is Any? because writers store a Long (or a numeric
 * String); NotificationFragment turns it into a sort key.
 */
data class Notification(
    var title: String? = null,
    var message: String? = null,
    var status: String? = null,
    var type: String? = null,
    var userName: String? = null,
    var timestamp: Any? = null
)
