/*
 * Sends a JSON body by POST through Volley with a bearer token, and passes the JSON reply or error
 * to the given listeners.
 */
package com.dalrovan.c

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class ApprovalRequest(
    url: String,
    body: JSONObject,
    private val token: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, url, body, listener, errorListener) {

    override fun getHeaders(): MutableMap<String, String> {
        // Each call returns a new map holding only these three headers.
        return hashMapOf(
            "Authorization" to "Bearer $token",
            "Content-Type" to "application/json",
            "Accept" to "application/json"
        )
    }
}
