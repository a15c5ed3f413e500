/*
 * Shows another user's profile from Firebase Realtime Database and lets the signed-in viewer start
 * a chat, leave a review, open the user's store, social links or full review list. onCreateView
 * reads userId from the fragment arguments and then starts three loaders: a live listener on
 * users/<userId> that fills the profile, a one-shot read of signup/<userId> that shows or hides
 * influencer-only sections, and a live listener on storeReviews/<userId> that averages the
 * ratings. The profile listener also stores the social link strings that the click handlers read
 * later, and turns the completed campaign count into a badge and a progress bar. The two live
 * listeners are kept in fields so onDestroyView can detach them from the same paths.
 */
package com.dalrovan.c

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.storage.FirebaseStorage

/**
 * The view fields are nullable and set in initViews, so every UI write goes through a safe call
 * and does nothing when findViewById found no view with that id.
 */
class InfluencerProfileFragment : Fragment() {

    /**
     * The three lateinit handles are assigned in onCreateView before any loader runs; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var auth: FirebaseAuth
    private lateinit var database: DatabaseReference
    private lateinit var storage: FirebaseStorage

    // UI components
    private var profileImage: ImageView? = null
    private var username: TextView? = null
    private var statusTextView: TextView? = null
    private var countryTextView: TextView? = null
    private var addressTextView: TextView? = null
    private var userNameTextView: TextView? = null
    private var customUidTextView: TextView? = null
    private var bio: TextView? = null
    private var additionalServices: TextView? = null
    private var completedCampaigns: TextView? = null
    private var ratingBar: RatingBar? = null
    private var ratingText: TextView? = null
    private var badgeImage: ImageView? = null
    private var badgeProgressText: TextView? = null
    private var badgeProgressBar:ProgressBar?=null
    private var approveButton: Button? = null
    private var giveFeedbackButton: Button? = null
    private var viewStoreLayout: LinearLayout?=null
    private  var seeAllReview: LinearLayout?=null
    private var skill: LinearLayout?=null
    private var storeSection: LinearLayout?=null
    private var instagramCheckButton: CardView? = null
    private var youtubeCheckButton: CardView? = null
    private var twitterCheckButton: CardView? = null
    private var whatsappGroupsCheckButton: CardView? = null
    private var facebookCheckButton: CardView? = null
    private var telegramCheckButton: CardView? = null

    /**
     * Set once from the arguments; an empty value means the argument was missing. It builds every
     * database path and navigation bundle, and onDestroyView relies on it still being the same
     * value to rebuild the listener paths.
     */
    private var userId: String = ""
    private var campaignName: String = ""
    /**
     * The link fields start empty and are overwritten on every profile snapshot, so a link click
     * before the first snapshot passes an empty string to navigateToLink.
     */
    private var instagramLink: String = ""
    private var youtubeLink: String = ""
    private var twitterLink: String = ""
    private var whatsappLink: String = ""
    private var facebookLink: String = ""
    private var telegramLink: String = ""

    /**
     * Cleared and rebuilt from scratch on every review snapshot, so it mirrors the current
     * children of storeReviews/<userId>.
     */
    private val reviewList = mutableListOf<UserReview>()
    /**
     * Both listener references are kept so the same objects can be passed to removeEventListener
     * later; a new instance would not match.
     */
    private var reviewListener: ValueEventListener? = null
    private var profileListener: ValueEventListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_brand_campaign_detail, container, false)

        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance().reference
        storage = FirebaseStorage.getInstance()

        // Views must be bound before the loaders start, because their callbacks write straight
        // into the view fields.
        initViews(view)

        // A missing argument becomes an empty string rather than null, which the check below
        // treats as "no user".
        userId = arguments?.getString("userId") ?: ""
        campaignName = arguments?.getString("campaignName") ?: ""

        // Returning here skips all the loaders, so no listener is attached and both listener
        // fields stay null for onDestroyView.
        if (userId.isEmpty()) {
            context?.let { Toast.makeText(it, "User ID not found", Toast.LENGTH_SHORT).show() }
            findNavController().popBackStack()
            return view
        }

        // Link clicks read the link fields at click time, not at setup, so setting up the
        // listeners after the profile loader starts still picks up later values.
        loadUserProfile()
        setupButtonClickListeners()
        loadUserStatusAndAdjustUI()
        loadReviewsAndUpdateRating()

        return view
    }

    /**
     * Each lookup depends on the id existing in the inflated layout; a missing id leaves that
     * field null, and the code using it is silently skipped.
     */
    private fun initViews(view: View) {
        profileImage = view.findViewById(R.id.profileImage)
        username = view.findViewById(R.id.username)
        userNameTextView = view.findViewById(R.id.Name)
        statusTextView = view.findViewById(R.id.Status)
        customUidTextView = view.findViewById(R.id.customUidTextView)
        countryTextView = view.findViewById(R.id.country)
        addressTextView = view.findViewById(R.id.address)
        viewStoreLayout=view.findViewById(R.id.viewStore)
        seeAllReview=view.findViewById(R.id.allReviews)
        storeSection=view.findViewById(R.id.storeSection)
        bio = view.findViewById(R.id.bio)
        skill = view.findViewById(R.id.skill)
        additionalServices = view.findViewById(R.id.additionalServices)
        completedCampaigns = view.findViewById(R.id.completedCampaigns)
        ratingBar = view.findViewById(R.id.userRatingBar)
        ratingText = view.findViewById(R.id.ratingText)
        badgeImage = view.findViewById(R.id.badgeImage)
        badgeProgressText = view.findViewById(R.id.badgeProgressText)
        badgeProgressBar=view.findViewById(R.id.badgeProgressBar)
        approveButton = view.findViewById(R.id.btnApprove)
        giveFeedbackButton = view.findViewById(R.id.giveFeedbackButton)
        instagramCheckButton = view.findViewById(R.id.instagramCheckButton)
        youtubeCheckButton = view.findViewById(R.id.youtubeCheckButton)
        twitterCheckButton = view.findViewById(R.id.twitterCheckButton)
        whatsappGroupsCheckButton = view.findViewById(R.id.whatsapp)
        facebookCheckButton = view.findViewById(R.id.facebookCheckButton)
        telegramCheckButton = view.findViewById(R.id.TelegramCheckButton)
    }

    private fun setupButtonClickListeners() {
        // The chat record write is asynchronous and not awaited, so navigation to the chat screen
        // happens before the write is confirmed.
        approveButton?.setOnClickListener {
            createChatRoom()
            navigateToChat()
        }

        giveFeedbackButton?.setOnClickListener {
            showReviewDialog()
        }

        instagramCheckButton?.setOnClickListener {
            navigateToLink("Instagram", instagramLink)
        }

        youtubeCheckButton?.setOnClickListener {
            navigateToLink("YouTube", youtubeLink)
        }

        twitterCheckButton?.setOnClickListener {
            navigateToLink("Twitter", twitterLink)
        }

        whatsappGroupsCheckButton?.setOnClickListener {
            navigateToLink("WhatsApp", whatsappLink)
        }

        facebookCheckButton?.setOnClickListener {
            navigateToLink("Facebook", facebookLink)
        }

        telegramCheckButton?.setOnClickListener {
            navigateToLink("Telegram", telegramLink)
        }
        viewStoreLayout?.setOnClickListener {
            navigateToStorePreview()
        }
        seeAllReview?.setOnClickListener {
            // The activity receives userId under the key "storeId", the same id the reviews are
            // stored under in storeReviews/<userId>.
            if (userId.isNotEmpty()) {
                val intent = Intent(requireContext(), AllReviewsActivity::class.java)
                intent.putExtra("storeId", userId) // seller/store ID
                startActivity(intent)
            } else {
                Toast.makeText(requireContext(), "user ID is missing", Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Passes the viewed user's id as "userUid" to the store preview destination; with no id it
     * shows a toast and stays on this screen.
     */
    private fun navigateToStorePreview() {
        if (userId.isNotEmpty()) {
            val bundle = Bundle().apply {
                putString("userUid", userId)
            }

            findNavController().navigate(R.id.action_influencerProfileFragment_to_storePreviewFragment,bundle)
        } else {
            Toast.makeText(requireContext(), "User information not available", Toast.LENGTH_SHORT).show()
        }
    }
    private fun showReviewDialog() {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dilog_review, null)

        // Not cancelable, so back or an outside tap cannot close it; only Cancel or a valid Submit
        // dismisses it.
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(false)
            .create()

        dialog.show()

        // Views are looked up on the inflated dialogView, which already holds them, so doing this
        // after show() still finds them.
        val ratingBar = dialogView.findViewById<RatingBar>(R.id.reviewRatingBar)
        val reviewEditText = dialogView.findViewById<EditText>(R.id.reviewEditText)
        val cancelButton = dialogView.findViewById<Button>(R.id.cancelButton)
        val submitButton = dialogView.findViewById<Button>(R.id.submitButton)

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        submitButton.setOnClickListener {
            val rating = ratingBar.rating
            val reviewText = reviewEditText.text.toString().trim()

            // Both a positive star rating and non-blank text are required; for example 3 stars
            // with "   " trims to an empty string, so the dialog stays open with a prompt.
            if (reviewText.isNotEmpty() && rating > 0) {
                saveReviewToFirebase(rating, reviewText)
                dialog.dismiss()
                // The thank-you toast appears at once, before the save finishes;
                // saveReviewToFirebase shows its own toast later on success or failure.
                Toast.makeText(context, "Thanks for your feedback!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Please enter review and rating", Toast.LENGTH_SHORT).show()
            }
        }
    }


    // Function to save a new review with overwrite logic (delete existing first)

    private fun saveReviewToFirebase(rating: Float, reviewText: String) {
        // With no signed-in user the method returns with no message, so the review is dropped
        // silently.
        val currentUser = FirebaseAuth.getInstance().currentUser ?: return
        val userUid = currentUser.uid

        if (userId.isEmpty()) {
            Toast.makeText(context, "User ID is missing", Toast.LENGTH_SHORT).show()
            return
        }

        // Reviews sit under storeReviews/<userId> as push children, each holding the reviewer's
        // uid, which the query below matches on.
        val reviewRef = FirebaseDatabase.getInstance()
            .getReference("storeReviews")
            .child(userId)

        // Check if user already submitted a review
        reviewRef.orderByChild("uid").equalTo(userUid).addListenerForSingleValueEvent(object :
            ValueEventListener {
            // Keeps one review per reviewer: earlier reviews with this uid are deleted, then the
            // new one is written under a fresh push key.
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isAdded || context == null) return // Prevent crashes if fragment is detached

                // Remove existing reviews from this user
                snapshot.children.forEach { it.ref.removeValue() }

                // Add new review
                val newReview = UserReview(userUid, rating, reviewText)
                // The removals and this write are separate requests that are not awaited against
                // each other, so the live review listener may see them arrive one at a time.
                val newRef = reviewRef.push()
                newRef.setValue(newReview)
                    .addOnSuccessListener {
                        Toast.makeText(context, "Review submitted successfully", Toast.LENGTH_SHORT).show()
                        // Re-attaching swaps the live review listener for a new one, which fires
                        // at once with the current data and refreshes the average.
                        loadReviewsAndUpdateRating()
                    }
                    .addOnFailureListener { e ->
                        Toast.makeText(context, "Failed to submit review: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(context, "Failed to check existing reviews: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }




    /**
     * Keeps a single live listener on storeReviews/<userId>: any earlier one is removed before a
     * new one is added. Each snapshot recomputes the mean from every child that deserialises to
     * UserReview; children that yield null are skipped and not counted.
     */
    private fun loadReviewsAndUpdateRating() {
        val ref = FirebaseDatabase.getInstance()
            .getReference("storeReviews")
            .child(userId)
        reviewListener?.let { ref.removeEventListener(it) }

        reviewListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                reviewList.clear()
                var total = 0f
                var count = 0

                snapshot.children.forEach { snap ->
                    val review = snap.getValue(UserReview::class.java)
                    if (review != null) {
                        reviewList.add(review)
                        total += review.rating
                        count++
                    }
                }


                // The count guard avoids dividing by zero; for ratings 5, 4 and 3 the total is 12
                // and the count 3, giving 4.0, while no reviews gives 0 and "0.0".
                val average = if (count > 0) total / count else 0f
                ratingBar?.rating = average
                // String.format uses the default locale, so the decimal separator may be a comma
                // on some devices.
                ratingText?.text = String.format("%.1f", average)
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(
                    requireContext(),
                    "Failed to load reviews: ${error.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // addValueEventListener fires once right away with the current data and again after every
        // change under the path.
        ref.addValueEventListener(reviewListener!!)
    }





    /**
     * One-shot read of the user's signup record. The status is lowercased, so "Client" also
     * matches "client"; a missing status defaults to "influencer", which shows every section.
     */
    private fun loadUserStatusAndAdjustUI() {
        val statusRef = database.child("signup").child(userId)
        statusRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // With no signup record, or once the fragment is detached, nothing is changed and
                // the layout's default visibility stays.
                if (!snapshot.exists() || !isAdded) return

                val status = snapshot.child("status").getValue(String::class.java)?.lowercase() ?: "influencer"

                if (status == "client") {
                    // Hide all relevant views if client
                    activity?.runOnUiThread {
                        viewStoreLayout?.visibility = View.GONE
                        skill?.visibility = View.GONE
                        instagramCheckButton?.visibility = View.GONE
                        youtubeCheckButton?.visibility = View.GONE
                        twitterCheckButton?.visibility = View.GONE
                        facebookCheckButton?.visibility = View.GONE
                        whatsappGroupsCheckButton?.visibility = View.GONE
                        telegramCheckButton?.visibility = View.GONE
                        ratingBar?.visibility = View.GONE
                        ratingText?.visibility = View.GONE
                        seeAllReview?.visibility = View.GONE
                        storeSection?.visibility = View.GONE
                        giveFeedbackButton?.visibility = View.GONE
                    }
                } else {
                    // Show all views for influencers or others
                    activity?.runOnUiThread {
                        viewStoreLayout?.visibility = View.VISIBLE
                        skill?.visibility = View.VISIBLE
                        instagramCheckButton?.visibility = View.VISIBLE
                        youtubeCheckButton?.visibility = View.VISIBLE
                        twitterCheckButton?.visibility = View.VISIBLE
                        facebookCheckButton?.visibility = View.VISIBLE
                        whatsappGroupsCheckButton?.visibility = View.VISIBLE
                        telegramCheckButton?.visibility = View.VISIBLE
                        ratingBar?.visibility = View.VISIBLE
                        ratingText?.visibility = View.VISIBLE
                        seeAllReview?.visibility = View.VISIBLE
                        storeSection?.visibility = View.VISIBLE
                        giveFeedbackButton?.visibility = View.VISIBLE
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                if (isAdded) {
                    Toast.makeText(requireContext(), "Failed to load status", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Live listener on users/<userId>: every change re-renders all text, refreshes the link
     * fields, issues a new status read and recomputes the badge and progress.
     */
    private fun loadUserProfile() {
        profileListener = database.child("users").child(userId)
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (!snapshot.exists() || !isAdded) return
                    // A snapshot that cannot be mapped falls back to a default UserProfile, so the
                    // fields below show that object's defaults.
                    val user = snapshot.getValue(UserProfile::class.java) ?: UserProfile()

                    username?.text = user.username
                    bio?.text = user.bio
                    additionalServices?.text = user.skills ?: ""
                    // Country and address are first set raw and then overwritten below with the
                    // formatted or "---" versions.
                    countryTextView?.text = user.country
                    addressTextView?.text = user.address

                    instagramLink = user.instagramLink ?: ""
                    youtubeLink = user.youtubeLink ?: ""
                    twitterLink = user.twitterLink ?: ""
                    whatsappLink = user.whatsappGroups ?: ""
                    facebookLink = user.facebookLink ?: ""
                    telegramLink = user.telegramLink ?: ""
                    val imageUrl = user.profileImage
                    // Glide is only used for a non-empty URL; null or empty shows the bundled
                    // avatar drawable instead.
                    if (!imageUrl.isNullOrEmpty()) {
                        // Load image from URL using Glide
                        context?.let {
                            // The image is loaded with the current context and cropped to a
                            // circle, and only requested when both a context and the image view
                            // exist.
                            val request = Glide.with(it)
                                .load(user.profileImage)
                                .circleCrop()
                            profileImage?.let { imageView -> request.into(imageView) }
                        }

                    } else {
                        // Show default placeholder if not set
                        profileImage?.setImageResource(R.drawable._400506_account_avatar_contact_people_profile_icon)
                    }

                    // Set user information
                    customUidTextView?.text = if (!user.customUid.isNullOrEmpty()) {
                        "My ID: ${user.customUid}"
                    } else {
                        "My ID: 00000000"
                    }

                    // Each labelled field falls back to a fixed text when the value is null or
                    // empty.
                    userNameTextView?.text = if (!user.username.isNullOrEmpty()) {
                        "Name: ${user.username}"
                    } else {
                        "Name: Dalrovan"
                    }

                    countryTextView?.text = if (!user.country.isNullOrEmpty()) {
                        " ${user.country}"
                    } else {
                        "---"
                    }

                    addressTextView?.text = if (!user.address.isNullOrEmpty()) {
                        " ${user.address}"
                    } else {
                        "---"
                    }

                    // Fetch status from Firebase
                    val statusRef = database.child("signup").child(userId).child("status")
                    // This status read happens once per profile snapshot, separate from
                    // loadUserStatusAndAdjustUI; a null value is shown as "Not set".
                    statusRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(statusSnapshot: DataSnapshot) {
                            statusTextView?.let {
                                val status = statusSnapshot.getValue(String::class.java)
                                it.text = "Status: ${status ?: "Not set"}"
                            }
                        }

                        override fun onCancelled(error: DatabaseError) {
                            statusTextView?.text = "Status: Error loading"
                        }
                    })

                    completedCampaigns?.text = "Completed Campaigns: ${user.completedCampaigns}"

                    // Example: 12 completed campaigns give badge level 3, so showBadge shows
                    // silver_icon and the progress bar targets the next threshold of 20.
                    val total = user.completedCampaigns
                    val badgeLevel = calculateBadgeLevel(total)

                    showBadge(badgeLevel)
                    showNextBadgeProgress(total, badgeLevel)

                }

                override fun onCancelled(error: DatabaseError) {
                    if (isAdded) context?.let {
                        Toast.makeText(
                            it,
                            "Failed to load profile",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }
    /**
     * Level 0 hides the badge; levels 1 to 15 each map to one drawable, and any other positive
     * level falls back to image_not.
     */
    private fun showBadge(badgeNumber: Int) {
        if (badgeNumber > 0) {
            badgeImage?.visibility = View.VISIBLE

            val badgeRes = when (badgeNumber) {
                1 -> R.drawable.star_icon
                2 -> R.drawable.bronze_icon
                3 -> R.drawable.silver_icon
                4 -> R.drawable.silver_ice_icon
                5 -> R.drawable.platinum_icon
                6 -> R.drawable.gold_icon
                7 -> R.drawable.star_gold_icon
                8 -> R.drawable.diamond_icon
                9 -> R.drawable.crystal_0_icon
                10 -> R.drawable.diamond_ice_icon
                11 -> R.drawable.ruby_icon
                12 -> R.drawable.sapphire_icon
                13 -> R.drawable.emerald_icon
                14 -> R.drawable.crystal_icon
                15 -> R.drawable.crown_icon
                else -> R.drawable.image_not
            }

            badgeImage?.setImageResource(badgeRes)
        } else {
            badgeImage?.visibility = View.GONE
        }
    }
    /**
     * Looks up the campaign count needed for the next badge and shows the share reached as a
     * percentage, capped at 100. A level of 15 or above gives a target of 0, which hides both the
     * bar and its text.
     */
    private fun showNextBadgeProgress(completedCampaigns: Int, currentBadgeLevel: Int) {
        val requiredNextBadge = when (currentBadgeLevel) {
            0 -> 2        // Star
            1 -> 5        // Bronze
            2 -> 10       // Silver
            3 -> 20       // Silver Ice
            4 -> 35       // Platinum
            5 -> 75       // Gold
            6 -> 105      // Star Gold
            7 -> 165      // Diamond
            8 -> 215      // Crystal 0
            9 -> 285      // Diamond Ice
            10 -> 350     // Ruby
            11 -> 415     // Sapphire
            12 -> 510     // Emerald
            13 -> 875     // Crystal
            14 -> 1500    // Crown
            else -> 0     // Already at max
        }

// Calculate progress percentage
        val progressPercentage = if (requiredNextBadge == 0) 100 else {
            // Dividing by a Float keeps the fraction; integer division would give 0 for any count
            // below the target.
            val range = requiredNextBadge.toFloat()
            val earnedSinceCurrent = completedCampaigns
            (earnedSinceCurrent / range * 100).toInt().coerceAtMost(100)
        }
        // The tint is chosen only when there is a next target; for example 12 of 20 is 60%, which
        // picks sky_blue (at least 50, below 80), while 18 of 20 is 90% and picks green.
        if (requiredNextBadge != 0) context?.let { ctx ->
            val progressColor = when {
                progressPercentage >= 90 -> ContextCompat.getColor(ctx, R.color.green)
                progressPercentage >= 80 -> ContextCompat.getColor(ctx, R.color.golden)
                progressPercentage >= 50 -> ContextCompat.getColor(ctx, R.color.sky_blue)
                else -> ContextCompat.getColor(ctx, R.color.red)
            }
            badgeProgressBar?.progressTintList = ColorStateList.valueOf(progressColor)
        }

// Show in UI
        if (requiredNextBadge == 0) {
            badgeProgressBar?.visibility = View.GONE
            badgeProgressText?.visibility = View.GONE
        } else {
            badgeProgressBar?.visibility = View.VISIBLE
            badgeProgressText?.visibility = View.VISIBLE
            // Progress is set directly, then an animator runs it from 0 to the same value over 500
            // ms, so the bar visibly fills each time the profile updates.
            badgeProgressBar?.progress = progressPercentage
            badgeProgressText?.text = "$progressPercentage% Complete to next badge"
            badgeProgressBar?.let { bar ->
                ObjectAnimator.ofInt(bar, "progress", 0, progressPercentage)
                    .apply {
                        duration = 500 // animation duration in ms
                        start()
                    }
            }
        }
    }
    /**
     * Forwards the platform label, the stored link (possibly empty) and the viewed user's id to
     * the link verification destination.
     */
    private fun navigateToLink(platform: String, link: String) {
        val bundle = Bundle().apply {
            putString("platform", platform)
            putString("link", link)
            putString("userId", userId)
        }
        findNavController().navigate(
            R.id.action_influencerProfileFragment_to_brandVerifyLinkFragment,
            bundle
        )
    }

    /**
     * The chat key joins the current uid and userId with an underscore, so the same pair always
     * maps to the same key, and approving again overwrites the record with an empty lastMessage
     * and a new timestamp. It returns with no write when nobody is signed in.
     */
    private fun createChatRoom() {
        val currentUserUid = auth.currentUser?.uid ?: return
        val chatId = "${currentUserUid}_${userId}"
        // The influencer name comes from the username TextView, so before the profile loads it
        // holds whatever text the layout starts with.
        val name = username?.text ?: return

        val chatData = mapOf(
            "brandId" to currentUserUid,
            "influencerId" to userId,
            "brandName" to "Brand",
            "influencerName" to name,
            "lastMessage" to "",
            "timestamp" to System.currentTimeMillis()
        )

        database.child("chats").child(chatId).setValue(chatData)
    }

    /**
     * The receiver name is also read from the username TextView; the image URL fields are passed
     * as empty strings.
     */
    private fun navigateToChat() {
        val receiverName = username?.text?.toString() ?: return

        findNavController().navigate(
            R.id.action_influencerProfileFragment_to_chatFragment,
            Bundle().apply {
                putString("receiverId", userId)
                putString("receiverName", receiverName)
                putString("receiverImageUrl", "")
                putString("senderName", "Brand")
                putString("senderImageUrl", "")
            }
        )
    }

    /**
     * Thresholds are checked from highest to lowest so the first match wins; 100 fails 105 but
     * passes 75, giving level 6, and any count below 2, including negatives, gives 0.
     */
    private fun calculateBadgeLevel(count: Int): Int {
        return when {
            count >= 1500 -> 15   // Crown
            count >= 875 -> 14   // Crystal
            count >= 510 -> 13   // Emerald
            count >= 415 -> 12   // Sapphire
            count >= 350 -> 11   // Ruby
            count >= 285 -> 10   // Diamond Ice
            count >= 215 -> 9    // Crystal 0
            count >= 165 -> 8    // Diamond
            count >= 105 -> 7   // Star Gold
            count >= 75 -> 6    // Gold
            count >= 35 -> 5    // Platinum
            count >= 20 -> 4   //  Silver Ice
            count >= 10 -> 3   // Silver
            count >= 5 -> 2    // Bronze
            count >= 2 -> 1    // Star
            else -> 0
        }
    }



    /**
     * The review and profile listeners are detached. The paths must be rebuilt from the same
     * userId they were attached to.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // If onCreateView returned early, both fields are null and nothing is removed; otherwise
        // the same listener objects are detached from the rebuilt paths.
        profileListener?.let {
            database.child("users").child(userId).removeEventListener(it)
        }
        reviewListener?.let {
            FirebaseDatabase.getInstance()
                .getReference("storeReviews").child(userId)
                .removeEventListener(it)
        }
    }

}
