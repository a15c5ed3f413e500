/*
 * Immutable record of one user's ids, optional profile fields, timer string and campaign map.
 */
package com.dalrovan.c

data class UserData(
    val uid: String,
    val customUid: String,
    val username: String?,
    val profileImageUrl: String?,
    val rewardTimerStr: String,
    val campaigns: Map<String, String>
)
