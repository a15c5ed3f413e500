/*
 * Team member record whose fields all have defaults, so it can be built with no arguments.
 */
package com.dalrovan.c

data class TeamMember(
    val name: String = "",
    val profileImage: String = "",
    val customUID: String = "",
    val earning: Int = 0,
    val dollarBalance: Double = 0.0
)
