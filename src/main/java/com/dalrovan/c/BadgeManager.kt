/*
 * Recomputes a user's badges from stats spread over three database paths. checkAllBadgeCriteria
 * reads users/<uid>, then signup/<uid>, then Stores/<uid>/likes, starting each read only inside
 * the previous one's success callback and gathering the values into one map. After the last read
 * it copies the like count into the user's stats and hands all five values to
 * checkAndUnlockInfluencerBadges, which writes the earned badge flags under users/<uid>/badges.
 */
package com.dalrovan.c

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

object BadgeManager {

    /**
     * Returns before any data arrives; nothing reports to the caller when, or whether, the badges
     * were written.
     */
    fun checkAllBadgeCriteria(uid: String) {
        val db = FirebaseDatabase.getInstance()
        // The completed-campaign count is kept at users/<uid>/completedCampaigns.
        val userRef = db.getReference("users").child(uid)
        val teamStatsRef = db.getReference("signup").child(uid)
        val likesRef = db.getReference("Stores").child(uid).child("likes")

        // Shared by the nested callbacks: earning and teamEarning are stored as Long and the rest
        // as Int, and the casts at the badge call rely on exactly those types.
        val stats = mutableMapOf<String, Any>()

        userRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(userSnap: DataSnapshot) {
                // A missing or null child reads as 0, so a user with no stats still reaches the
                // badge check.
                val earning = userSnap.child("stats").child("earning").getValue(Long::class.java) ?: 0L
                val completed = userSnap.child("completedCampaigns").getValue(Int::class.java) ?: 0

                stats["earning"] = earning
                stats["completed"] = completed

                teamStatsRef.addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(signupSnap: DataSnapshot) {
                        val teamSize = signupSnap.child("teamSize").getValue(Int::class.java) ?: 0
                        val teamEarning = signupSnap.child("totalTeamEarning").getValue(Long::class.java) ?: 0L

                        stats["teamSize"] = teamSize
                        stats["teamEarning"] = teamEarning

                        likesRef.addListenerForSingleValueEvent(object : ValueEventListener {
                            override fun onDataChange(likeSnap: DataSnapshot) {
                                val storeLikes = likeSnap.getValue(Int::class.java) ?: 0
                                stats["storeLikes"] = storeLikes

                                // Mirrors the like count into users/<uid>/stats/storeLikes; the
                                // write is not awaited, so the badge check runs whether it
                                // succeeds or not.
                                FirebaseDatabase.getInstance().getReference("users")
                                    .child(uid)
                                    .child("stats")
                                    .child("storeLikes")
                                    .setValue(storeLikes)

                                // Call badge checker
                                checkAndUnlockInfluencerBadges(
                                    uid,
                                    totalCampaigns = stats["completed"] as Int,
                                    totalEarnings = (stats["earning"] as Long).toInt(),
                                    storeLikes = stats["storeLikes"] as Int,
                                    teamSize = stats["teamSize"] as Int,
                                    totalTeamEarning = (stats["teamEarning"] as Long).toInt()
                                )
                            }

                            // The cancel handlers here and below are empty: a failed read at any
                            // level stops the chain silently, so no later read, like-count copy or
                            // badge write happens.
                            override fun onCancelled(error: DatabaseError) {}
                        })
                    }

                    override fun onCancelled(error: DatabaseError) {}
                })
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    // Badge criteria check directly inline
    fun checkAndUnlockInfluencerBadges(
        uid: String,
        totalCampaigns: Int,
        totalEarnings: Int,
        storeLikes: Int,
        teamSize: Int,
        totalTeamEarning: Int
    ) {
        val badgesRef = FirebaseDatabase.getInstance().getReference("users").child(uid).child("badges")
        // Collects only badges whose thresholds are met, each check independent; for example 60
        // campaigns and 12,000 earnings with no likes or team give badge1, badge2, badge3, badge5
        // and badge8.
        val newBadges = mutableMapOf<String, Any>()

        if (totalCampaigns >= 1) newBadges["badge1"] = true
        if (totalCampaigns >= 5) newBadges["badge2"] = true
        if (totalEarnings >= 5000) newBadges["badge3"] = true
        if (storeLikes >= 1000) newBadges["badge4"] = true
        if (totalEarnings >= 10_000) newBadges["badge5"] = true
        if (storeLikes >= 10_000) newBadges["badge6"] = true
        if (teamSize >= 200) newBadges["badge7"] = true
        if (totalCampaigns >= 50) newBadges["badge8"] = true
        if (totalCampaigns >= 100) newBadges["badge9"] = true
        if (totalEarnings >= 50_000) newBadges["badge10"] = true
        if (totalCampaigns >= 200) newBadges["badge11"] = true
        if (totalTeamEarning >= 500_000) newBadges["badge12"] = true
        // Badges 13 to 15 need every listed threshold to be met at once.
        if (totalEarnings >= 100_000 && totalTeamEarning >= 2_000_000) newBadges["badge13"] = true
        if (totalCampaigns >= 5_000 && storeLikes >= 100_000) newBadges["badge14"] = true
        if (totalCampaigns >= 10_000 && storeLikes >= 1_000_000 && totalEarnings >= 2_000_000 && totalTeamEarning >= 8_000_000)
            newBadges["badge15"] = true

        // updateChildren merges, so listed badges are set true and badges already stored but not
        // listed stay as they are; a badge is never revoked here, and when nothing is earned no
        // write is made.
        if (newBadges.isNotEmpty()) {
            badgesRef.updateChildren(newBadges)
        }
    }
}
