/*
 * Shows a store's public profile from Firebase Realtime Database, keyed by the userUid argument:
 * banners, logo, text details, INR and USD prices, video sample links and reviews. onViewCreated
 * binds views and adapters. A one-time read of users/<userUid>/country then sets which price boxes
 * show, and only after that does observeStoreData read the Stores/<userUid> node once. Reviews
 * come from a persistent listener on storeReviews/<userUid>, so reviews posted through the
 * feedback dialog appear in the list. Listeners are kept in listenerMap by key so onDestroyView
 * can detach each one from the matching path, and the banner auto-scroll runnable is stopped there
 * too.
 */
package com.dalrovan.c

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class StorePreviewFragment : Fragment() {

    private lateinit var playerView: PlayerView
    private lateinit var storeNameTextView: TextView
    private lateinit var aboutServiceTextView: TextView
    private lateinit var priceTextView: TextView
    private lateinit var pricingTypeSpinnerTextView: TextView
    private lateinit var pricingTypeSpinnerTextViewUSD: TextView
    private lateinit var priceTextViewUSD: TextView
    private lateinit var priceBoxINR: LinearLayout
    private lateinit var priceBoxUSD: LinearLayout
    private lateinit var locationTextView: TextView
    private lateinit var workingHoursTextView: TextView
    private lateinit var logoImageView: ImageView
    private lateinit var videoRecyclerView: RecyclerView
    private lateinit var reviewsRecyclerView: RecyclerView
    private lateinit var databaseRef: DatabaseReference
    private lateinit var videoAdapter: VideoAdapter
    private lateinit var bannerAdapter: BannerAdapterForStorePreview
    private lateinit var reviewAdapter: ReviewAdapter
    private lateinit var bannerViewPager: ViewPager2
    /**
     * Shows "current / total" for the banner pager. It is written when banners load and again on
     * every page change.
     */
    internal lateinit var bannerCounterText: TextView
    /**
     * Bound to the main looper so the auto-scroll runnable runs on the UI thread, where ViewPager2
     * may be changed.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the self-reposting runnable from startAutoScroll. stopAutoScroll needs this same
     * instance to remove it. It stays null until the switch is first turned on.
     */
    private var autoScrollRunnable: Runnable? = null
    /**
     * Milliseconds between banner advances, used for the first post and for each repost.
     */
    private val scrollDelay = 4000L
    private lateinit var giveFeedback: Button
    private lateinit var chatButton: Button
    private lateinit var seeAllReview: TextView
    private lateinit var autoScrollSwitch: Switch

    /**
     * Handed to VideoAdapter at construction. Later loads pass a fresh list through updateList
     * instead of filling this one.
     */
    private val videoList = mutableListOf<String>()
    /**
     * The same instance is given to ReviewAdapter and refilled in place by the reviews listener.
     */
    private val reviewList = mutableListOf<UserReview>()
    private val urlList = mutableListOf<String>()

    /**
     * Keys are "reviews" and "storeData". onDestroyView uses the key to choose between
     * storeReviews and Stores when detaching, so any other key would fall into the Stores branch.
     */
    private val listenerMap = mutableMapOf<String, ValueEventListener>()
    /**
     * Store key from the fragment arguments. It names the child this screen reads under Stores,
     * storeReviews and users.
     */
    private var userUid: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read before the view exists, so onViewCreated can bail out early when it is null or
        // empty.
        userUid = arguments?.getString("userUid")
        return inflater.inflate(R.layout.detail_store, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here leaves every lateinit view and adapter unassigned and registers no
        // listener. onDestroyView copes with that because listenerMap stays empty and
        // reviewAdapter is checked with isInitialized.
        if (userUid.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "No user ID found", Toast.LENGTH_SHORT).show()
            return
        }

        // Must be set before checkUserCountryAndLoadData, whose callbacks reach observeStoreData,
        // which reads this reference.
        databaseRef = FirebaseDatabase.getInstance().getReference("Stores").child(userUid!!)

        videoRecyclerView = view.findViewById(R.id.videoRecyclerView)
        reviewsRecyclerView = view.findViewById(R.id.reviewsRecyclerView)
        bannerViewPager = view.findViewById(R.id.bannerViewPager)
        bannerCounterText = view.findViewById(R.id.bannerIndicatorText)
        logoImageView = view.findViewById(R.id.logoImageView)
        storeNameTextView = view.findViewById(R.id.storeNameTextView)
        aboutServiceTextView = view.findViewById(R.id.aboutServiceTextView)
        pricingTypeSpinnerTextView = view.findViewById(R.id.pricingTypeSpinner)
        priceBoxINR = view.findViewById(R.id.priceBoxINR)
        priceTextView = view.findViewById(R.id.priceTextView)
        pricingTypeSpinnerTextViewUSD = view.findViewById(R.id.pricingTypeSpinnerUSD)
        priceBoxUSD = view.findViewById(R.id.priceBoxUSD)
        priceTextViewUSD = view.findViewById(R.id.priceTextViewUSD)
        locationTextView = view.findViewById(R.id.locationTextView)
        workingHoursTextView = view.findViewById(R.id.workingHoursTextView)
        giveFeedback = view.findViewById(R.id.giveReviewButton)
        chatButton = view.findViewById(R.id.chatButton)
        seeAllReview = view.findViewById(R.id.seeAllReviewsText)
        autoScrollSwitch = view.findViewById(R.id.autoScrollSwitch)
        playerView = view.findViewById(R.id.playerView)

        // The first callback is ignored. The second sends each tapped video link to
        // handleVideoClick for the scheme check and routing.
        videoAdapter = VideoAdapter(requireContext(), videoList, false,
            { _ -> },
            { videoUrl -> handleVideoClick(videoUrl) }
        )

        reviewAdapter = ReviewAdapter(reviewList)

        videoRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        videoRecyclerView.adapter = videoAdapter

        reviewsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        reviewsRecyclerView.adapter = reviewAdapter

        // The views and adapters above must already be assigned, because the async callbacks
        // started here write to them.
        checkUserCountryAndLoadData()

        loadStoreReviews()

        // Only wires the switch; nothing scrolls until the switch is turned on.
        setupAutoScroll()

        giveFeedback.setOnClickListener {
            val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dilog_review, null)
            // Not cancelable by back press or outside taps, so the dialog closes only through its
            // two buttons.
            val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).setCancelable(false).create()
            dialog.show()

            val ratingBar = dialogView.findViewById<RatingBar>(R.id.reviewRatingBar)
            val reviewEditText = dialogView.findViewById<EditText>(R.id.reviewEditText)
            val cancelbtn = dialogView.findViewById<Button>(R.id.cancelButton)
            val sendbtn = dialogView.findViewById<Button>(R.id.submitButton)

            cancelbtn.setOnClickListener { dialog.dismiss() }
            sendbtn.setOnClickListener {
                val rating = ratingBar.rating
                val review = reviewEditText.text.toString().trim()
                // Both parts are required. For example, rating 3 with blank text, or text with
                // rating 0, keeps the dialog open and shows the prompt.
                if (review.isNotEmpty() && rating > 0) {
                    saveReviewToFirebase(rating, review)
                    dialog.dismiss()
                    // This thanks toast appears right away. saveReviewToFirebase runs
                    // asynchronously and shows its own success or failure toast later.
                    Toast.makeText(context, "Thanks for your feedback!", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, "Please enter review and rating", Toast.LENGTH_SHORT).show()
                }
            }
        }

        chatButton.setOnClickListener {
            // With no signed-in user there is no sender, so the tap does nothing.
            val senderUid = FirebaseAuth.getInstance().currentUser?.uid ?: return@setOnClickListener
            if (userUid!!.isEmpty()) {
                Toast.makeText(context, "Store ID is missing", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Two one-time reads run in sequence: the store node supplies the receiver's name,
            // image and uid, then the signed-in user's node supplies the sender's details.
            // Navigation happens only after both succeed.
            val storeRef = FirebaseDatabase.getInstance().getReference("Stores").child(userUid!!)
            storeRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(storeSnap: DataSnapshot) {
                    // The read can finish after the user has left the screen, and the toast and
                    // navigation below need an attached fragment.
                    if (!isAdded || context == null) return

                    val ownerName = storeSnap.child("ownerName").getValue(String::class.java) ?: "Store"
                    val ownerImageUrl = storeSnap.child("ownerProfile").getValue(String::class.java) ?: ""
                    val storeUid = storeSnap.child("uid").getValue(String::class.java) ?: ""

                    // Without the owner's uid the chat would have no receiver, so the flow stops
                    // here.
                    if (storeUid.isEmpty()) {
                        Toast.makeText(context, "Store owner ID not found", Toast.LENGTH_SHORT).show()
                        return
                    }

                    val userRef = FirebaseDatabase.getInstance().getReference("users").child(senderUid)
                    userRef.addListenerForSingleValueEvent(object : ValueEventListener {
                        override fun onDataChange(senderSnap: DataSnapshot) {
                            if (!isAdded || context == null) return

                            val senderUserName = senderSnap.child("username").getValue(String::class.java) ?: "You"
                            val senderUserImg = senderSnap.child("profileImage").getValue(String::class.java) ?: ""

                            // The receiver is the store node's "uid" value, not this fragment's
                            // userUid.
                            val action = StorePreviewFragmentDirections.actionStorePreviewFragmentToChatFragment(
                                receiverId = storeUid,
                                receiverName = ownerName,
                                receiverImageUrl = ownerImageUrl,
                                senderName = senderUserName,
                                senderImageUrl = senderUserImg
                            )

                            // The arguments travel in the Safe Args directions object built just
                            // above.
                            findNavController().navigate(action)
                        }

                        override fun onCancelled(error: DatabaseError) {
                            Toast.makeText(context, "Failed to load sender info", Toast.LENGTH_SHORT).show()
                        }
                    })
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(context, "Failed to load store info", Toast.LENGTH_SHORT).show()
                }
            })
        }

        // Opens a separate activity rather than a navigation destination, passing the same key as
        // the "storeId" extra.
        seeAllReview.setOnClickListener {
            if (!userUid.isNullOrEmpty()) {
                val intent = Intent(requireContext(), AllReviewsActivity::class.java)
                intent.putExtra("storeId", userUid)
                startActivity(intent)
            } else {
                Toast.makeText(requireContext(), "Store ID is missing", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sets price-box visibility from the country stored at users/<userUid>, then starts the store
     * read. Both the success path and the failure path end in observeStoreData, so store details
     * load even when the country read fails.
     */
    private fun checkUserCountryAndLoadData() {
        if (userUid.isNullOrEmpty()) return

        val userRef = FirebaseDatabase.getInstance().getReference("users").child(userUid!!)
        userRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isAdded || context == null) return

                val country = snapshot.child("country").getValue(String::class.java) ?: ""
                // The comparison ignores case, so "India", "INDIA" and "IN" all count. An absent
                // country becomes "" and takes the non-Indian branch.
                val isIndianUser = country.equals("india", ignoreCase = true) ||
                        country.equals("india", ignoreCase = true) ||
                        country.equals("in", ignoreCase = true)  // Handle country code

                // Indian users see both the INR and the USD box; everyone else sees only USD.
                if (isIndianUser) {
                    priceBoxINR.visibility = View.VISIBLE
                    priceBoxUSD.visibility = View.VISIBLE
                } else {
                    priceBoxINR.visibility = View.GONE
                    priceBoxUSD.visibility = View.VISIBLE
                }
                observeStoreData()
            }

            override fun onCancelled(error: DatabaseError) {
                if (!isAdded || context == null) return
                Toast.makeText(requireContext(), "Failed to load user country", Toast.LENGTH_SHORT).show()
                // When the country can't be read, both boxes are shown.
                priceBoxINR.visibility = View.VISIBLE
                priceBoxUSD.visibility = View.VISIBLE
                observeStoreData()
            }
        })
    }

    /**
     * Handle video URL clicks with security validation
     */
    private fun handleVideoClick(videoUrl: String) {
        // Any exception from parsing or from starting an activity ends in a toast with the
        // exception message, so nothing propagates to the click handler.
        try {
            // Clean up URL
            val cleanUrl = videoUrl.trim()

            // Add scheme if missing
            val urlWithScheme = if (!cleanUrl.startsWith("http://") && !cleanUrl.startsWith("https://")) {
                "https://$cleanUrl"
            } else {
                cleanUrl
            }

            // Check for unsecure HTTP links
            if (urlWithScheme.startsWith("http://")) {
                showUnsecureLinkWarning(videoUrl)
                return
            }

            val uri = Uri.parse(urlWithScheme)

            // Handle different link types
            when {
                // YouTube link
                urlWithScheme.contains("youtube.com") || urlWithScheme.contains("youtu.be") -> {
                    // The test is a substring match on the full string. Matching links are tried
                    // in the YouTube app before the browser.
                    openYouTubeLink(uri)
                }
                // Regular HTTPS link - open in browser
                else -> {
                    openInBrowser(uri)
                }
            }

        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                "Can't open: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Show warning for unsecure HTTP links
     */
    private fun showUnsecureLinkWarning(originalUrl: String) {
        // The dialog needs requireContext, which throws when the fragment is detached, so a late
        // call is dropped.
        if (!isAdded) return

        // The dialog is not cancelable, so only its single button dismisses it. The message text
        // is the same for every link.
        AlertDialog.Builder(requireContext())
            .setTitle("⚠️ Security Alert")
            .setMessage(
                "This link is not secure (HTTP).\n\n" +
                        "For your safety, Dalrovan only allows HTTPS links " +
                        "which are encrypted and secure."
            )
            .setPositiveButton("I Understand") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Open YouTube link with fallback to browser
     */
    private fun openYouTubeLink(uri: Uri) {
        try {
            // Try YouTube app first
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Restricting the intent to this package makes startActivity throw
            // ActivityNotFoundException when that app is missing. The catch below turns that into
            // a browser open.
            intent.setPackage("com.google.android.youtube")

            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // YouTube app not installed - open in browser
            openInBrowser(uri)
        } catch (e: Exception) {
            // Fallback to browser
            openInBrowser(uri)
        }
    }

    /**
     * Open URL in browser
     */
    private fun openInBrowser(uri: Uri) {
        try {
            // Validate scheme again
            if (uri.toString().startsWith("http://")) {
                showUnsecureLinkWarning(uri.toString())
                return
            }

            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Starts the viewer in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            // Any failure, including no app able to handle the view intent, is reported as a
            // missing browser.
            Toast.makeText(
                requireContext(),
                "No browser available",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Reads Stores/<userUid> once and fills the banners, logo, text fields, prices and video
     * links. It is called only from checkUserCountryAndLoadData's callbacks, after price-box
     * visibility is set.
     */
    private fun observeStoreData() {
        if (!isAdded || context == null) {
            Toast.makeText(requireContext(), "Fragment not attached", Toast.LENGTH_SHORT).show()
            return
        }

        val storeListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // The read may complete after the fragment is detached, and every branch below
                // calls requireContext.
                if (!isAdded || context == null) return

                // A missing node stops the fill, so the views keep what the layout gave them.
                if (!snapshot.exists()) {
                    Toast.makeText(requireContext(), "No store found", Toast.LENGTH_SHORT).show()
                    return
                }

                // Banner images
                val bannerUrls = mutableListOf<String>()
                // Each child under bannerUrls is read for an imageUrl field, and children with a
                // missing or empty value are skipped. For example, three children with one blank
                // give two banners.
                val bannerNode = snapshot.child("bannerUrls")
                for (banner in bannerNode.children) {
                    val imageUrl = banner.child("imageUrl").getValue(String::class.java)
                    if (!imageUrl.isNullOrEmpty()) bannerUrls.add(imageUrl)
                }

                if (bannerUrls.isEmpty()) {
                    Toast.makeText(requireContext(), "No banner images found", Toast.LENGTH_SHORT).show()
                } else {
                    // With two banners the counter reads "1 / 2" at first, and the page callback
                    // registered in setupBannerAdapter changes it on each swipe.
                    setupBannerAdapter(bannerUrls, updateCounter = true)
                    bannerCounterText.text = if (bannerUrls.isNotEmpty()) "1 / ${bannerUrls.size}" else "0 / 0"
                }

                // Logo image
                val logoImage = snapshot.child("logoUrl/imageUrl").getValue(String::class.java)
                // The slash path reads imageUrl nested under logoUrl in one child call. Glide
                // loads the image asynchronously into the logo view.
                if (!logoImage.isNullOrEmpty()) {
                    Glide.with(requireContext()).load(logoImage).into(logoImageView)
                } else {
                    Toast.makeText(requireContext(), "No logo image found", Toast.LENGTH_SHORT).show()
                }

                // Store info
                val storeName = snapshot.child("storeName").getValue(String::class.java) ?: ""
                // Each text field falls back to an empty string, so a missing key blanks its view.
                val aboutUser = snapshot.child("description").getValue(String::class.java) ?: ""
                // Prices are read as strings and shown as stored, without number formatting. price
                // and priceType fill the INR box; dollarPrice and dollarPriceType fill the USD
                // box.
                val inrPrice = snapshot.child("price").getValue(String::class.java) ?: ""
                val usdPrice = snapshot.child("dollarPrice").getValue(String::class.java) ?: ""
                val location = snapshot.child("location").getValue(String::class.java) ?: ""
                val workingHours = snapshot.child("workingHours").getValue(String::class.java) ?: ""
                val pricingType = snapshot.child("priceType").getValue(String::class.java) ?: ""
                val pricingDollarType = snapshot.child("dollarPriceType").getValue(String::class.java) ?: ""

                storeNameTextView.text = storeName
                aboutServiceTextView.text = aboutUser
                priceTextView.text = inrPrice
                priceTextViewUSD.text = usdPrice
                locationTextView.text = location
                workingHoursTextView.text = workingHours
                pricingTypeSpinnerTextView.text = pricingType
                pricingTypeSpinnerTextViewUSD.text = pricingDollarType

                // Video samples
                val videosList = mutableListOf<String>()
                // Each child of videoSamples holds a link string directly. Null or empty values
                // are skipped.
                val videosNode = snapshot.child("videoSamples")
                for (video in videosNode.children) {
                    val src = video.getValue(String::class.java)
                    if (!src.isNullOrEmpty()) videosList.add(src)
                }
                // The adapter gets this new list through updateList. Taps on its items go to
                // handleVideoClick.
                videoAdapter.updateList(videosList, false)
                if (videosList.isEmpty()) {
                    Toast.makeText(requireContext(), "No videos found", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(requireContext(), "Failed to load store: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        }

        // A one-time read, so later edits to the store node don't refresh this screen. The
        // listener is still recorded under "storeData" for onDestroyView to detach.
        databaseRef.addListenerForSingleValueEvent(storeListener)
        listenerMap["storeData"] = storeListener
    }

    /**
     * On the first call, creates the banner adapter and page callback with a copy of the list. On
     * later calls, only passes the new list to updateList. A null context means the view is gone,
     * and nothing is done.
     */
    private fun setupBannerAdapter(bannerList: List<String>, updateCounter: Boolean) {
        val safeContext = context ?: return

        // The pager's own adapter, not the lateinit field, marks the first call. This keeps the
        // page callback from being registered more than once.
        if (bannerViewPager.adapter == null) {
            bannerAdapter = BannerAdapterForStorePreview(
                context = safeContext,
                bannerList = bannerList.toMutableList(),
                allowDelete = false,
                onImageClick = { position ->
                    if (position >= 0 && position < bannerList.size) {
                        // The position is checked against the bannerList captured when the adapter
                        // was created. A valid tap opens the full-screen image screen with that
                        // URL.
                        val imageUrl = bannerList[position]
                        val action = StorePreviewFragmentDirections
                            .actionStorePreviewFragmentToFullScreenImageFragment(imageUrl)

                        if (isAdded) {
                            findNavController().navigate(action)
                        } else {
                            Toast.makeText(safeContext, "Fragment not attached", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(safeContext, "Invalid image position", Toast.LENGTH_SHORT).show()
                    }
                }
            )

            bannerViewPager.adapter = bannerAdapter

            // Registered once, together with the adapter. It reads the list size captured at that
            // time.
            bannerViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (updateCounter) {
                        val count = bannerList.size
                        // The counter is one-based: with three banners, selecting position 2
                        // writes "3 / 3".
                        bannerCounterText.text = if (count > 0) "${position + 1} / $count" else "0 / 0"
                    }
                }
            })
        } else {
            // Update existing adapter
            bannerAdapter.updateList(bannerList)
        }

        if (updateCounter) {
            // Resets the label to the first page after both creation and update.
            bannerCounterText.text = if (bannerList.isNotEmpty()) "1 / ${bannerList.size}" else "0 / 0"
        }
    }

    /**
     * Toggling the switch on starts the repeating runnable; toggling it off removes the pending
     * post.
     */
    private fun setupAutoScroll() {
        autoScrollSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) startAutoScroll() else stopAutoScroll()
        }
    }

    private fun startAutoScroll() {
        // Each run moves one page forward and posts itself again after scrollDelay. The cycle
        // continues until stopAutoScroll removes it.
        autoScrollRunnable = object : Runnable {
            override fun run() {
                // The pager is looked up through view on each tick. Once the view is gone this is
                // null and the page change is skipped.
                val viewPager: ViewPager2? = view?.findViewById(R.id.bannerViewPager)
                if (viewPager != null && viewPager.adapter != null) {
                    // The modulo wraps back to the first page: with 4 banners, page 3 goes to (3 +
                    // 1) % 4 = 0.
                    val nextItem = (viewPager.currentItem + 1) % viewPager.adapter!!.itemCount
                    viewPager.setCurrentItem(nextItem, true)
                }
                autoScrollHandler.postDelayed(this, scrollDelay)
            }
        }
        autoScrollHandler.postDelayed(autoScrollRunnable!!, scrollDelay)
    }

    private fun stopAutoScroll() {
        // Removes the pending post of the current runnable. Before the switch is ever turned on,
        // this does nothing.
        autoScrollRunnable?.let { autoScrollHandler.removeCallbacks(it) }
    }

    /**
     * Listens persistently to storeReviews/<userUid>. Every change to that node, including a
     * review just saved by saveReviewToFirebase, rebuilds the list.
     */
    private fun loadStoreReviews() {
        // Reached only after onViewCreated's check, so userUid is non-empty here.
        val reviewsRef = FirebaseDatabase.getInstance().getReference("storeReviews").child(userUid!!)

        val reviewsListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isAdded || context == null) return

                // reviewList is the same list ReviewAdapter was built with, so clearing and
                // refilling it in place, then notifying, redraws every item.
                reviewList.clear()
                for (reviewSnap in snapshot.children) {
                    // Children that don't map to UserReview come back null and are left out.
                    val review = reviewSnap.getValue(UserReview::class.java)
                    if (review != null) reviewList.add(review)
                }
                reviewAdapter.notifyDataSetChanged()
                if (reviewList.isEmpty()) {
                    // This fires on any update that leaves the node empty, not only on the first
                    // load.
                    Toast.makeText(requireContext(), "No reviews available", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(requireContext(), "Failed to load reviews: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        }

        reviewsRef.addValueEventListener(reviewsListener)
        // Recorded under "reviews" so onDestroyView detaches it from the storeReviews path.
        // Otherwise it would keep firing after the view is gone.
        listenerMap["reviews"] = reviewsListener
    }

    private fun saveReviewToFirebase(rating: Float, reviewText: String) {
        // Reviews are tied to the signed-in user's id, so a signed-out user gets a prompt and
        // nothing is written.
        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: run {
            Toast.makeText(context, "Please sign in to submit a review", Toast.LENGTH_SHORT).show()
            return
        }
        if (userUid.isNullOrEmpty()) {
            Toast.makeText(context, "Store ID is missing", Toast.LENGTH_SHORT).show()
            return
        }

        val reviewRef = FirebaseDatabase.getInstance()
            .getReference("storeReviews")
            .child(userUid!!)

        // Finds this user's earlier reviews by filtering children on their uid field, matched
        // against the signed-in user's id.
        reviewRef.orderByChild("uid")
            .equalTo(currentUserId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (!isAdded || context == null) return

                    // Replace any earlier review by the same user
                    for (reviewSnap in snapshot.children) {
                        // Each removal is started without waiting for it to finish before the new
                        // review is pushed.
                        reviewSnap.ref.removeValue()
                    }

                    val review = UserReview(
                        currentUserId,
                        rating,
                        reviewText
                    )

                    // push creates a new unique child key, so the new review doesn't overwrite
                    // other users' entries. The persistent reviews listener then refreshes the
                    // list.
                    reviewRef.push().setValue(review)
                        .addOnSuccessListener {
                            Toast.makeText(context, "Review submitted successfully", Toast.LENGTH_SHORT).show()
                        }
                        .addOnFailureListener {
                            Toast.makeText(context, "Failed to submit review: ${it.message}", Toast.LENGTH_SHORT).show()
                        }
                }

                override fun onCancelled(error: DatabaseError) {
                    Toast.makeText(context, "Failed to check existing reviews: ${error.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stopAutoScroll()

        // listenerMap has entries only when onViewCreated got past its userUid check, so the !!
        // below runs only with a non-empty key.
        listenerMap.forEach { (key, listener) ->
            if (key == "reviews") {
                FirebaseDatabase.getInstance()
                    .getReference("storeReviews")
                    .child(userUid!!)
                    .removeEventListener(listener)
            } else {
                FirebaseDatabase.getInstance()
                    .getReference("Stores")
                    .child(userUid!!)
                    .removeEventListener(listener)
            }
        }
        // Emptied so a later view of this same fragment instance starts with no stale entries.
        listenerMap.clear()

        // The adapter is unassigned when onViewCreated returned early, hence the check.
        if (::reviewAdapter.isInitialized) {
            reviewAdapter.cleanupListeners()
        }
    }
}
