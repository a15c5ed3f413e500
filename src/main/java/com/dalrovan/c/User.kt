/*
 * Holds an immutable user profile whose optional text fields default to null.
 */
package com.dalrovan.c

/**
 * isActiveToday is stored as given, not computed from lastActive.
 */
data class User(
    val firebaseUid: String = "",
    val username: String? = null,
    val email: String? = null,
    val customUid: String? = null,
    val profileImageUrl: String? = null,
    val country: String? = null,
    val lastActive: Long = 0L,
    val isActiveToday: Boolean = false
)
