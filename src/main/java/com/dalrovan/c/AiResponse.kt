/*
 * Holds an AI answer and optional diagram, status and flag.
 */
package com.dalrovan.c

data class AiResponse(
    val answer: String,
    val diagram: Any? = null,
    val status: String? = null,
    val usedVectorKnowledge: Boolean? = null
)
