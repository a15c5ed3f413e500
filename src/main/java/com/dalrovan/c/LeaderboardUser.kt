/*
 * One ranked leaderboard entry; every field defaults, so an empty instance can be built.
 */
package com.dalrovan.c

data class LeaderboardUser(
    val uid: String = "",
    val name: String = "",
    val profileImage: String = "",
    val earning: Int = 0,
    val isUsd: Boolean = true
)
