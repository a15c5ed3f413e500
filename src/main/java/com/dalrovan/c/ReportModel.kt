/*
 * Holds one problem report's fields, each defaulted so an empty instance can be built.
 */
package com.dalrovan.c

data class ReportModel(
    var userId: String = "",
    var reportId: String = "",
    val username: String = "",
    val title: String = "",
    val description: String = "",
    val timestamp: Long = 0L
)
