/*
 * Shows one user's profile link and follower text for a single social platform, taken either from
 * fragment arguments or from the Firebase Realtime Database. onCreateView binds the views and
 * reads the arguments, then either renders a supplied link at once or starts a one-time database
 * read. Every path ends in showLinkData or showError, which both rewrite the same two text views
 * and the card's click listener.
 */
package com.dalrovan.c

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class BrandVerifyLink : Fragment() {
    private lateinit var databaseReference: DatabaseReference

    private lateinit var followersTextView: TextView
    private lateinit var linkTextView: TextView
    private lateinit var platformTitleTextView: TextView
    private lateinit var linkCardView: CardView
    /**
     * All three values come from the fragment arguments "userId", "platform" and "link".
     */
    private var userId: String? = null
    private var platform: String? = null
    private var directLink: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_brand_verify_link, container, false)
        followersTextView = view.findViewById(R.id.followersTextView)
        linkTextView = view.findViewById(R.id.linkTextView)
        platformTitleTextView = view.findViewById(R.id.platformTitleTextView)
        linkCardView = view.findViewById(R.id.linkCardView)

        userId = arguments?.getString("userId")
        // Lowercasing lets "Instagram" match the lowercase names in fetchSocialMediaData.
        platform = arguments?.getString("platform")?.lowercase()
        directLink = arguments?.getString("link")

        // The early return means the database path is never built from a null or empty id or
        // platform.
        if (userId.isNullOrEmpty() || platform.isNullOrEmpty()) {
            showError("User ID or platform not provided")
            return view
        }

        // For example, "youtube" is shown as "Youtube".
        platformTitleTextView.text = platform?.replaceFirstChar { it.uppercase() }

        // A supplied link takes priority and skips the database, so no follower count is shown in
        // that case.
        if (directLink.isNullOrEmpty()) {
            fetchSocialMediaData()
        } else {
            showLinkData(directLink!!, "Direct link - followers data not available")
        }

        return view
    }

    private fun fetchSocialMediaData() {
        val userReference = FirebaseDatabase.getInstance().getReference("users")
        // The path is users/<userId>/socialMedia/<platform>. The non-null assertions depend on the
        // check in onCreateView running first.
        databaseReference = userReference.child(userId!!).child("socialMedia").child(platform!!)

        // A single-value listener reads the node once and does not watch for later changes.
        databaseReference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A platform outside this list shows an error even when the node exists.
                when (platform) {
                    "instagram", "facebook", "twitter", "youtube", "telegram", "whatsapp" -> {
                        // Followers are read as a String, so a missing value, or one stored in
                        // another type, is shown as "N/A".
                        val followers = snapshot.child("followers").getValue(String::class.java) ?: "N/A"
                        // A missing profileLink becomes empty, which makes showLinkData show "No
                        // link available".
                        val profileLink = snapshot.child("profileLink").getValue(String::class.java) ?: ""
                        showLinkData(profileLink, "Followers: $followers")
                    }
                    else -> showError("Unsupported platform")
                }
            }

            override fun onCancelled(error: DatabaseError) {
                showError("Failed to load data: ${error.message}")
            }
        })
    }

    private fun showLinkData(link: String, stats: String) {
        followersTextView.text = stats
        linkTextView.text = if (link.isNotEmpty()) link else "No link available"

        // The listener is replaced or cleared each time, so the card never opens a link from an
        // earlier call.
        if (link.isNotEmpty()) {
            linkCardView.setOnClickListener {
                try {
                    // If opening the link throws, for example because no app can handle the URI,
                    // the catch shows an error message instead of crashing.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                } catch (e: Exception) {
                    showError("Couldn't open link")
                }
            }
        } else {
            linkCardView.setOnClickListener(null)
        }
    }

    /**
     * Replaces both texts and clears the card's click listener, so tapping the card after an error
     * does nothing.
     */
    private fun showError(message: String) {
        followersTextView.text = message
        linkTextView.text = "Error loading data"
        linkCardView.setOnClickListener(null)
    }
}
