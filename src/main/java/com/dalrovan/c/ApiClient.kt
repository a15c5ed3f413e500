/*
 * Builds one shared Retrofit ApiService, created lazily on first use, whose base URL comes from
 * Remote Config with a fixed fallback. Every request goes through an OkHttp client that adds the
 * signed-in Firebase user's ID token as a Bearer header.
 */
package com.dalrovan.c

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    
    /**
     * Used when the AI_url Remote Config key yields an empty string.
     */
    private const val DEFAULT_BACKEND_URL = "https://backend.example"
    
    private val backendUrl: String
        get() {
            val url = FirebaseRemoteConfig.getInstance().getString("AI_url")
                if (url.isEmpty()) {
                return DEFAULT_BACKEND_URL
            }
                return url
            }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->

                val original = chain.request()
                val requestBuilder = original.newBuilder()

                // Attach the Firebase ID token when a user is signed in
                val currentUser = FirebaseAuth.getInstance().currentUser

                if (currentUser != null) {
                    try {
                        // Tasks.await blocks this thread until the token task finishes, so
                        // requests must run off the main thread; false lets Firebase reuse a
                        // cached token while it is still valid.
                        val tokenResult = Tasks.await(currentUser.getIdToken(false))
                        val token = tokenResult?.token

                        if (token != null) {
                            requestBuilder.addHeader(
                                "Authorization",
                                "Bearer $token"
                            )
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val newRequest = requestBuilder.build()
                chain.proceed(newRequest)
            }
            .build()
    }

    val apiService: ApiService by lazy {
        // Append /api/ exactly once
        val normalizedBackendUrl = backendUrl.trimEnd('/') + "/api/"
        
        Retrofit.Builder()
            .baseUrl(normalizedBackendUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
