/*
 * Lists the applicants of one campaign that belongs to the signed-in user. It reads
 * campaignApplications/<uid>/<campaignId> once and treats each child key as an applicant's user
 * id. For each applicant it then runs three single reads in a chain: the profile under users, the
 * status under userCampaigns, and the average rating under storeReviews. Each chain ends by adding
 * an InfluencerApplication to the list that the adapter shares, and a running counter makes the
 * last one to finish switch the screen from the spinner to the list or the empty text.
 * setupRecyclerView must run before fetchApplications, because every result path calls
 * notifyDataSetChanged on the adapter.
 */
package com.dalrovan.c

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class CampaignApplicationsFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var emptyText: TextView
    private lateinit var applicationAdapter: ApplicationAdapter
    /**
     * The adapter receives this same list instance, so the fetch fills it in place instead of
     * replacing it.
     */
    private val influencerList = mutableListOf<InfluencerApplication>()

    private lateinit var databaseReference: DatabaseReference
    private lateinit var auth: FirebaseAuth
    /**
     * Filled from the fragment arguments in onViewCreated and then used both in the applications
     * path and in the per-applicant status path.
     */
    private var campaignId: String = ""
    /**
     * Root reference, used only by checkCurrentStatus.
     */
    private val database = FirebaseDatabase.getInstance().reference

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_application_campaign, container, false)
        recyclerView = view.findViewById(R.id.applicationsRecyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        emptyText = view.findViewById(R.id.emptyTextView)
        auth = FirebaseAuth.getInstance()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a campaignId argument, or without a signed-in user in the block below, the
        // method returns before the adapter is created or anything is fetched.
        campaignId = arguments?.getString("campaignId") ?: return
        auth.currentUser?.uid?.let { uid ->
            databaseReference = FirebaseDatabase.getInstance().getReference("campaignApplications")
                .child(uid).child(campaignId)
            setupRecyclerView()
            fetchApplications()
        }
    }

    private fun setupRecyclerView() {
        applicationAdapter = ApplicationAdapter(requireContext(), influencerList, campaignId)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = applicationAdapter
    }

    private fun fetchApplications() {
        progressBar.visibility = View.VISIBLE
        emptyText.visibility = View.GONE
        recyclerView.visibility = View.GONE
        // Cleared before the read so that a repeated fetch does not append the same applicants
        // again.
        influencerList.clear()

        databaseReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // No applications node for this campaign means the empty text is shown and the
                // list stays hidden.
                if (!snapshot.exists()) {
                    progressBar.visibility = View.GONE
                    emptyText.visibility = View.VISIBLE
                    applicationAdapter.notifyDataSetChanged()
                    return
                }

                val userIds = mutableListOf<String>()
                for (userSnapshot in snapshot.children) {
                    // Only the child keys are used, as applicant ids; the child values are never
                    // read.
                    val userId = userSnapshot.key ?: continue
                    userIds.add(userId)
                }

                if (userIds.isEmpty()) {
                    progressBar.visibility = View.GONE
                    emptyText.visibility = View.VISIBLE
                    applicationAdapter.notifyDataSetChanged()
                    return
                }

                // The counter is local to this callback and captured by every applicant's closure.
                // Each applicant's chain calls its callback once on every success or failure
                // branch, so the count reaches userIds.size. For example, with three applicants
                // checkAllLoaded runs three times and only the third call updates the views.
                var loadedCount = 0
                userIds.forEach { userId ->
                    fetchUserData(userId) { influencer ->
                        influencerList.add(influencer)
                        loadedCount++
                        checkAllLoaded(loadedCount, userIds.size)
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // The recycler view stays hidden from the start of the fetch, so a failure leaves
                // only the toast and the empty text.
                Toast.makeText(requireContext(), "Failed: ${error.message}", Toast.LENGTH_SHORT).show()
                progressBar.visibility = View.GONE
                emptyText.visibility = View.VISIBLE
                applicationAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun fetchUserData(userId: String, callback: (InfluencerApplication) -> Unit) {
        FirebaseDatabase.getInstance().getReference("users").child(userId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(userSnapshot: DataSnapshot) {
                    // Missing fields fall back to "Unknown" and 0, and profileImage may stay null.
                    val username = userSnapshot.child("username").getValue(String::class.java) ?: "Unknown"
                    val profileImage = userSnapshot.child("profileImage").getValue(String::class.java)
                    val completedCampaigns = userSnapshot.child("completedCampaigns").getValue(Int::class.java) ?: 0

                    // Get current status from userCampaigns
                    checkCurrentStatus(userId) { currentStatus ->
                        FirebaseDatabase.getInstance().getReference("storeReviews").child(userId)
                            .addListenerForSingleValueEvent(object : ValueEventListener {
                                // The reviews read starts only after the status callback, so each
                                // applicant's reads run one after another while different
                                // applicants load at the same time.
                                override fun onDataChange(reviewSnapshot: DataSnapshot) {
                                    var totalRating = 0f
                                    var reviewCount = 0
                                    for (reviewChild in reviewSnapshot.children) {
                                        reviewChild.getValue(UserReview::class.java)?.let { review ->
                                            totalRating += review.rating
                                            reviewCount++
                                        }
                                    }
                                    // Mean of all reviews that parse as UserReview. For example,
                                    // ratings 4 and 5 give 9/2 = 4.5. With no reviews the rating
                                    // is 0, which avoids dividing by zero.
                                    val rating = if (reviewCount > 0) totalRating / reviewCount else 0f

                                    val influencer = InfluencerApplication(userId, username, profileImage, completedCampaigns, rating, currentStatus)
                                    callback(influencer)
                                }

                                override fun onCancelled(error: DatabaseError) {
                                    Toast.makeText(requireContext(), "Failed to load reviews for $userId", Toast.LENGTH_SHORT).show()
                                    // The applicant is still added, with rating 0, so the load
                                    // counter keeps moving.
                                    val influencer = InfluencerApplication(userId, username, profileImage, completedCampaigns, 0f, currentStatus)
                                    callback(influencer)
                                }
                            })
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(requireContext(), "Failed to load user data for $userId", Toast.LENGTH_SHORT).show()
                    // When the profile read fails, the status lookup is skipped and "applied" is
                    // used together with default values.
                    val influencer = InfluencerApplication(userId, "Unknown", null, 0, 0f, "applied")
                    callback(influencer)
                }
            })
    }

    private fun checkCurrentStatus(userId: String, callback: (String) -> Unit) {
        Log.d("StatusCheck", "Checking status for userId: $userId, campaignId: $campaignId")
        database.child("userCampaigns").child(userId).child(campaignId).child("status")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // Both a missing status node and a null value become "applied".
                    val status = if (snapshot.exists()) snapshot.getValue(String::class.java) ?: "applied" else "applied"
                    Log.d("StatusCheck", "Found status: $status for userId: $userId")
                    callback(status)
                }
                override fun onCancelled(error: DatabaseError) {
                    Log.e("StatusCheck", "Failed to load status: ${error.message}")
                    // A failed status read falls back to the same default so that the caller's
                    // chain continues.
                    callback("applied")
                }
            })
    }

    private fun checkAllLoaded(loadedCount: Int, totalCount: Int) {
        // Calls made before the last applicant arrives do nothing, so the spinner stays visible
        // until every chain has reported.
        if (loadedCount == totalCount) {
            progressBar.visibility = View.GONE
            applicationAdapter.notifyDataSetChanged()
            if (influencerList.isEmpty()) {
                emptyText.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                emptyText.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                // The list is ordered by userId as strings, descending, so "u2" comes before
                // "u10".
                influencerList.sortByDescending { it.userId } // Sort by userId, descending
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
