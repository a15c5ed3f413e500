package com.dalrovan.c

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase

/**
 * Main activity hosting the navigation graph and the bottom navigation bar.
 *
 * @property navController The navigation controller for fragment navigation
 * @property bottomNav The bottom navigation view for main navigation
 * @property auth Firebase Auth instance for authentication
 * @property database Firebase Database instance for real-time database operations
 *
 * Features:
 * - Navigation with Navigation Architecture Component
 * - Firebase authentication and database instances
 * - Notification handling for influencer profiles
 */
class MainActivity : AppCompatActivity() {

    // Navigation controller for fragment navigation
    private lateinit var navController: NavController

    // Bottom navigation view for main navigation
    private lateinit var bottomNav: BottomNavigationView

    // Firebase Auth instance for authentication
    private lateinit var auth: FirebaseAuth

    // Firebase Database instance for real-time database operations
    private lateinit var database: FirebaseDatabase

    companion object {
        private const val TAG = "MainActivity"
    }

    /**
     * Initializes the main activity and sets up core components
     * @param savedInstanceState Bundle containing saved instance state
     *
     * Steps:
     * 1. Sets theme before super.onCreate() for proper theme application
     * 2. Sets content view to inflate layout
     * 3. Initializes Firebase components
     * 4. Sets up navigation components
     * 5. Configures navigation listeners
     * 6. Sets up back press handling
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set theme before super.onCreate() for proper theme application
        setTheme(ThemeUtils.getTheme(this))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Log.d(TAG, "MainActivity created")

        // Initialize Firebase
        auth = FirebaseAuth.getInstance()
        database = FirebaseDatabase.getInstance()

        // Setup Navigation with NavController
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                // The safe cast turns a missing or wrongly typed nav_host_fragment into an
                // immediate, named failure at startup, because every later step relies on
                // navController being set.
                as? NavHostFragment ?: throw IllegalStateException("NavHostFragment not found")
        navController = navHostFragment.navController
        
        // Initialize bottom navigation
        bottomNav = findViewById(R.id.bottom_navigation)
        // This also installs an item-selected listener, which the one in setupNavigationListeners
        // replaces because it is set afterwards. The destination listener added here, which keeps
        // the checked item in step, stays.
        NavigationUI.setupWithNavController(bottomNav, navController)

        // Setup navigation listeners
        setupNavigationListeners()

        // Setup back press handler
        setupBackPressHandler()

        // A tapped notification can also start this activity fresh.
        if (savedInstanceState == null) handleNotificationIntent(intent)

        Log.d(TAG, "App started successfully - No location permissions required")
    }

    /**
     * Handles resume events for the activity lifecycle
     *
     * This method is called when the activity resumes after being paused.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "MainActivity resumed")
    }

    /**
     * Sets up navigation listeners for bottom navigation and fragment changes
     *
     * Configures:
     * 1. Destination change listener for visibility control
     * 2. Item selection listener for bottom navigation clicks
     * 3. Back stack clearing and single top launching when navigating home
     */
    private fun setupNavigationListeners() {
        // Handle destination changes for UI state management
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                // These five ids also appear in the back handler and navigateToHome. A tab added
                // to the bar must be added in all three places, or the bar hides on it and back
                // pops instead of closing.
                R.id.homeFragment, R.id.taskFragment, R.id.profileFragment, R.id.earningsFragment, R.id.categoryFragment -> {
                    bottomNav.visibility = View.VISIBLE
                }
                else -> bottomNav.visibility = View.GONE
            }
        }

        // Handle bottom navigation item selection with enhanced back stack management
        bottomNav.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Popping up to the start destination inclusively, then navigating with single
                // top, leaves one fresh home entry on the stack whatever path led here.
                // The menu's item ids are nav_* (as in HomeFragment's listener), not destination ids.
                R.id.nav_home -> {
                    // Clear the entire back stack and navigate to home
                    navController.navigate(R.id.homeFragment, null, NavOptions.Builder()
                        .setPopUpTo(navController.graph.startDestinationId, inclusive = true)
                        .setLaunchSingleTop(true)
                        .build())
                    // Returning true lets the bar show the item as selected. Unknown ids return
                    // false and leave the selection unchanged.
                    true
                }
                // A plain navigate pushes a new entry on every tap, including a repeat tap on the
                // current tab.
                R.id.nav_tasks -> {
                    navController.navigate(R.id.taskFragment)
                    true
                }
                R.id.nav_profile -> {
                    navController.navigate(R.id.profileFragment)
                    true
                }
                R.id.nav_campaign -> {
                    navController.navigate(R.id.categoryFragment)
                    true
                }
                R.id.nav_earnings -> {
                    navController.navigate(R.id.earningsFragment)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Sets up back press handling with proper navigation
     *
     * - For Bottom Navigation destinations (Home, Task, Profile, Category, Earnings):
     *   Close the activity completely when back is pressed
     * - For other destinations:
     *   Pop the navigation back stack
     */
    private fun setupBackPressHandler() {
        // The callback is registered with this activity as lifecycle owner, so it is removed when
        // the activity is destroyed. Because it is enabled from the start, it takes over from
        // default back handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null id, meaning no current destination, matches no tab and falls through to
                // popBackStack. On a tab, finishAffinity closes this activity and the activities
                // below it with the same affinity, rather than returning to earlier tabs.
                val currentDestination = navController.currentDestination?.id
                
                // For bottom navigation destinations, close the activity completely
                if (currentDestination == R.id.homeFragment || 
                    currentDestination == R.id.taskFragment || 
                    currentDestination == R.id.profileFragment || 
                    currentDestination == R.id.categoryFragment || 
                    currentDestination == R.id.earningsFragment) {
                    // Close the activity completely
                    finishAffinity()
                    return
                }
                
                // For other destinations, handle back stack navigation
                navController.popBackStack()
            }
        })
    }

    /**
     * Navigates to the home fragment (fallback method)
     *
     * Navigates home only when the current destination is not one of the
     * bottom navigation destinations. Errors are logged.
     */
    private fun navigateToHome() {
        try {
            val currentDest = navController.currentDestination?.id
            val isBottomNavDestination = currentDest in listOf(
                R.id.homeFragment, R.id.taskFragment, 
                R.id.profileFragment, R.id.categoryFragment, R.id.earningsFragment
            )
            
            // Only screens outside the bottom bar, or no destination at all, lead home. An open
            // tab is left as it is.
            if (currentDest == null || !isBottomNavDestination) {
                // Navigate to home fragment
                navController.navigate(R.id.homeFragment)
            }
        } catch (e: Exception) {
            // Only the message is logged, and the stack trace is dropped.
            Log.e(TAG, "Navigation error: ${e.message}")
        }
    }

    /**
     * Handles activity destruction and logs it
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "MainActivity destroyed")

    }

    /**
     * Handles notification deep links
     *
     * - Extracts notification data from intent
     * - Builds a bundle with the influencer id
     * - Navigates to target destination with error handling
     *
     * @param intent The intent containing notification data
     */
    private fun handleNotificationIntent(intent: Intent) {
        // The extra is the push's "influencerId"; InfluencerProfileFragment reads the argument
        // "userId".
        val influencerId = intent.getStringExtra("influencerId")
        // Intents without the extra, or with an empty value, are ignored.
        if (!influencerId.isNullOrEmpty()) {
            val bundle = Bundle().apply {
                putString("userId", influencerId)
            }
            try {
                // navigate throws when the destination cannot be reached from the current one. The
                // error is logged and the screen stays where it is.
                navController.navigate(R.id.influencerProfileFragment, bundle)
            } catch (e: Exception) {
                Log.e(TAG, "Navigation failed: ${e.message}")
            }
        }
    }

    /**
     * Handles new intents when activity is already running
     *
     * @param intent The new intent
     *
     * - Calls super to maintain standard behavior
     * - Processes notification intents for deep linking
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // onNewIntent reaches only an existing instance, so onCreate has already set
        // navController.
        handleNotificationIntent(intent)
    }

}
