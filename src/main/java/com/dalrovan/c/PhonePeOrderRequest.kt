/*
 * The same JSON POST request shape as the PayPal request: Volley sends the body as JSON and parses
 * the reply as a JSONObject, and getHeaders supplies just Content-Type.
 */
package com.dalrovan.c

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest

import org.json.JSONObject

class PhonePeOrderRequest(
    url: String,
    body: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener) {

    override fun getHeaders(): Map<String, String> {
        return mapOf("Content-Type" to "application/json")
    }
}
