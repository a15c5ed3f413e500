/*
 * Keeps a persistent listener on the Firebase Realtime Database "users" node and rebuilds the
 * whole user list from the snapshot on every change. Each child becomes a UserData, with timer
 * values normalised to UTC date strings. The list is sorted so users with an expired timer come
 * first, then posted to users; listener cancellations are posted to error. The delete methods
 * return Tasks so callers can attach outcome listeners. Removing a CompletedCampaign timer also
 * writes false to the matching offer key.
 */
package com.dalrovan.c

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UsersRepository {
    private val database: DatabaseReference = FirebaseDatabase.getInstance().getReference("users")
    /**
     * The mutable backing field stays private; callers observe it only through the read-only users
     * property.
     */
    private val _users = MutableLiveData<List<UserData>>()
    val users: LiveData<List<UserData>> get() = _users
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun fetchUsers() {
        // The listener fires once with the current data and again on every later change. Each call
        // registers one more listener.
        database.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val userList = mutableListOf<UserData>()
                for (userSnapshot in snapshot.children) {
                    val uid = userSnapshot.key ?: continue
                    val customUid = userSnapshot.child("customUid").getValue(String::class.java)
                        ?: "N/A"
                    val username = userSnapshot.child("username").getValue(String::class.java)
                    // Fetch profileImage field
                    val profileImageUrl = userSnapshot.child("profileImage").getValue(String::class.java)

                    // Firebase returns whole numbers as Long, read here as epoch millis. Strings
                    // are kept as they are. Anything else, including a missing value or a Double,
                    // becomes "", which means no timer.
                    val rewardTimerRaw = userSnapshot.child("rewardTimer").value
                    val rewardTimerStr = when (rewardTimerRaw) {
                        is Long -> dateFormat.format(Date(rewardTimerRaw))
                        is String -> rewardTimerRaw
                        else -> ""
                    }

                    val campaigns = mutableMapOf<String, String>()
                    val campaignsSnapshot = userSnapshot.child("campaigns").children
                    for (campaign in campaignsSnapshot) {
                        val campaignKey = campaign.key ?: "Unknown"
                        val campaignStampRaw = campaign.value
                        // A null value becomes "N/A" and other types become their toString(), for
                        // example "true" for an offer flag. Neither parses as a date, so neither
                        // counts as expired.
                        val campaignStampStr = when (campaignStampRaw) {
                            is Long -> dateFormat.format(Date(campaignStampRaw))
                            is String -> campaignStampRaw
                            null -> "N/A"
                            else -> campaignStampRaw.toString()
                        }
                        campaigns[campaignKey] = campaignStampStr
                    }

                    val userData = UserData(
                        uid = uid,
                        customUid = customUid,
                        username = username,
                        profileImageUrl = profileImageUrl, // Pass to UserData
                        rewardTimerStr = rewardTimerStr,
                        campaigns = campaigns
                    )
                    userList.add(userData)
                }

                // Sort expired users to top, non-expired to bottom, keep order within groups
                userList.sortWith { user1, user2 ->
                    val expired1 = hasExpiredTimers(user1)
                    val expired2 = hasExpiredTimers(user2)

                    when {
                        expired1 && !expired2 -> -1  // expired user1 comes first
                        !expired1 && expired2 -> 1   // expired user2 comes first
                        else -> 0  // maintain original order within same group
                    }
                }

                // postValue can be called from any thread. If several lists are posted before the
                // main thread runs, only the last one is delivered.
                _users.postValue(userList)
            }

            override fun onCancelled(error: DatabaseError) {
                _error.postValue(error.message)
            }
        })
    }

    /**
     * Uses the same rules as the adapter's isExpired. Empty or unparseable strings never count as
     * expired, and only CompletedCampaign/campaignCooldown keys are checked. The first expired
     * timer found returns true.
     */
    private fun hasExpiredTimers(user: UserData): Boolean {
        // Read once, so all of a user's timers are compared against the same instant.
        val currentTime = System.currentTimeMillis()
        // Check reward timer
        if (!user.rewardTimerStr.isEmpty()) {
            try {
                val rewardTimeMillis = dateFormat.parse(user.rewardTimerStr)?.time
                    ?: Long.MAX_VALUE
                if (rewardTimeMillis < currentTime) {
                    return true
                }
            } catch (e: Exception) {
                // Ignore parsing error
            }
        }
        // Check campaign timers
        for ((key, timerStr) in user.campaigns) {
            if ((key.startsWith("CompletedCampaign") || key.startsWith("campaignCooldown")) && !timerStr.isEmpty()) {
                try {
                    val timeMillis = dateFormat.parse(timerStr)?.time ?: Long.MAX_VALUE
                    if (timeMillis < currentTime) {
                        return true
                    }
                } catch (e: Exception) {
                    // Ignore parsing error
                }
            }
        }
        return false
    }

    fun deleteTimer(uid: String, path: String): Task<Void> {
        // The path is relative to the user node. For example, "rewardTimer" removes
        // users/<uid>/rewardTimer.
        return database.child(uid).child(path).removeValue()
    }

    fun deleteCampaignTimer(uid: String, campaignKey: String): Task<Void> {
        val deleteTask = database.child(uid).child("campaigns").child(campaignKey).removeValue()
        // Example: "CompletedCampaign7" maps to "offer7". campaignCooldown keys map to null, so
        // only the removal is done.
        val offerKey = when {
            campaignKey.startsWith("CompletedCampaign") -> {
                "offer" + campaignKey.removePrefix("CompletedCampaign")
            }

            else -> null
        }
        return if (offerKey != null) {
            // After the timer is removed, mark the matching offer as not completed
            deleteTask.continueWithTask { task ->
                if (task.isSuccessful) {
                    database.child(uid).child("campaigns").child(offerKey).setValue(false)
                } else {
                    val exception = task.exception ?: Exception("Timer deletion failed")
                    Tasks.forException<Void>(exception)
                }
            }
        } else {
            deleteTask
        }
    }
}
