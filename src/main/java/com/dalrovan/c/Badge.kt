/*
 * Describes a badge; default values let it be built with no arguments.
 */
package com.dalrovan.c

data class Badge(
    val name: String = "",
    val icon: String = "",
    val description: String = "",
    val key: String = ""
)
