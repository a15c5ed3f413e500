/*
 * Shows the deliveries exchanged between the signed-in user and one other user, both named by the
 * extras that open the screen. onCreate works out the other party and calls
 * fetchDeliveriesBetweenUsers. That method reads the whole "deliveries" node once, passes each
 * record under each parent key to parseDelivery, and keeps the records whose sender and receiver
 * are the two users, in either direction. parseDelivery relies on safeGetString, safeGetLong and
 * safeGetDouble, which try several stored types in turn, so one oddly typed field falls back to a
 * default instead of losing the record. deliveryList is the one shared list: each result clears
 * it, fills it, sorts it and hands it to the adapter.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class DeliveryDetailActivity : AppCompatActivity() {
    private lateinit var recyclerView: RecyclerView
    /**
     * The same list instance is handed to each new adapter, so any later change to it also changes
     * what that adapter displays.
     */
    private val deliveryList = mutableListOf<DeliveryContent>()
    /**
     * Assigned only when a load finds at least one match, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DeliveryContentAdapter

    private var senderId: String? = null
    private var currentUserId: String? = null
    private var receiverId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.delivery_detail)

        Log.d("DeliveryDetail", "🎯 Activity Started")

        recyclerView = findViewById(R.id.deliveryRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        senderId = intent.getStringExtra("senderId")
        currentUserId = intent.getStringExtra("currentUserId")
        receiverId = intent.getStringExtra("receiverId")

        Log.d("DeliveryDetail", "📱 Received Data:")
        Log.d("DeliveryDetail", "   - Sender ID: ${senderId?.take(8)}")
        Log.d("DeliveryDetail", "   - Current User ID: ${currentUserId?.take(8)}")
        Log.d("DeliveryDetail", "   - Receiver ID: ${receiverId?.take(8)}")

        // Copies the mutable property into a local val so the null check smart-casts it for the
        // rest of onCreate.
        val currentId = currentUserId
        if (currentId == null) {
            Toast.makeText(this, "User not authenticated", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // The other party is the receiver if the current user sent, otherwise the sender
        val targetUserId = when {
            // Example: with sender A and receiver B, current user A targets B and current user B
            // targets A. A current user C who matches neither falls through to else and targets A.
            // If the chosen id is null, the check below closes the screen.
            currentId == senderId -> receiverId
            currentId == receiverId -> senderId
            else -> senderId
        }

        // Without a second user id there is no pair to filter on, so the screen shows a message
        // and finishes before any database read.
        if (targetUserId == null) {
            Toast.makeText(this, "Missing user data", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        Log.d("DeliveryDetail", "🔍 Finding deliveries between:")
        Log.d("DeliveryDetail", "   - User 1: ${currentId.take(8)}")
        Log.d("DeliveryDetail", "   - User 2: ${targetUserId.take(8)}")

        fetchDeliveriesBetweenUsers(currentId, targetUserId)
    }

    private fun fetchDeliveriesBetweenUsers(user1: String, user2: String) {
        Log.d("DeliveryDetail", "🔄 Loading deliveries between:")
        Log.d("DeliveryDetail", "   - User1: ${user1.take(8)}")
        Log.d("DeliveryDetail", "   - User2: ${user2.take(8)}")

        // Reads every record under the node, not just this pair's, and then filters on the client.
        // The expected layout is deliveries/<parentKey>/<deliveryId>.
        val database = FirebaseDatabase.getInstance().getReference("deliveries")

        // This is a single read: changes made in the database after it completes are not delivered
        // to this screen.
        database.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Clearing first keeps a repeated result from stacking onto earlier matches.
                deliveryList.clear()
                Log.d("DeliveryDetail", "📦 Scanning deliveries in database: ${snapshot.childrenCount}")

                // A missing node returns before the counters and the adapter, so the list stays as
                // it was left by the clear above.
                if (!snapshot.exists()) {
                    Toast.makeText(this@DeliveryDetailActivity, "No deliveries found in database", Toast.LENGTH_SHORT).show()
                    Log.d("DeliveryDetail", "❌ No deliveries found in database")
                    return
                }

                var totalFound = 0
                var matchingCount = 0

                // Walks two levels. The outer key is passed down so parseDelivery can use it in
                // place of a missing sender or receiver.
                snapshot.children.forEach { userSnapshot ->
                    val userId = userSnapshot.key ?: return@forEach

                    userSnapshot.children.forEach { deliverySnapshot ->
                        totalFound++
                        try {
                            // parseDelivery already returns null on its own failures. The catch
                            // below still guards the filtering and logging, so one bad record
                            // never stops the scan.
                            val delivery = parseDelivery(deliverySnapshot, userId)
                            delivery?.let {
                                // Keep deliveries sent in either direction between the two users
                                if ((it.senderId == user1 && it.receiverId == user2) ||
                                    (it.senderId == user2 && it.receiverId == user1)) {

                                    // Example with user1 = A and user2 = B: records A→B and B→A
                                    // are kept, while A→C and a record whose receiver is empty are
                                    // skipped.
                                    deliveryList.add(it)
                                    matchingCount++
                                    Log.d("DeliveryDetail", "✅ FOUND DELIVERY: ${it.id}")
                                    Log.d("DeliveryDetail", "   - Sender: ${it.senderId.take(8)}")
                                    Log.d("DeliveryDetail", "   - Receiver: ${it.receiverId.take(8)}")
                                    Log.d("DeliveryDetail", "   - Type: ${it.type}")
                                    Log.d("DeliveryDetail", "   - Amount: ${it.amount} ${it.currency}")
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("DeliveryDetail", "❌ Error parsing delivery ${deliverySnapshot.key}: ${e.message}")
                        }
                    }
                }

                Log.d("DeliveryDetail", "📊 Scan Complete: $totalFound total, $matchingCount matching")

                // When nothing matches, no new adapter is set, so the RecyclerView keeps whatever
                // adapter it had. On the first load it has none and shows nothing.
                if (deliveryList.isNotEmpty()) {
                    // Sort by timestamp (newest first)
                    deliveryList.sortByDescending { it.timestamp }
                    // A fresh adapter is created for each successful load, always over the shared
                    // deliveryList.
                    adapter = DeliveryContentAdapter(this@DeliveryDetailActivity, deliveryList)
                    recyclerView.adapter = adapter
                    Log.d("DeliveryDetail", "🎉 SUCCESS: Loaded $matchingCount deliveries")
                    Toast.makeText(this@DeliveryDetailActivity, "Found $matchingCount deliveries", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@DeliveryDetailActivity, "No deliveries found between these users", Toast.LENGTH_SHORT).show()
                    Log.d("DeliveryDetail", "❌ No deliveries found between $user1 and $user2")
                }
            }

            // A failed read only reports the error. deliveryList and any adapter already set are
            // left unchanged.
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@DeliveryDetailActivity, "Error loading deliveries: ${error.message}", Toast.LENGTH_SHORT).show()
                Log.e("DeliveryDetail", "❌ Database error: ${error.message}")
            }
        })
    }

    /**
     * Builds a DeliveryContent in which every field has a default, so a record with missing fields
     * still matches and displays. It returns null only when something inside this try throws.
     */
    private fun parseDelivery(snapshot: DataSnapshot, userId: String): DeliveryContent? {
        return try {
            val deliveryId = snapshot.key ?: ""
            Log.d("DeliveryParse", "🔍 Parsing delivery: $deliveryId")

            // Use safe type conversion for all fields
            val type = safeGetString(snapshot.child("type")) ?: "unknown"
            val timestampStr = safeGetString(snapshot.child("timestamp")) ?: ""
            // Tries a numeric read first, then the string form parsed as a number. If both fail,
            // the current time is used, so a record whose timestamp cannot be read sorts as the
            // newest.
            val timestamp = safeGetLong(snapshot.child("timestamp")) ?: timestampStr.toLongOrNull() ?: System.currentTimeMillis()
            val approved = snapshot.child("approved").getValue(Boolean::class.java) ?: false
            // With no senderId stored, the parent key under deliveries is taken as the sender.
            val senderIdValue = safeGetString(snapshot.child("senderId")) ?: userId
            var receiverIdValue = safeGetString(snapshot.child("receiverId")) ?: ""
            // Missing receiver: fall back to the parent key when it is not the sender
            if (receiverIdValue.isEmpty() && userId != senderIdValue) {
                // Example: parent key U, stored sender S and no receiverId gives receiver U. If
                // senderId is also missing, the sender is already U, so the receiver stays empty
                // and this record can never match a pair.
                receiverIdValue = userId
            }
            // Falls back to the record's own key when no submissionId is stored.
            val submissionIdValue = safeGetString(snapshot.child("submissionId")) ?: deliveryId
            val isGrouped = snapshot.child("isGrouped").getValue(Boolean::class.java) ?: false
            val amount = safeGetDouble(snapshot.child("amount")) ?: 0.0
            val currency = safeGetString(snapshot.child("currency")) ?: "USD"
            val orderId = safeGetString(snapshot.child("orderId")) ?: ""
            val brandName = safeGetString(snapshot.child("brandName")) ?: ""

            Log.d("DeliveryParse", "💰 Delivery $deliveryId: Amount=$amount, Sender=${senderIdValue.take(8)}, Receiver=${receiverIdValue.take(8)}")

            // Collect URLs from the first source that has any
            val collectedUrls = mutableListOf<String>()

            // Check urls array
            val urlsSnapshot = snapshot.child("urls")
            // Sources are checked in a fixed order (urls, url, mediaUrls, fileUrl), and each later
            // source is read only while nothing has been collected yet. The first source that
            // yields any URL wins, and repeats are dropped inside the two list sources.
            if (urlsSnapshot.exists()) {
                urlsSnapshot.children.forEach { urlChild ->
                    val url = safeGetString(urlChild)
                    if (!url.isNullOrEmpty() && !collectedUrls.contains(url)) {
                        collectedUrls.add(url)
                        Log.d("DeliveryParse", "   - URL from urls array: $url")
                    }
                }
            }

            // Check url field (single URL)
            if (collectedUrls.isEmpty()) {
                val singleUrl = safeGetString(snapshot.child("url")) ?: ""
                if (singleUrl.isNotEmpty()) {
                    collectedUrls.add(singleUrl)
                    Log.d("DeliveryParse", "   - URL from url field: $singleUrl")
                }
            }

            // Check mediaUrls array
            if (collectedUrls.isEmpty()) {
                val mediaUrlsSnapshot = snapshot.child("mediaUrls")
                if (mediaUrlsSnapshot.exists()) {
                    mediaUrlsSnapshot.children.forEach { mediaUrlChild ->
                        val mediaUrl = safeGetString(mediaUrlChild)
                        if (!mediaUrl.isNullOrEmpty() && !collectedUrls.contains(mediaUrl)) {
                            collectedUrls.add(mediaUrl)
                            Log.d("DeliveryParse", "   - URL from mediaUrls: $mediaUrl")
                        }
                    }
                }
            }

            // Check fileUrl field
            if (collectedUrls.isEmpty()) {
                val fileUrl = safeGetString(snapshot.child("fileUrl")) ?: ""
                if (fileUrl.isNotEmpty() && !collectedUrls.contains(fileUrl)) {
                    collectedUrls.add(fileUrl)
                    Log.d("DeliveryParse", "   - URL from fileUrl: $fileUrl")
                }
            }

            Log.d("DeliveryParse", "   - Total URLs found: ${collectedUrls.size}")

            // url is the first collected URL, or an empty string when no source gave one. urls
            // carries the full list.
            DeliveryContent(
                id = deliveryId,
                type = type,
                url = collectedUrls.firstOrNull() ?: "",
                urls = collectedUrls,
                timestamp = timestamp,
                approved = approved,
                senderId = senderIdValue,
                receiverId = receiverIdValue,
                submissionId = submissionIdValue,
                isGrouped = isGrouped,
                amount = amount,
                currency = currency,
                orderId = orderId,
                brandName = brandName
            )
        } catch (e: Exception) {
            // Returning null makes the caller skip this record without counting it as a match.
            Log.e("DeliveryDetail", "❌ Parse error for delivery ${snapshot.key}: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    // Helper function for safe string conversion
    private fun safeGetString(dataSnapshot: DataSnapshot): String? {
        // getValue(String) throws on a stored value of another type. The nested catches then try
        // Double, Long and Boolean in that order, and the first that succeeds decides the text
        // form. A value that is absent gives null without reaching any fallback.
        return try {
            dataSnapshot.getValue(String::class.java)
        } catch (e: Exception) {
            // Try to convert from other types, one after another on failure
            try {
                dataSnapshot.getValue(Double::class.java)?.toString()
            } catch (e1: Exception) {
                try {
                    dataSnapshot.getValue(Long::class.java)?.toString()
                } catch (e2: Exception) {
                    try {
                        dataSnapshot.getValue(Boolean::class.java)?.toString()
                    } catch (e3: Exception) {
                        Log.w("TypeConversion", "Failed to convert value: ${dataSnapshot.value}")
                        null
                    }
                }
            }
        }
    }

    // Helper function for safe Long conversion
    private fun safeGetLong(dataSnapshot: DataSnapshot): Long? {
        // A non-numeric string stops at the second step with null, because toLongOrNull does not
        // throw. The Double attempt runs only if both earlier reads throw, and it truncates toward
        // zero, so 12.9 becomes 12.
        return try {
            dataSnapshot.getValue(Long::class.java)
        } catch (e: Exception) {
            try {
                dataSnapshot.getValue(String::class.java)?.toLongOrNull()
            } catch (e1: Exception) {
                try {
                    dataSnapshot.getValue(Double::class.java)?.toLong()
                } catch (e2: Exception) {
                    Log.w("TypeConversion", "Failed to convert to Long: ${dataSnapshot.value}")
                    null
                }
            }
        }
    }

    // Helper function for safe Double conversion
    private fun safeGetDouble(dataSnapshot: DataSnapshot): Double? {
        // Same chain as safeGetLong, with String then Long as fallbacks. A string such as "abc"
        // gives null, and the caller then uses an amount of 0.0.
        return try {
            dataSnapshot.getValue(Double::class.java)
        } catch (e: Exception) {
            try {
                dataSnapshot.getValue(String::class.java)?.toDoubleOrNull()
            } catch (e1: Exception) {
                try {
                    dataSnapshot.getValue(Long::class.java)?.toDouble()
                } catch (e2: Exception) {
                    Log.w("TypeConversion", "Failed to convert to Double: ${dataSnapshot.value}")
                    null
                }
            }
        }
    }
}
