/*
 * Retrofit endpoint that POSTs an AiRequest and returns an AiResponse call.
 */
package com.dalrovan.c

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface AiApiService {
    @POST("/ai-query")
    fun askAi(@Body request: AiRequest): Call<AiResponse>
}
