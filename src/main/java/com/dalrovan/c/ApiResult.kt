/*
 * Holds an operation's outcome, with an error message that defaults to empty.
 */
package com.dalrovan.c

data class ApiResult(
    val success: Boolean,
    val errorMessage: String = ""
)
