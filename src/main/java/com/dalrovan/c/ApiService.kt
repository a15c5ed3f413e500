/*
 * Declares the Retrofit withdraw endpoint, a POST whose response carries no parsed body.
 */
package com.dalrovan.c

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("withdraw")
    fun sendWithdrawRequest(@Body request: WithdrawRequest): Call<Void>

}
