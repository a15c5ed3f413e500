/*
 * Runs the home screen: it fills three top-5 rankings, shows coins and the profile picture, and
 * rotates a banner carousel. It also wires the navigation clicks and keeps long-lived Realtime
 * Database listeners that tint icons or show badge counts. Each live count or value is compared
 * with a "last seen" number or baseline in the "app_prefs" SharedPreferences; click handlers raise
 * those stored numbers and listeners lower them when the server value drops. The five one-shot
 * loads report to completeRefreshOperation, which stops the refresh spinner once all five have
 * answered. Every asynchronous callback checks isViewDestroyed first, because onDestroyView nulls
 * the binding while callbacks can still arrive.
 */
package com.dalrovan.c

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.dalrovan.c.databinding.FragmentHomeBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Implements OnRefreshListener so the swipe gesture calls onRefresh directly on this fragment. The
 * view is still inflated through the binding in onCreateView, so the layout id given to the
 * constructor is not what supplies the view.
 */
class HomeFragment : Fragment(R.layout.fragment_home), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; binding throws a NullPointerException if
     * read outside that window, which is why callbacks return early when isViewDestroyed is true.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    /**
     * These lateinit fields are assigned in initializeViews; any setup step that reads one before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var profileIcon: ImageView
    private lateinit var tokenTextView: TextView
    private lateinit var tokenIcon: ImageView
    private lateinit var bannerAdapter: BannerAdapter
    private lateinit var bannerViewPager: ViewPager2
    private lateinit var bannerDotsIndicator: TabLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Created once per fragment instance, so when the fragment gets a new view (for example after
     * returning from the back stack) the same adapters and their data are attached to the new
     * RecyclerViews in setupAdapters.
     */
    private var topInfluencerAdapter: TopInfluencerAdapter? = null
    private var topStoreAdapter: TopStoreAdapter? = null
    private var topBrandAdapter: TopBrandInvestmentAdapter? = null

    /**
     * These lists are handed to the adapters at construction and are the objects the adapters
     * hold; the loaders never add to them directly.
     */
    private val topInfluencersList = mutableListOf<Influencer>()
    private val topStoresList = mutableListOf<TopStore>()
    private val topBrandsList = mutableListOf<BrandInvestment>()

    /**
     * Only scrollRunnable writes this index. Swipes by the user do not update it, so the next
     * automatic step goes to the page after the last automatic one, wrapping with the modulo
     * there.
     */
    private var currentPage = 0
    /**
     * Bound to the main looper so scrollRunnable runs on the UI thread; onDestroyView clears every
     * pending callback on it.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds between automatic banner steps, and before the first one.
     */
    private val scrollDelay = 3000L

    /**
     * loadAllData sets the expected number of one-shot loads to 5 and zeroes the done count; each
     * loader's callback adds one, and the fifth stops the spinner.
     */
    private var refreshOperationsCount = 0
    private var completedOperations = 0

    /**
     * Latest values pushed by the wallet listeners; the wallet click saves them as the new
     * baselines.
     */
    private var currentEarning = 0
    /**
     * Seeded from the stored baseline in onViewCreated, so until the first dollarBalance callback
     * arrives it equals its baseline and cannot by itself turn the wallet icon green.
     */
    private var currentDollarBalance = 0
    /**
     * The "app_prefs" file holds the wallet baselines and the last-seen counts for chat,
     * notifications, payments and announcements.
     */
    private lateinit var sharedPref: SharedPreferences

    /**
     * True only when the swipe gesture started the load; it decides whether the "Updated" snackbar
     * appears when loading finishes.
     */
    private var isManualRefresh = false
    /**
     * Reset to true in every onViewCreated; onResume reads it to choose between a full reload and
     * restoring the adapters.
     */
    private var isFirstLoad = true

    private lateinit var exploreBadges: LinearLayout

    /**
     * Set false when a view is created and true at the start of onDestroyView; every callback and
     * helper checks it before touching binding or views.
     */
    private var isViewDestroyed = false
    private var isNotificationClicked = false
    private var currentPaymentsCount = 0
    /**
     * Holds only the persistent listeners, not the single-value ones, so onDestroyView can detach
     * them.
     */
    private val firebaseListeners = mutableListOf<ValueEventListener>()
    // The user id the listeners were attached under, kept so they can be removed after sign-out.
    private var listenerUid: String? = null

    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same fragment instance can get a new view after onDestroyView set this flag to true,
        // so both flags are reset here before any setup runs.
        isViewDestroyed = false
        isFirstLoad = true

        sharedPref = requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // Null when no one is signed in; the setup methods that need a user then return early, and
        // onDestroyView skips listener removal.
        listenerUid = FirebaseAuth.getInstance().currentUser?.uid
        currentDollarBalance = sharedPref.getInt("baseline_dollar_balance", 0)

        // Order matters: initializeViews must come before setupSwipeRefresh and
        // setupBannerCarousel, which read its lateinit fields. An exception in any step skips all
        // the steps after it and shows the red error snackbar instead.
        try {
            initializeViews()
            setupAdapters()
            setupSwipeRefresh()
            setupBannerCarousel()
            setupClickListeners()
            setupChatBadge()
            setupNotificationsBadge()
            setupWalletIndicator()
            setupWorkStatusIndicator()
            loadInitialData()
            setupAnnouncementIndicator()
        } catch (e: Exception) {
            Log.e("HomeFragment", "Initialization error", e)
            showErrorSnackbar("Initialization failed. Please restart the app.")
        }
    }

    /**
     * Copies views from the binding into the lateinit fields and rethrows any failure, so the
     * catch in onViewCreated stops the rest of the setup.
     */
    private fun initializeViews() {
        try {
            profileIcon = binding.profileIcon
            tokenTextView = binding.tokenTextView
            tokenIcon = binding.tokenIcon
            exploreBadges = binding.ExploreBadges

            bannerViewPager = binding.featuredBannerCarousel
            bannerDotsIndicator = binding.bannerDotsIndicator

            // SWIPE REFRESH LAYOUT
            swipeRefreshLayout = binding.swipeRefreshLayout
        } catch (e: Exception) {
            Log.e("HomeFragment", "View initialization error", e)
            throw e
        }
    }

    /**
     * Adapters are reused across view recreations, but each RecyclerView gets its own new
     * horizontal LinearLayoutManager, since a layout manager can belong to only one RecyclerView.
     * setHasFixedSize(true) tells the list that adapter changes do not alter its own size.
     */
    private fun setupAdapters() {
        if (topInfluencerAdapter == null) topInfluencerAdapter = TopInfluencerAdapter(topInfluencersList)
        binding.topInfluencersRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = topInfluencerAdapter
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
        }

        if (topStoreAdapter == null) topStoreAdapter = TopStoreAdapter(topStoresList)
        binding.topStoresRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = topStoreAdapter
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
        }

        if (topBrandAdapter == null) topBrandAdapter = TopBrandInvestmentAdapter(topBrandsList)
        binding.topBrandsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = topBrandAdapter
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
        }
    }

    /**
     * Registers this fragment for the pull gesture and sets the spinner's arrow colour, background
     * and size.
     */
    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeResources(R.color.black)
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white)
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT)
    }

    /**
     * The layout already shows its spinner when it calls this; marking the refresh as manual makes
     * completeRefreshOperation show "Updated" at the end.
     */
    override fun onRefresh() {
        if (!isViewDestroyed) {
            isManualRefresh = true
            loadAllData()
        }
    }

    /**
     * Posting to the layout's queue delays the call until the view has been attached, so setting
     * isRefreshing shows the spinner without a gesture. The flag is checked again inside because
     * the view can be destroyed before the posted action runs.
     */
    private fun loadInitialData() {
        if (!isViewDestroyed) {
            swipeRefreshLayout.post {
                if (!isViewDestroyed) {
                    isManualRefresh = false
                    swipeRefreshLayout.isRefreshing = true
                    loadAllData()
                }
            }
        }
    }

    /**
     * Each of the five loaders reports to completeRefreshOperation exactly once per call, whether
     * it succeeds, is cancelled or finds no signed-in user. If a loader throws before its request
     * is sent, the loaders after it are skipped, and checkRefreshComplete stops the spinner
     * directly.
     */
    private fun loadAllData() {
        if (isViewDestroyed) return

        refreshOperationsCount = 5
        completedOperations = 0

        try {
            loadCoinsData()
            loadProfileData()
            loadTopInfluencers()
            loadTopStores()
            loadTopBrands()
        } catch (e: Exception) {
            Log.e("HomeFragment", "Data loading error", e)
            checkRefreshComplete()
        }
    }

    /**
     * Reads users/<uid>/coins once and shows it as, for example, "120 Coins". Without a signed-in
     * user it only counts the operation as done.
     */
    private fun loadCoinsData() {
        if (isViewDestroyed) return

        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser?.uid != null) {
            FirebaseDatabase.getInstance().getReference("users/${currentUser.uid}/coins")
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        if (isViewDestroyed) return
                        try {
                            // A missing node gives null and shows "0 Coins"; a value that cannot
                            // convert to Int throws, is logged, and the operation is still counted
                            // after the catch.
                            val coins = snapshot.getValue(Int::class.java) ?: 0
                            tokenTextView.text = "$coins Coins"
                        } catch (e: Exception) {
                            Log.e("HomeFragment", "Coins display error", e)
                        }
                        completeRefreshOperation()
                    }
                    override fun onCancelled(error: DatabaseError) {
                        if (!isViewDestroyed) Log.e("HomeFragment", "Coins fetch failed: ${error.message}")
                        completeRefreshOperation()
                    }
                })
        } else {
            completeRefreshOperation()
        }
    }

    /**
     * Reads the whole user node once but uses only profileImage. A missing or empty URL leaves the
     * current icon unchanged.
     */
    private fun loadProfileData() {
        if (isViewDestroyed) return

        val currentUser = FirebaseAuth.getInstance().currentUser
        if (currentUser?.uid != null) {
            FirebaseDatabase.getInstance().getReference("users").child(currentUser.uid)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(snapshot: DataSnapshot) {
                        if (isViewDestroyed) return
                        try {
                            // requireContext throws once the fragment is detached, so the image is
                            // loaded only while the fragment is added.
                            if (snapshot.exists() && isAdded) {
                                val profileImageUrl = snapshot.child("profileImage").getValue(String::class.java)
                                if (!profileImageUrl.isNullOrEmpty()) {
                                    // Glide crops the image to a circle and loads it
                                    // asynchronously into the toolbar icon.
                                    Glide.with(requireContext()).load(profileImageUrl).circleCrop().into(profileIcon)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("HomeFragment", "Profile image load error", e)
                        }
                        completeRefreshOperation()
                    }
                    override fun onCancelled(error: DatabaseError) {
                        if (!isViewDestroyed) Log.e("HomeFragment", "Profile load failed: ${error.message}")
                        completeRefreshOperation()
                    }
                })
        } else {
            completeRefreshOperation()
        }
    }

    /**
     * Shortens a count with two decimals. Examples: 999 gives "999", 1500 gives "1.50k", 2345678
     * gives "2.35M". The format uses the default locale, so some devices show a comma as the
     * decimal separator. Negative values stay plain integers because they meet neither threshold.
     */
    private fun formatWithDecimal(value: Int): String {
        return when {
            value >= 1_000_000 -> "%.2fM".format(value / 1_000_000.0)
            value >= 1_000 -> "%.2fk".format(value / 1_000.0)
            else -> value.toString()
        }
    }

    /**
     * Reads the whole users node once and ranks users by dollarBalance. Example: balances 50,
     * 1200, 0 and 300 drop the 0, then order 1200 ("$1.20k earned", rank 1), 300 and 50.
     */
    private fun loadTopInfluencers() {
        if (isViewDestroyed) return

        FirebaseDatabase.getInstance().getReference().child("users")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (isViewDestroyed) return
                    try {
                        val tempInfluencers = mutableListOf<Influencer>()

                        for (userSnapshot in snapshot.children) {
                            val earnings = userSnapshot.child("dollarBalance").getValue(Int::class.java) ?: 0
                            // Users with zero or missing balance are left out; the continue on the
                            // next line also skips users with a balance but no username.
                            if (earnings > 0) {
                                val name = userSnapshot.child("username").getValue(String::class.java) ?: continue
                                val imageUrl = userSnapshot.child("profileImage").getValue(String::class.java) ?: ""

                                tempInfluencers.add(
                                    Influencer(
                                        name = name,
                                        profileImage = imageUrl,
                                        earnings = "$${formatWithDecimal(earnings)} earned",
                                        earningValue = earnings
                                    )
                                )
                            }
                        }

                        // sortedByDescending is stable, so users with equal earnings keep the
                        // order the snapshot lists them in; take(5) keeps at most five, and ranks
                        // start at 1.
                        val sorted = tempInfluencers
                            .sortedByDescending { it.earningValue }
                            .take(5)
                            .mapIndexed { index, influencer ->
                                influencer.copy(rank = index + 1)
                            }

                        // The list object passed to the adapter is kept. updateList replaces its
                        // contents and the adapter's snapshot that onResume restores.
                        topInfluencerAdapter?.updateList(sorted)

                    } catch (e: Exception) {
                        Log.e("HomeFragment", "Influencer load error", e)
                        // The failure is logged and shown, and the operation is still counted on
                        // the line after the catch.
                        if (!isViewDestroyed) showSnackbar("Failed to load influencers")
                    }
                    completeRefreshOperation()
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!isViewDestroyed) {
                        Log.e("HomeFragment", "Influencer load failed: ${error.message}")
                        showSnackbar("Failed to load top influencers")
                    }
                    completeRefreshOperation()
                }
            })
    }

    /**
     * Reads the whole "Stores" node once and ranks stores with likes above zero by likes. For
     * example, 2500 likes gives the tagline "2.50k Likes".
     */
    private fun loadTopStores() {
        if (isViewDestroyed) return

        FirebaseDatabase.getInstance().getReference().child("Stores")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (isViewDestroyed) return
                    try {
                        val tempStores = mutableListOf<TopStore>()

                        for (storeSnapshot in snapshot.children) {
                            val likes = storeSnapshot.child("likes").getValue(Int::class.java) ?: 0
                            if (likes > 0) {
                                val name = storeSnapshot.child("storeName").getValue(String::class.java) ?: continue
                                // The logo URL sits one level deeper, under logoUrl/imageUrl; when
                                // it is missing an empty string is stored.
                                val logoUrl = storeSnapshot.child("logoUrl").child("imageUrl").getValue(String::class.java) ?: ""

                                tempStores.add(
                                    TopStore(
                                        name = name,
                                        logoUrl = logoUrl,
                                        tagline = "${formatWithDecimal(likes)} Likes",
                                        likesValue = likes
                                    )
                                )
                            }
                        }

                        // Same ranking rule as the influencers: descending, at most five, ranks
                        // from 1.
                        val sorted = tempStores
                            .sortedByDescending { it.likesValue }
                            .take(5)
                            .mapIndexed { index, store ->
                                store.copy(rank = index + 1)
                            }

                        topStoreAdapter?.updateList(sorted)

                    } catch (e: Exception) {
                        Log.e("HomeFragment", "Stores load error", e)
                        if (!isViewDestroyed) showSnackbar("Failed to load stores")
                    }
                    completeRefreshOperation()
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!isViewDestroyed) {
                        Log.e("HomeFragment", "Stores load failed: ${error.message}")
                        showSnackbar("Failed to load top stores")
                    }
                    completeRefreshOperation()
                }
            })
    }

    /**
     * Reads the users node again, separately from the influencer load, and ranks users by
     * investment2. The profile image serves as the logo. For example, 750 gives "$750" and 12000
     * gives "$12.00k".
     */
    private fun loadTopBrands() {
        if (isViewDestroyed) return

        FirebaseDatabase.getInstance().getReference().child("users")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (isViewDestroyed) return
                    try {
                        val tempBrands = mutableListOf<BrandInvestment>()

                        for (userSnapshot in snapshot.children) {
                            val investment = userSnapshot.child("investment2").getValue(Int::class.java) ?: 0
                            if (investment > 0) {
                                val name = userSnapshot.child("username").getValue(String::class.java) ?: continue
                                val imageUrl = userSnapshot.child("profileImage").getValue(String::class.java) ?: ""

                                tempBrands.add(
                                    BrandInvestment(
                                        name = name,
                                        logoUrl = imageUrl,
                                        investment = "$${formatWithDecimal(investment)}",
                                        investmentValue = investment
                                    )
                                )
                            }
                        }

                        // Ties keep snapshot order; at most five entries get ranks 1 to 5.
                        val sorted = tempBrands
                            .sortedByDescending { it.investmentValue }
                            .take(5)
                            .mapIndexed { index, brand ->
                                brand.copy(rank = index + 1)
                            }

                        topBrandAdapter?.updateList(sorted)

                    } catch (e: Exception) {
                        Log.e("HomeFragment", "Brands load error", e)
                        if (!isViewDestroyed) showSnackbar("Failed to load brands")
                    }
                    completeRefreshOperation()
                }
                override fun onCancelled(error: DatabaseError) {
                    if (!isViewDestroyed) {
                        Log.e("HomeFragment", "Brands load failed: ${error.message}")
                        showSnackbar("Failed to load top brands")
                    }
                    completeRefreshOperation()
                }
            })
    }

    /**
     * Builds the carousel from eight bundled drawables. TabLayoutMediator creates one dot per page
     * and keeps the selected dot in step with the pager. The first automatic step is scheduled
     * scrollDelay later.
     */
    private fun setupBannerCarousel() {
        if (isViewDestroyed) return
        try {
            val bannerImages = listOf(
                R.drawable.banner_4,
                R.drawable.banner_5,
                R.drawable.banner_6,
                R.drawable.banner_8,
                R.drawable.banner_9,
                R.drawable.banner_10,
                R.drawable.banner_11,
                R.drawable.banner_13
            )
            bannerAdapter = BannerAdapter(requireContext(), bannerImages)
            bannerViewPager.adapter = bannerAdapter
            // Tab views are made non-clickable, so the dots only show position and tapping them
            // does not change the page.
            val configureTabStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, _ ->
                tab.view.setClickable(false)
            }
            TabLayoutMediator(bannerDotsIndicator, bannerViewPager, configureTabStrategy).attach()
            // onDestroyView cleared any earlier chain, so after a view recreation only this new
            // chain runs.
            autoScrollHandler.postDelayed(scrollRunnable, scrollDelay)
        } catch (e: Exception) {
            Log.e("HomeFragment", "Banner setup error", e)
            showErrorSnackbar("Failed to setup banner carousel")
        }
    }

    /**
     * Advances one page and reposts itself. Example with 8 banners: from page 7 the next index is
     * (7 + 1) % 8 = 0, so it wraps to the first. Once the view is destroyed or the adapter is
     * empty the chain stops reposting, and only setupBannerCarousel starts it again.
     */
    private val scrollRunnable = object : Runnable {
        override fun run() {
            if (!isViewDestroyed && bannerAdapter.itemCount > 0) {
                currentPage = (currentPage + 1) % bannerAdapter.itemCount
                try {
                    bannerViewPager.setCurrentItem(currentPage, true)
                } catch (e: Exception) {
                    Log.e("HomeFragment", "Banner scroll error", e)
                }
                // Reposting at the end makes this a repeating timer with scrollDelay between
                // steps.
                autoScrollHandler.postDelayed(this, scrollDelay)
            }
        }
    }

    /**
     * Keeps two persistent listeners on users/<uid>/earning and users/<uid>/dollarBalance. The
     * icon turns green when either current value exceeds its stored baseline, and the wallet click
     * saves both current values as the baselines. Example: baseline earning 100, server sends 150,
     * icon turns green; a click saves 150 and clears it; a later 120 lowers the baseline to 120
     * and stays normal; then 130 turns it green.
     */
    private fun setupWalletIndicator() {
        if (isViewDestroyed) return

        val currentUser = FirebaseAuth.getInstance().currentUser ?: return
        val uid = currentUser.uid

        val earningRef = FirebaseDatabase.getInstance().getReference("users/$uid/earning")
        val dollarBalanceRef = FirebaseDatabase.getInstance().getReference("users/$uid/dollarBalance")

        // COLOR UPDATE FUNCTION
        val updateWalletColor = {
            val baselineEarning = sharedPref.getInt("baseline_earning", 0)
            val baselineDollarBalance = sharedPref.getInt("baseline_dollar_balance", 0)

            // SIMPLE CHECK: Koi bhi value increase hui toh GREEN
            val hasNewEarning = currentEarning > baselineEarning
            val hasNewDollarBalance = currentDollarBalance > baselineDollarBalance
            val isNewTransaction = hasNewEarning || hasNewDollarBalance

            Log.d("WalletDebug", "UpdateColor - CurrentEarning: $currentEarning, BaselineEarning: $baselineEarning, HasNew: $hasNewEarning")
            Log.d("WalletDebug", "UpdateColor - CurrentDollar: $currentDollarBalance, BaselineDollar: $baselineDollarBalance, HasNew: $hasNewDollarBalance")

            if (isAdded && !isViewDestroyed) {
                // runOnUiThread runs the block at once when already on the UI thread and posts it
                // otherwise; the check inside is repeated for the posted case.
                requireActivity().runOnUiThread {
                    if (!isViewDestroyed) {
                        // SRC_IN paints green over the icon's own shape, replacing its colours.
                        if (isNewTransaction) {
                            // Koi bhi value increase hui = GREEN
                            binding.walletIcon.setColorFilter(
                                ContextCompat.getColor(requireContext(), android.R.color.holo_green_dark),
                                PorterDuff.Mode.SRC_IN
                            )
                            Log.d("WalletDebug", "\u2705 WALLET GREEN")
                        } else {
                            // Normal State
                            binding.walletIcon.clearColorFilter()
                            Log.d("WalletDebug", "\ud83d\udd35 WALLET NORMAL")
                        }
                    }
                }
            }
        }

        // EARNING LISTENER
        val earningListener = object : ValueEventListener {
            // Fires once with the current value on registration and again on every change until
            // onDestroyView removes it.
            override fun onDataChange(snapshot: DataSnapshot) {
                if (isViewDestroyed || !isAdded) return
                try {
                    // A missing node is read as 0, which also lowers the baseline to 0 when the
                    // baseline was higher.
                    val newEarning = snapshot.getValue(Int::class.java) ?: 0
                    val baselineEarning = sharedPref.getInt("baseline_earning", 0)

                    // AUTO UPDATE BASELINE IF NEW VALUE IS LOWER
                    if (newEarning < baselineEarning) {
                        // Lowering the baseline when the server value falls means a later rise is
                        // measured from the new low instead of the old high.
                        sharedPref.edit().putInt("baseline_earning", newEarning).apply()
                        Log.d("WalletDebug", "Earning Baseline Updated to: $newEarning")
                    }

                    // The field must be updated before updateWalletColor, which reads it rather
                    // than the local value.
                    currentEarning = newEarning
                    Log.d("WalletDebug", "Earning Updated: $currentEarning")
                    updateWalletColor() // Har update pe check karein
                } catch (e: Exception) {
                    Log.e("HomeFragment", "Earning indicator error", e)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                if (!isViewDestroyed) Log.e("HomeFragment", "Earning load failed: ${error.message}")
            }
        }

        // DOLLAR BALANCE LISTENER
        val dollarBalanceListener = object : ValueEventListener {
            // Mirrors the earning listener for dollarBalance, against the baseline_dollar_balance
            // key.
            override fun onDataChange(snapshot: DataSnapshot) {
                if (isViewDestroyed || !isAdded) return
                try {
                    val dollarBalance = snapshot.getValue(Int::class.java) ?: 0
                    val baselineDollarBalance = sharedPref.getInt("baseline_dollar_balance", 0)

                    // AUTO UPDATE BASELINE IF NEW VALUE IS LOWER
                    if (dollarBalance < baselineDollarBalance) {
                        // Same lowering rule as for earnings, so a drop in balance does not hide a
                        // later rise.
                        sharedPref.edit().putInt("baseline_dollar_balance", dollarBalance).apply()
                        Log.d("WalletDebug", "Dollar Baseline Updated to: $dollarBalance")
                    }

                    // Stored before the colour check, which compares this field with the stored
                    // baseline.
                    currentDollarBalance = dollarBalance
                    Log.d("WalletDebug", "DollarBalance Updated: $currentDollarBalance")
                    updateWalletColor() // Har update pe check karein
                } catch (e: Exception) {
                    Log.e("HomeFragment", "Dollar balance indicator error", e)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                if (!isViewDestroyed) Log.e("HomeFragment", "Dollar balance load failed: ${error.message}")
            }
        }

        // Both listeners are recorded in firebaseListeners so onDestroyView detaches them; without
        // that they would keep firing after the view is gone.
        earningRef.addValueEventListener(earningListener)
        dollarBalanceRef.addValueEventListener(dollarBalanceListener)
        firebaseListeners.add(earningListener)
        firebaseListeners.add(dollarBalanceListener)
    }

    /**
     * Keeps a persistent listener on chatList/<uid>, whose child keys are the other users. For
     * each key it reads that conversation once, and after the last answer the badge shows users
     * with unread messages minus the stored last-seen count. Example: 4 conversations, 3 with
     * unread and last seen 1 give "2"; if unread later drops to 2 while last seen is 3, the stored
     * count is lowered to 2 and the badge hides.
     */
    private fun setupChatBadge() {
        if (isViewDestroyed) return

        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val chatListRef = FirebaseDatabase.getInstance().getReference("chatList").child(currentUserId)

        val chatListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (isViewDestroyed || !isAdded) return
                try {
                    val usersWithUnreadMessages = mutableSetOf<String>()
                    // The tally below is complete when processedCount reaches this total.
                    val totalUsersCount = snapshot.childrenCount.toInt()

                    // With no conversations no per-user read would run, so the completion check
                    // below would never fire; the badge is hidden here instead.
                    if (totalUsersCount == 0) {
                        if (isAdded && !isViewDestroyed) {
                            requireActivity().runOnUiThread {
                                if (!isViewDestroyed) binding.chatBadgeCount.visibility = View.GONE
                            }
                        }
                        return
                    }

                    // Local to this callback, so each snapshot gets its own tally even if an
                    // earlier one is still waiting for answers.
                    var processedCount = 0

                    for (userSnap in snapshot.children) {
                        val otherUserId = userSnap.key ?: continue
                        // Each answer arrives asynchronously in its own single-value callback; the
                        // set and counter captured here collect them.
                        checkUserUnreadMessages(currentUserId, otherUserId) { hasUnread ->
                            processedCount++
                            if (hasUnread) {
                                usersWithUnreadMessages.add(otherUserId)
                            }

                            // Only the last answer to arrive computes the badge, whatever order
                            // the answers came in.
                            if (processedCount == totalUsersCount) {
                                val totalUsersWithUnreadCount = usersWithUnreadMessages.size
                                var lastSeenChatCount = sharedPref.getInt("last_seen_chat_count", 0)

                                // Keeps the stored count from exceeding the current unread total,
                                // so the difference below is never negative.
                                if (lastSeenChatCount > totalUsersWithUnreadCount) {
                                    sharedPref.edit().putInt("last_seen_chat_count", totalUsersWithUnreadCount).apply()
                                    lastSeenChatCount = totalUsersWithUnreadCount
                                }

                                val displayBadgeCount = totalUsersWithUnreadCount - lastSeenChatCount

                                if (isAdded && !isViewDestroyed) {
                                    requireActivity().runOnUiThread {
                                        if (!isViewDestroyed) {
                                            binding.chatBadgeCount.apply {
                                                // Counts above 99 display as "99+"; zero hides the
                                                // badge.
                                                text = if (displayBadgeCount > 99) "99+" else displayBadgeCount.toString()
                                                visibility = if (displayBadgeCount > 0) View.VISIBLE else View.GONE
                                            }
                                        }
                                    }
                                }

                                Log.d("ChatBadge", "Total Users with Unread: $totalUsersWithUnreadCount, Display Count: $displayBadgeCount")
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("HomeFragment", "Chat badge update error", e)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                if (!isViewDestroyed) Log.e("HomeFragment", "Chat badge load failed: ${error.message}")
            }
        }
        chatListRef.addValueEventListener(chatListener)
        firebaseListeners.add(chatListener)
    }

    /**
     * Reads every message of one conversation once. The callback gets true if any message was not
     * sent by the current user and is not marked seen; any() stops at the first match. A cancelled
     * read reports false, so the caller's tally still completes.
     */
    private fun checkUserUnreadMessages(currentUserId: String, otherUserId: String, callback: (Boolean) -> Unit) {
        val chatRef = FirebaseDatabase.getInstance().getReference("chats").child(currentUserId).child(otherUserId)
        chatRef.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val hasUnread = snapshot.children.any { messageSnap ->
                    val isSeen = messageSnap.child("isSeen").getValue(Boolean::class.java) ?: false
                    val senderId = messageSnap.child("senderId").getValue(String::class.java)
                    // A message with no senderId is treated as coming from the other user.
                    senderId != currentUserId && !isSeen
                }
                callback(hasUnread)
            }
            override fun onCancelled(error: DatabaseError) { callback(false) }
        })
    }

    /**
     * Keeps a persistent listener on notifications/<uid> and shows the total child count minus the
     * stored last-seen count. Example: 10 notifications and last seen 7 give "3". When deletions
     * make the total smaller than the stored count, the stored count is lowered to the total so
     * the badge shows 0 and hides.
     */
    private fun setupNotificationsBadge() {
        if (isViewDestroyed) return

        val currentUserId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val notificationsRef = FirebaseDatabase.getInstance().getReference("notifications").child(currentUserId)

        val notificationListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (isViewDestroyed || !isAdded) return
                try {
                    val totalNotificationsCount = snapshot.childrenCount.toInt()
                    var lastSeenNotificationCount = sharedPref.getInt("last_seen_notification_count", 0)

                    if (lastSeenNotificationCount > totalNotificationsCount) {
                        sharedPref.edit().putInt("last_seen_notification_count", totalNotificationsCount).apply()
                        lastSeenNotificationCount = totalNotificationsCount
                    }

                    // Not capped, unlike the chat badge, so large counts show in full.
                    val unseenCount = totalNotificationsCount - lastSeenNotificationCount

                    if (isAdded && !isViewDestroyed) {
                        requireActivity().runOnUiThread {
                            if (!isViewDestroyed) {
                                binding.notificationBadgeCount.apply {
                                    text = unseenCount.toString()
                                    visibility = if (unseenCount > 0) View.VISIBLE else View.GONE
                                }
                            }
                        }
                    }

                    Log.d("NotificationBadge", "Total: $totalNotificationsCount, LastSeen: $lastSeenNotificationCount, Unread: $unseenCount")
                } catch (e: Exception) {
                    Log.e("HomeFragment", "Notifications badge update error", e)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                if (!isViewDestroyed) Log.e("HomeFragment", "Notifications badge load failed: ${error.message}")
            }
        }
        notificationsRef.addValueEventListener(notificationListener)
        firebaseListeners.add(notificationListener)
    }

    /**
     * Counts children under payments/influencer/<uid> and payments/brand/<uid> with two persistent
     * listeners and turns the work-status icon green when their sum exceeds last_payments_count.
     * Example: 2 + 3 = 5 against a stored 4 is green; a click stores 5 and clears it. The stored
     * value is never lowered here, so after the total falls to 3 the icon stays clear until the
     * sum passes 5.
     */
    private fun setupWorkStatusIndicator() {
        if (isViewDestroyed) return

        val currentUser = FirebaseAuth.getInstance().currentUser ?: return
        val uid = currentUser.uid

        val influencerPaymentsRef = FirebaseDatabase.getInstance().getReference("payments/influencer/$uid")
        val brandPaymentsRef = FirebaseDatabase.getInstance().getReference("payments/brand/$uid")

        // Locals captured by both listeners, the colour lambda and the click handler; each view
        // creation starts them at 0 until the first callbacks arrive.
        var influencerPaymentsCount = 0
        var brandPaymentsCount = 0

        val updateWorkStatusIndicator = {
            val totalPayments = influencerPaymentsCount + brandPaymentsCount
            val lastSeenPaymentsCount = sharedPref.getInt("last_payments_count", 0)

            if (isAdded && !isViewDestroyed) {
                // The check repeats inside because a posted block may run after the view is
                // destroyed.
                requireActivity().runOnUiThread {
                    if (!isViewDestroyed) {
                        if (totalPayments > lastSeenPaymentsCount) {
                            binding.workStatus.setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.holo_green_dark), PorterDuff.Mode.SRC_IN)
                        } else {
                            binding.workStatus.clearColorFilter()
                        }
                    }
                }
            }
        }

        val influencerListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (isViewDestroyed || !isAdded) return
                try {
                    // Only the number of children is used, not their contents.
                    influencerPaymentsCount = snapshot.childrenCount.toInt()
                    updateWorkStatusIndicator()
                } catch (e: Exception) {
                    Log.e("HomeFragment", "Influencer payments count error", e)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                if (!isViewDestroyed) Log.e("HomeFragment", "Influencer payments load failed: ${error.message}")
            }
        }

        val brandListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (isViewDestroyed || !isAdded) return
                try {
                    // Each listener updates its own half of the sum and then recomputes the colour
                    // from both.
                    brandPaymentsCount = snapshot.childrenCount.toInt()
                    updateWorkStatusIndicator()
                } catch (e: Exception) {
                    Log.e("HomeFragment", "Brand payments count error", e)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                if (!isViewDestroyed) Log.e("HomeFragment", "Brand payments load failed: ${error.message}")
            }
        }

        // Recorded in firebaseListeners below so onDestroyView can detach both.
        influencerPaymentsRef.addValueEventListener(influencerListener)
        brandPaymentsRef.addValueEventListener(brandListener)

        firebaseListeners.add(influencerListener)
        firebaseListeners.add(brandListener)

        // Saves the sum seen at click time, so only payments added after this click can turn the
        // icon green again.
        binding.workStatus.setOnClickListener {
            binding.workStatus.clearColorFilter()

            val totalPaymentsCount = influencerPaymentsCount + brandPaymentsCount
            sharedPref.edit().putInt("last_payments_count", totalPaymentsCount).apply()

            findNavController().navigate(R.id.action_homeFragment_to_workSubmissionFragment)
        }
    }

    /**
     * Listens to the shared "announcements" node, not a per-user one, and turns the icon green
     * when its child count exceeds the stored last-seen count. The stored count is not lowered
     * when announcements are removed.
     */
    private fun setupAnnouncementIndicator() {
        if (isViewDestroyed) return

        val announcementsRef = FirebaseDatabase.getInstance().getReference("announcements")

        val announcementListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (isViewDestroyed || !isAdded) return
                try {
                    val totalAnnouncementsCount = snapshot.childrenCount.toInt()
                    val lastSeenCount = sharedPref.getInt("last_seen_announcements_count", 0)

                    Log.d("AnnounceDebug", "Total: $totalAnnouncementsCount, LastSeen: $lastSeenCount")

                    if (isAdded && !isViewDestroyed) {
                        requireActivity().runOnUiThread {
                            if (!isViewDestroyed) {
                                // Compares counts only, so removing one announcement and adding
                                // another leaves the total unchanged and the icon stays normal.
                                if (totalAnnouncementsCount > lastSeenCount) {
                                    binding.announce.setColorFilter(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            android.R.color.holo_green_dark
                                        ),
                                        PorterDuff.Mode.SRC_IN
                                    )
                                    Log.d("AnnounceDebug", "\u2705 ANNOUNCE ICON GREEN")
                                } else {
                                    binding.announce.clearColorFilter()
                                    Log.d("AnnounceDebug", "\ud83d\udd35 ANNOUNCE ICON NORMAL")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("HomeFragment", "Announcement indicator error", e)
                }
            }
            override fun onCancelled(error: DatabaseError) {
                if (!isViewDestroyed) Log.e("HomeFragment", "Announcement load failed: ${error.message}")
            }
        }

        announcementsRef.addValueEventListener(announcementListener)
        firebaseListeners.add(announcementListener)

        // Clears the tint at once, then saves the count from a separate single read. Navigation
        // does not wait, so the saved number is whatever the server holds when that read returns.
        binding.announce.setOnClickListener {
            binding.announce.clearColorFilter()

            val announcementsRef = FirebaseDatabase.getInstance().getReference("announcements")
            // A single-value listener removes itself after one callback, so it is not added to
            // firebaseListeners; it touches only preferences, not views.
            announcementsRef.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val totalAnnouncementsCount = snapshot.childrenCount.toInt()
                    sharedPref.edit().putInt("last_seen_announcements_count", totalAnnouncementsCount).apply()
                    Log.d("AnnounceDebug", "Saved last seen count: $totalAnnouncementsCount")
                }
                override fun onCancelled(error: DatabaseError) {}
            })

            findNavController().navigate(R.id.action_homeFragment_to_userAnnouncementFragment)
        }
    }

    /**
     * Registers every click that leaves the home screen. The chat and notification handlers add
     * the displayed badge number to the stored last-seen count, so the next listener computation
     * gives 0. Example: 5 unread chat users, stored 2, badge "3": a click stores 5 and 5 − 5 = 0.
     */
    private fun setupClickListeners() {
        if (isViewDestroyed) return

        binding.chatIcon.setOnClickListener {
            val currentBadgeCount = binding.chatBadgeCount.text.toString().toIntOrNull() ?: 0
            val lastSeenCount = sharedPref.getInt("last_seen_chat_count", 0)
            val newLastSeenCount = lastSeenCount + currentBadgeCount
            sharedPref.edit().putInt("last_seen_chat_count", newLastSeenCount).apply()

            binding.chatBadgeCount.visibility = View.GONE
            findNavController().navigate(R.id.action_homeFragment_to_chatListFragment)
            Log.d("ChatClick", "Setting last seen chat to: $newLastSeenCount")
        }

        binding.notificationIcon.setOnClickListener {
            val currentBadgeCount = binding.notificationBadgeCount.text.toString().toIntOrNull() ?: 0
            val lastSeenCount = sharedPref.getInt("last_seen_notification_count", 0)
            val newLastSeenCount = lastSeenCount + currentBadgeCount
            sharedPref.edit().putInt("last_seen_notification_count", newLastSeenCount).apply()

            binding.notificationBadgeCount.visibility = View.GONE
            findNavController().navigate(R.id.action_homeFragment_to_notificationFragment)
            Log.d("NotificationClick", "Setting last seen to: $newLastSeenCount")
        }

        // Saves the current live values as the baselines, so the icon turns green again only when
        // either value rises above what was seen now.
        binding.walletIcon.setOnClickListener {
            Log.d("WalletDebug", "Click - Saving: Earning=$currentEarning, Dollar=$currentDollarBalance")

            sharedPref.edit()
                .putInt("baseline_earning", currentEarning)
                .putInt("baseline_dollar_balance", currentDollarBalance)
                .apply()

            binding.walletIcon.clearColorFilter()
            Log.d("WalletDebug", "\ud83d\udd35 WALLET CLEARED AFTER CLICK")

            findNavController().navigate(R.id.action_homeFragment_to_walletFragment)
        }

        binding.profileIcon.setOnClickListener {
            // The bottom sheet is shown through the activity's fragment manager under the tag
            // "ProfileBottomSheet".
            val bottomSheet = BottomSheetProfileFragment()
            bottomSheet.show(requireActivity().supportFragmentManager, "ProfileBottomSheet")
        }

        binding.ExploreBadges.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_allBadgesFragment) }
        binding.tokenIcon.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_coinTradingFragment) }
        binding.cardExploreCampaign.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_pendingInfluencerFragment) }
        binding.cardMyEarnings.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_buyCoinsFragment) }
        binding.cardDailyTasks.setOnClickListener { findNavController().navigate(R.id.DailyRewardfragment) }
        binding.cardPostCampaign.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_postCampaignFragment) }
        binding.cardMyCampaigns.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_brandMyCampaignFragment) }
        binding.cardHireInfluencer.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_shopListFragment) }
        binding.btnCheckStatus.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_createOfferFragment) }
        binding.ExploreOffers.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_hireInfluencerFragment) }
        binding.btnUploadContent.setOnClickListener { findNavController().navigate(R.id.action_homeFragment_to_leaderBoardFragment) }

        // The listener is set on the activity's bottom bar, replacing any listener set earlier;
        // each view creation sets it again. Returning true marks the tapped item as selected, and
        // unknown items return false.
        val bottomNav = activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNav?.setOnItemSelectedListener {
            when(it.itemId){
                R.id.nav_home -> { findNavController().navigate(R.id.homeFragment); true }
                R.id.nav_campaign -> { findNavController().navigate(R.id.categoryFragment); true }
                R.id.nav_tasks -> { findNavController().navigate(R.id.taskFragment); true }
                R.id.nav_earnings -> { findNavController().navigate(R.id.earningsFragment); true }
                R.id.nav_profile -> { findNavController().navigate(R.id.profileFragment); true }
                else -> false
            }
        }
    }

    /**
     * Counts one finished load. With refreshOperationsCount 5, the fifth call stops the spinner
     * and, for a swipe refresh, shows "Updated". The >= comparison means calls beyond the fifth
     * run the same stop again.
     */
    private fun completeRefreshOperation() {
        if (isViewDestroyed) return

        completedOperations++

        if (completedOperations >= refreshOperationsCount) {
            if (isAdded && !isViewDestroyed) {
                requireActivity().runOnUiThread {
                    if (!isViewDestroyed) {
                        swipeRefreshLayout.isRefreshing = false
                        if (isManualRefresh) showRefreshCompleteFeedback()
                    }
                }
            }
        }
    }

    /**
     * Used only after a swipe-started refresh, on the final counted load.
     */
    private fun showRefreshCompleteFeedback() {
        if (isViewDestroyed || !isAdded) return
        showSnackbar("Updated")
    }

    /**
     * Fallback for a load that threw before sending its request: it stops the spinner only if it
     * is still showing, without waiting for the count.
     */
    private fun checkRefreshComplete() {
        if (isViewDestroyed) return

        if (swipeRefreshLayout.isRefreshing && isAdded && !isViewDestroyed) {
            requireActivity().runOnUiThread {
                if (!isViewDestroyed) {
                    swipeRefreshLayout.isRefreshing = false
                    if (isManualRefresh) showSnackbar("Updated")
                }
            }
        }
    }

    /**
     * Short teal snackbar anchored above the bottom navigation bar so it does not cover it; when
     * the activity has no such bar the anchor is null and the snackbar uses its default position.
     * Errors while building it are only logged.
     */
    private fun showSnackbar(message: String) {
        if (isViewDestroyed || !isAdded) return

        try {
            val snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply {
                setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.teal_200))
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            snackbar.anchorView = activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)
            snackbar.show()
        } catch (e: Exception) {
            Log.e("HomeFragment", "Snackbar error", e)
        }
    }

    /**
     * Long red variant used for setup failures, anchored the same way.
     */
    private fun showErrorSnackbar(message: String) {
        if (isViewDestroyed || !isAdded) return

        try {
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).apply {
                setBackgroundTint(ContextCompat.getColor(requireContext(), R.color.red))
                setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                anchorView = activity?.findViewById<BottomNavigationView>(R.id.bottom_navigation)
                show()
            }
        } catch (e: Exception) {
            Log.e("HomeFragment", "Error snackbar failed", e)
        }
    }

    /**
     * No network read: each adapter puts back the list it saved during its last updateList, as
     * described at the influencer update.
     */
    private fun restoreAllData() {
        topInfluencerAdapter?.restoreOriginalList()
        topBrandAdapter?.restoreOriginalList()
        topStoreAdapter?.restoreOriginalList()
    }



    /**
     * The first resume after each view creation runs a full load; later resumes, such as returning
     * from another activity, only restore the adapters. The flag is cleared afterwards so only
     * that first resume reloads.
     */
    override fun onResume() {
        super.onResume()
        isNotificationClicked = false

        if (!isFirstLoad) {
            isManualRefresh = false
            restoreAllData()
        } else {
            isManualRefresh = false
            loadAllData()
        }

        isFirstLoad = false
    }

    /**
     * The flag is set first so any callback arriving during teardown returns before it can touch
     * the binding that is nulled below.
     */
    override fun onDestroyView() {
        isViewDestroyed = true
        // Passing null removes every pending callback and message, which stops the banner timer.
        autoScrollHandler.removeCallbacksAndMessages(null)

        // Uses the uid captured at view creation rather than the current user, so the references
        // match those the listeners were added to.
        val uid = listenerUid

        if (uid != null) {
            try {
                val chatListRef = FirebaseDatabase.getInstance().getReference("chatList").child(uid)
                val notificationsRef = FirebaseDatabase.getInstance().getReference("notifications").child(uid)
                val earningRef = FirebaseDatabase.getInstance().getReference("users/$uid/earning")
                val dollarBalanceRef = FirebaseDatabase.getInstance().getReference("users/$uid/dollarBalance")
                val influencerPaymentsRef = FirebaseDatabase.getInstance().getReference("payments/influencer/$uid")
                val brandPaymentsRef = FirebaseDatabase.getInstance().getReference("payments/brand/$uid")
                val announcementsRef = FirebaseDatabase.getInstance().getReference("announcements")

                // The list does not record which reference each listener was added to, so every
                // listener is passed to every reference.
                firebaseListeners.forEach { listener ->
                    try {
                        chatListRef.removeEventListener(listener)
                        notificationsRef.removeEventListener(listener)
                        earningRef.removeEventListener(listener)
                        dollarBalanceRef.removeEventListener(listener)
                        influencerPaymentsRef.removeEventListener(listener)
                        brandPaymentsRef.removeEventListener(listener)
                        announcementsRef.removeEventListener(listener) // announcement listener hatao
                    } catch (e: Exception) {
                        Log.e("HomeFragment", "Error removing listener", e)
                    }
                }
                // Emptied so the next view starts with a fresh list and old listeners are not
                // removed twice.
                firebaseListeners.clear()
            } catch (e: Exception) {
                Log.e("HomeFragment", "Error cleaning up listeners", e)
            }
        }

        // Nulled before super.onDestroyView so the fragment no longer holds the old view
        // hierarchy; any later read of binding throws.
        _binding = null
        super.onDestroyView()
    }
}
