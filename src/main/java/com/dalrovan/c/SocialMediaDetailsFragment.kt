/*
 * Lets the signed-in user view and edit a follower count and a profile link for one social
 * platform, stored in Firebase Realtime Database at users/<uid>/socialMedia/<platform>.
 * onCreateView binds the views and reads the "platform" argument, which it lowercases. It then
 * relabels the screen for that platform and reads any stored values once into the two fields. Save
 * checks that both fields are non-empty and merges them into the same node, then goes back only
 * when the write succeeds. selectedPlatform is set once at creation and shared by the load and the
 * save, so both always address the same node.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class SocialMediaDetailsFragment : Fragment() {

    /**
     * Root reference, assigned in onCreateView; both the load and the save build their child paths
     * from it.
     */
    private lateinit var database: DatabaseReference

    private lateinit var followersEditText: TextInputEditText
    private lateinit var profileLinkEditText: TextInputEditText
    private lateinit var saveButton: Button
    private lateinit var cancelButton: Button

    private lateinit var platformTitle: TextView
    private lateinit var followersLabel: TextView

    /**
     * Resolved on first access rather than at construction, so it reflects the sign-in state at
     * that moment; an empty string stands for no user, and both database methods return early on
     * it.
     */
    private val userId: String by lazy {
        FirebaseAuth.getInstance().currentUser?.uid ?: ""
    }

    /**
     * Holds the lowercased key, which is also the last segment of the database path, so
     * "Instagram" and "instagram" reach the same node.
     */
    private var selectedPlatform: String = "" // Track platform dynamically

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Views and the database reference must be assigned before getPlatformFromArguments runs,
        // because it writes to the labels and starts a read through database; lateinit fields
        // would throw if accessed earlier.
        val view = inflater.inflate(R.layout.activity_profile_details_button, container, false)
        database = FirebaseDatabase.getInstance().reference

        // Initialize UI components
        followersEditText = view.findViewById(R.id.followersEditText)
        profileLinkEditText = view.findViewById(R.id.profileLinkEditText)
        saveButton = view.findViewById(R.id.saveButton)
        cancelButton = view.findViewById(R.id.cancelButton)
        platformTitle = view.findViewById(R.id.platformTitle)
        followersLabel = view.findViewById(R.id.followersLabel)

        // Get platform from arguments
        getPlatformFromArguments()

        // Button Listeners
        saveButton.setOnClickListener { saveSocialMediaDetails() }
        cancelButton.setOnClickListener {
            // Going through the back dispatcher gives the same handling as a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed() // Close fragment
        }

        return view
    }

    /** Fetch platform from arguments and configure UI */
    private fun getPlatformFromArguments() {
        // The default "" covers a missing key and the elvis covers a null arguments bundle; for
        // example, "YouTube" becomes "youtube".
        selectedPlatform = (arguments?.getString("platform", "") ?: "").lowercase()

        if (selectedPlatform.isNotEmpty()) {
            setupPlatformUI(selectedPlatform)
            loadSocialMediaDetails(selectedPlatform)
        } else {
            Toast.makeText(requireContext(), "Platform not specified", Toast.LENGTH_SHORT).show()
            requireActivity().onBackPressedDispatcher.onBackPressed() // Close fragment if no platform
        }
    }

    /** Adjust UI based on platform */
    private fun setupPlatformUI(platform: String) {
        // Matches only the lowercased keys; any other value takes the else branch, which leaves
        // the link hint as the layout set it.
        when (platform) {
            "instagram" -> {
                platformTitle.text = "Instagram Details"
                followersLabel.text = "Followers Count"
                profileLinkEditText.hint = "https://instagram.com/yourusername"
            }
            "twitter" -> {
                platformTitle.text = "Twitter Details"
                followersLabel.text = "Followers Count"
                profileLinkEditText.hint = "https://twitter.com/yourusername"
            }
            "youtube" -> {
                platformTitle.text = "YouTube Details"
                followersLabel.text = "Subscribers Count"
                profileLinkEditText.hint = "https://youtube.com/c/yourchannel"
            }
            "telegram" -> {
                platformTitle.text = "Telegram Details"
                followersLabel.text = "Members Count"
                profileLinkEditText.hint = "https://t.me/yourchannel"
            }
            "whatsapp" -> {
                platformTitle.text = "WhatsApp Details"
                followersLabel.text = "Contacts Count"
                profileLinkEditText.hint = "https://whatsapp.com/group/invite"
            }
            "facebook" -> {
                platformTitle.text = "Facebook Details"
                followersLabel.text = "Friends Count"
                profileLinkEditText.hint = "https://facebook.com/yourprofile"
            }
            else -> {
                platformTitle.text = "Social Media Details"
                followersLabel.text = "Followers Count"
            }
        }
    }

    /** Load existing social media details */
    private fun loadSocialMediaDetails(platform: String) {
        if (userId.isEmpty()) return // Prevent function execution if user is not authenticated

        val socialMediaRef = database.child("users").child(userId).child("socialMedia").child(platform)

        // A single-value listener reads the node once and is then removed, so later remote changes
        // do not refresh the fields.
        socialMediaRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The values are read as strings, which matches what saveToFirebase writes; a
                // missing child gives an empty field instead of null.
                if (snapshot.exists()) {
                    val followers = snapshot.child("followers").getValue(String::class.java) ?: ""
                    val profileLink = snapshot.child("profileLink").getValue(String::class.java) ?: ""

                    followersEditText.setText(followers)
                    profileLinkEditText.setText(profileLink)
                } else {
                    // If no data exists, set empty fields
                    followersEditText.setText("")
                    profileLinkEditText.setText("")
                }
            }

            override fun onCancelled(error: DatabaseError) {
                // requireContext inside showError throws once the fragment is detached, so the
                // callback stops here.
                if (!isAdded) return
                showError("Failed to load data: ${error.message}")
            }
        })
    }

    /**
     * Both inputs are trimmed, so "  1200 " is stored as "1200"; the count is kept as entered text
     * and is not parsed as a number.
     */
    private fun saveSocialMediaDetails() {
        val followersCount = followersEditText.text.toString().trim()
        val profileLink = profileLinkEditText.text.toString().trim()

        if (followersCount.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter followers count.", Toast.LENGTH_SHORT).show()
            return
        }

        if (profileLink.isEmpty()) {
            Toast.makeText(requireContext(), "Please enter a valid profile link.", Toast.LENGTH_SHORT).show()
            return
        }

        // Uses the platform captured in onCreateView, not one taken from the form.
        saveToFirebase(selectedPlatform, followersCount, profileLink)
    }


    private fun saveToFirebase(platform: String, followers: String, profileLink: String) {
        if (userId.isEmpty()) return // Prevent function execution if user is not authenticated

        val socialMediaRef = database.child("users").child(userId).child("socialMedia").child(platform)

        // updateChildren writes only these two keys and leaves any other children under the
        // platform node in place.
        val socialMediaData = mapOf(
            "followers" to followers,
            "profileLink" to profileLink
        )

        socialMediaRef.updateChildren(socialMediaData)
            .addOnCompleteListener { task ->
                if (!isAdded) return@addOnCompleteListener
                if (task.isSuccessful) {
                    Toast.makeText(requireContext(), "$platform details saved successfully! \u2705", Toast.LENGTH_SHORT).show()
                    // Going back only on success keeps the form open with its input so the user
                    // can retry after a failure.
                    requireActivity().onBackPressedDispatcher.onBackPressed() // Close fragment after saving
                } else {
                    Toast.makeText(requireContext(), "Failed to save $platform details \u274c", Toast.LENGTH_SHORT).show()
                }
            }
    }


    /** Show error message */
    private fun showError(message: String) {
        // Used by the load-failure path; the save path shows its own toasts.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
