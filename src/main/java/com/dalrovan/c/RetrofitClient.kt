/*
 * Creates one AiApiService through Retrofit with Gson conversion on the first getApi call;
 * Kotlin's synchronized lazy returns that instance thereafter.
 */
package com.dalrovan.c

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    private const val BASE_URL = "AI_url/"

    private val retrofitApi: AiApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AiApiService::class.java)
    }

    fun getApi(): AiApiService = retrofitApi
}
