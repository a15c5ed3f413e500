/*
 * Lets an admin find a user by the customUid stored in each user record, then add coins to or
 * remove coins from that user's balance in the Realtime Database. A successful lookup stores the
 * record key in actualUserId and shows the amount, reason and action inputs. Both actions need
 * that key, a positive whole amount and a non-empty reason. Each change runs as a transaction on
 * users/<key>/coins, and only a successful one refreshes the shown balance and calls
 * sendNotification. That call writes an in-app notification record and, when the user has a stored
 * messaging token, posts a push request to a backend address read from Remote Config.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject

class AdminSendCoinsFragment : Fragment() {

    private lateinit var etUid: EditText
    private lateinit var btnLoad: Button
    private lateinit var tvUserInfo: TextView
    private lateinit var etCoins: EditText
    private lateinit var etReason: EditText
    private lateinit var btnSend: Button
    private lateinit var btnDeduct: Button
    private lateinit var progressBar: ProgressBar

    /**
     * Database key of the loaded user, read by sendCoins and deductCoins; it is set only by a
     * matching lookup and cleared when a lookup finds nobody.
     */
    private var actualUserId: String? = null
    private val db: DatabaseReference = FirebaseDatabase.getInstance().reference
    private val auth = FirebaseAuth.getInstance()

    companion object {
        private var requestQueue: RequestQueue? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // One queue for the app, made while the screen is attached, so a push still goes out
        // after the admin leaves.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(inflater.context.applicationContext)
        val root = inflater.inflate(R.layout.admin_send_coins, container, false).apply {
            etUid = findViewById(R.id.etUid)
            btnLoad = findViewById(R.id.btnLoad)
            tvUserInfo = findViewById(R.id.tvUserInfo)
            etCoins = findViewById(R.id.etCoins)
            etReason = findViewById(R.id.etReason)
            btnSend = findViewById(R.id.btnSend)
            btnDeduct = findViewById(R.id.btnDeduct)
            progressBar = findViewById(R.id.progress)
        }

        btnLoad.setOnClickListener { loadUserByCustomUid() }
        btnSend.setOnClickListener { sendCoins() }
        btnDeduct.setOnClickListener { deductCoins() }

        return root
    }

    private fun loadUserByCustomUid() {
        val customUid = etUid.text.toString().trim()
        // show returns Unit, so return show(...) shows the message and leaves the method in one
        // step.
        if (customUid.isEmpty()) return show("Enter Custom UID")

        toggleLoading(true)

        // The equalTo query can match several records; the loop below keeps only the first child
        // that has a key.
        db.child("users").orderByChild("customUid").equalTo(customUid)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    toggleLoading(false)
                    if (snapshot.exists()) {
                        for (userSnap in snapshot.children) {
                            val userKey = userSnap.key ?: continue
                            val username = userSnap.child("username").getValue(String::class.java) ?: "NoName"
                            val coins = userSnap.child("coins").getValue(Int::class.java) ?: 0

                            // Once a user is loaded, the admin can act on them until another
                            // lookup replaces or clears this key.
                            actualUserId = userKey
                            tvUserInfo.text = "\uD83D\uDC64 Username: $username\n\uD83C\uDD94 UID: $userKey\n\uD83D\uDCB0 Coins: $coins"
                            etCoins.visibility = View.VISIBLE
                            etReason.visibility = View.VISIBLE
                            btnSend.visibility = View.VISIBLE
                            btnDeduct.visibility = View.VISIBLE
                            return
                        }
                    }
                    // Hiding the inputs and clearing the key after a failed lookup keeps the
                    // actions from reaching the previously loaded user.
                    actualUserId = null
                    etCoins.visibility = View.GONE
                    etReason.visibility = View.GONE
                    btnSend.visibility = View.GONE
                    btnDeduct.visibility = View.GONE
                    show("User not found")
                }

                // A cancelled query leaves actualUserId and the visible inputs as they were before
                // it ran.
                override fun onCancelled(error: DatabaseError) {
                    toggleLoading(false)
                    show("Error: ${error.message}")
                }
            })
    }

    private fun sendCoins() {
        val uid = actualUserId?.takeIf { it.isNotEmpty() } ?: return show("Load a user first")
        // Input such as "0", "-5", "abc" or a number beyond Int range gives null here, so nothing
        // is sent.
        val amount = etCoins.text.toString().trim().toIntOrNull()?.takeIf { it > 0 }
            ?: return show("Enter a valid number")

        val reason = etReason.text.toString().trim()
        if (reason.isEmpty()) return show("Enter reason for sending coins")

        toggleLoading(true)

        val coinsRef = db.child("users").child(uid).child("coins")
        coinsRef.runTransaction(object : Transaction.Handler {
            // Firebase may first run this with a locally cached value, possibly null, and then run
            // it again with the server value. Null is counted as 0, so a user with no balance ends
            // up with exactly amount.
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                val currentCoins = currentData.getValue(Int::class.java) ?: 0
                currentData.value = currentCoins + amount
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                toggleLoading(false)

                if (error != null) {
                    show("Failed: ${error.message}")
                } else {
                    // Example: sending 50 to a balance of 120 commits 170, and 170 replaces the
                    // third line of the info text.
                    val updated = snapshot?.getValue(Int::class.java) ?: 0
                    val lines = tvUserInfo.text.toString().split("\n")
                    // Only the username and UID lines are kept; if the text has fewer than two
                    // lines it is left as it is.
                    if (lines.size >= 2) {
                        tvUserInfo.text = lines[0] + "\n" + lines[1] + "\n\uD83D\uDCB0 Coins: $updated"
                    }
                    etCoins.text.clear()
                    etReason.text.clear()

                    // The title carries the amount because sendNotification reads the number back
                    // out of it.
                    sendNotification(uid, "Coins Added: $amount", reason)

                    show("\u2705 Sent $amount coins")
                }
            }
        })
    }

    private fun deductCoins() {
        val uid = actualUserId?.takeIf { it.isNotEmpty() } ?: return show("Load a user first")
        val amount = etCoins.text.toString().trim().toIntOrNull()?.takeIf { it > 0 }
            ?: return show("Enter valid number")

        val reason = etReason.text.toString().trim()
        if (reason.isEmpty()) return show("Enter reason for deduction")

        toggleLoading(true)

        val coinsRef = db.child("users").child(uid).child("coins")
        coinsRef.runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {
                // A null value commits nothing new. If the server does hold a balance, Firebase
                // reruns the handler with it. If not, onComplete sees a null snapshot.
                val currentCoins = currentData.getValue(Int::class.java)
                    ?: return Transaction.success(currentData)
                // Example: 30 - 50 = -20 aborts, and the stored balance stays 30.
                val newCoins = currentCoins - amount
                // Never let the balance go negative
                if (newCoins < 0) return Transaction.abort()
                currentData.value = newCoins
                return Transaction.success(currentData)
            }

            override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                toggleLoading(false)

                if (error != null) {
                    show("Failed: ${error.message}")
                } else if (!committed || snapshot?.getValue(Int::class.java) == null) {
                    show("Not enough coins to deduct")
                } else {
                    val updated = snapshot.getValue(Int::class.java) ?: 0
                    val lines = tvUserInfo.text.toString().split("\n")
                    if (lines.size >= 2) {
                        tvUserInfo.text = lines[0] + "\n" + lines[1] + "\n\uD83D\uDCB0 Coins: $updated"
                    }
                    etCoins.text.clear()
                    etReason.text.clear()

                    sendNotification(uid, "Coins Deducted: $amount", reason)

                    show("\u2705 Deducted $amount coins")
                }
            }
        })
    }

    private fun sendNotification(targetUid: String, title: String, message: String) {
        // The mode depends only on the title text, ignoring case: "Coins Deducted: 25" gives sign
        // "-", color "red" and type "deduct".
        val isDeduct = title.contains("Deducted", true)
        val sign = if (isDeduct) "-" else "+"
        val color = if (isDeduct) "red" else "green"
        val type = if (isDeduct) "deduct" else "add"
        // Every digit in the title is kept, so the callers' titles give back their amount, for
        // example "25"; a title with no digits gives "0".
        val amount = title.filter { it.isDigit() }.ifEmpty { "0" }

        val finalTitle = if (!isDeduct)
            "$sign$amount Coins Added"
        else
            "$sign$amount Coins Deducted"

        // push() makes a new child key on each call, so every change adds its own record. The
        // write's result is not checked.
        val notifRef = db.child("notifications").child(targetUid).push()
        notifRef.setValue(
            mapOf(
                "title" to finalTitle,
                "message" to message,
                "type" to type,
                "color" to color,
                "timestamp" to ServerValue.TIMESTAMP
            )
        )

        // The token is only tested for presence. Without one, no push is sent, but the in-app
        // record above is still written.
        db.child("users").child(targetUid).child("fcmToken")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    snapshot.getValue(String::class.java) ?: return
                    // The backend holds the messaging key and looks up the user's token itself.
                    val json = JSONObject().apply {
                        put("uid", targetUid)
                        put("title", finalTitle)
                        put("body", message)
                    }

                    // Both listeners are empty, so the push request's success or failure is never
                    // shown to the admin.
                    val request = object : StringRequest(
                        Method.POST,
                        FirebaseRemoteConfig.getInstance().getString("backend_url") + "/sendPush",
                        Response.Listener { },
                        Response.ErrorListener { }) {
                        override fun getHeaders(): MutableMap<String, String> {
                            return hashMapOf(
                                "Content-Type" to "application/json"
                            )
                        }

                        // The body is the JSON built above, encoded with the platform default
                        // charset.
                        override fun getBody(): ByteArray {
                            return json.toString().toByteArray()
                        }
                    }

                    // The queue is created in onCreateView; while it is null the request is
                    // dropped.
                    requestQueue?.add(request)
                }

                override fun onCancelled(error: DatabaseError) {}
            })
    }

    /**
     * Disabling all three buttons while a lookup or transaction is pending keeps the admin from
     * starting a second one on top of it.
     */
    private fun toggleLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        btnLoad.isEnabled = !loading
        btnSend.isEnabled = !loading
        btnDeduct.isEnabled = !loading
    }

    private fun show(msg: String) {
        // Database callbacks can arrive after the fragment is detached; with no context the
        // message is dropped instead of building a Toast.
        val ctx = context ?: return
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
    }
}
