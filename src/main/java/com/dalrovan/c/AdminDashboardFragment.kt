/*
 * Shows an admin dashboard. Once a signed-in user's view is created, it reads that user's entry
 * under admins to choose master or limited access, then loads user and coin totals and wires the
 * tile buttons to navigation actions. The fields isMasterAdmin and currentUserId are shared state,
 * set before the tiles are wired. Three tiles read isMasterAdmin at click time and show a blocking
 * dialog instead of navigating when it is false. Each Firebase callback and click handler first
 * checks isViewActive, because a single-value read can return after onDestroyView, when the view
 * and its TextViews are gone.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/**
 * Passing the layout id to the Fragment constructor inflates admin_dashboard, so all setup starts
 * in onViewCreated.
 */
class AdminDashboardFragment : Fragment(R.layout.admin_dashboard) {

    private lateinit var database: DatabaseReference
    private lateinit var auth: FirebaseAuth
    private lateinit var totalUsersText: TextView
    private lateinit var totalCoinsText: TextView

    /**
     * Stays empty when no user is signed in, and onViewCreated stops on that value; otherwise it
     * is the key used under admins.
     */
    private var currentUserId: String = ""
    /**
     * Stays false until the admins read finds canMasterAdmins set to true, and is forced back to
     * false when that read fails.
     */
    private var isMasterAdmin: Boolean = false
    /**
     * Set true in onViewCreated and false in onDestroyView, so isViewActive can tell a live view
     * from a destroyed one while the fragment is still added.
     */
    private var isViewCreated = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true

        auth = FirebaseAuth.getInstance()
        currentUserId = auth.currentUser?.uid ?: ""

        // This return comes before database is assigned, so nothing on this path may touch that
        // lateinit field.
        if (currentUserId.isEmpty()) {
            showToastAndNavigateBack("User not logged in")
            return
        }

        val reportsBtn = view.findViewById<ImageView>(R.id.viewReportsBtn)
        val rewardsBtn = view.findViewById<ImageView>(R.id.viewRewardsBtn)
        val withdrawsBtn = view.findViewById<ImageView>(R.id.viewWithdrawsBtn)
        val badgesBtn = view.findViewById<ImageView>(R.id.badgesbtn)
        val sendCoinBtn = view.findViewById<ImageView>(R.id.sendCoin)
        val notificationBtn = view.findViewById<ImageView>(R.id.sendNotification)
        val coinControlBtn = view.findViewById<ImageView>(R.id.coin_trading)
        val announce = view.findViewById<ImageView>(R.id.announce)
        val userTrackerBtn = view.findViewById<ImageView>(R.id.userDetails)

        totalUsersText = view.findViewById(R.id.totalUsersText)
        totalCoinsText = view.findViewById(R.id.totalCoinsText)

        // Root reference; every read below builds a child path such as admins/<uid> or users from
        // here.
        database = FirebaseDatabase.getInstance().reference

        // The admin check runs first so that loadCoinStats colours the status badge from a known
        // isMasterAdmin value.
        checkMasterAdminStatus {
            // The lambda does not read the Boolean, so stats load and tiles are wired both after a
            // successful read and after onCancelled.
            if (!isViewActive()) return@checkMasterAdminStatus

            loadCoinStats()

            setupNavigationWithPermissionChecks(
                reportsBtn, rewardsBtn, withdrawsBtn, badgesBtn,
                sendCoinBtn, notificationBtn, coinControlBtn, announce, userTrackerBtn
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewCreated = false
    }

    /**
     * All three conditions must hold, because view can be null and isAdded can still be true
     * between onDestroyView and onDetach.
     */
    private fun isViewActive(): Boolean {
        return isAdded && isViewCreated && view != null
    }

    private fun checkMasterAdminStatus(onComplete: (Boolean) -> Unit) {
        // Reports false at once, without reading the database.
        if (!isViewActive()) {
            onComplete(false)
            return
        }

        database.child("admins").child(currentUserId)
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // When the view is gone, onComplete is never called, so neither stats nor
                    // click listeners are set up.
                    if (!isViewActive()) return

                    // A missing canMasterAdmins child yields null, which falls back to false and
                    // so to limited access.
                    isMasterAdmin = snapshot.child("canMasterAdmins").getValue(Boolean::class.java) ?: false

                    if (isMasterAdmin) {
                        showToast("Master Admin Access Granted")
                    } else {
                        showToast("Limited Admin Access")
                    }

                    onComplete(true)
                }

                override fun onCancelled(error: DatabaseError) {
                    if (!isViewActive()) return

                    showToast("Failed to check admin status")
                    isMasterAdmin = false
                    onComplete(false)
                }
            })
    }

    private fun setupNavigationWithPermissionChecks(
        viewReportsBtn: ImageView,
        viewRewardsBtn: ImageView,
        viewWithdrawsBtn: ImageView,
        badgesBtn: ImageView,
        sendCoin: ImageView,
        notifications: ImageView,
        coinControlBtn: ImageView,
        announce: ImageView,
        userTrackerBtn: ImageView
    ) {
        // The nine tiles get listeners only here, so before the admin read returns, a tap on any
        // tile does nothing.
        if (!isViewActive()) return

        // ✅ Allow access for both Master and Limited Admins
        viewReportsBtn.setOnClickListener {
            if (isViewActive()) {
                findNavController().navigate(R.id.action_adminDashboardFragment_to_adminProblemReportFragment)
            }
        }

        viewRewardsBtn.setOnClickListener {
            if (isViewActive()) {
                findNavController().navigate(R.id.action_adminDashboardFragment_to_adminTeamReportFragment)
            }
        }

        badgesBtn.setOnClickListener {
            if (isViewActive()) {
                findNavController().navigate(R.id.action_adminDashboardFragment_to_adminBadgeUploadFragment)
            }
        }

        // ✅ Notification - Allowed for both Master and Limited Admins
        notifications.setOnClickListener {
            if (isViewActive()) {
                findNavController().navigate(R.id.action_adminDashboardFragment_to_adminSendNotificationFragment)
            }
        }

        // ✅ Announcement - Allowed for both Master and Limited Admins
        announce.setOnClickListener {
            if (isViewActive()) {
                findNavController().navigate(R.id.action_adminDashboardFragment_to_adminAnnounceFragment)
            }
        }

        // ✅ User Details - Allowed for both Master and Limited Admins
        userTrackerBtn.setOnClickListener {
            if (isViewActive()) {
                findNavController().navigate(R.id.action_adminDashboardFragment_to_adminAllUserTrackerFragment)
            }
        }

        // ❌ Withdraw Management - ONLY Master Admin
        viewWithdrawsBtn.setOnClickListener {
            if (!isViewActive()) return@setOnClickListener

            // The flag is read when the tile is tapped, not when the listener is attached.
            if (isMasterAdmin) {
                findNavController().navigate(R.id.action_adminDashboardFragment_to_adminWithdrawFragment)
            } else {
                showAccessDeniedDialog(
                    "Withdraw Management",
                    "Only Master Admin can manage withdrawals."
                )
            }
        }

        // ❌ Send Coins - ONLY Master Admin
        sendCoin.setOnClickListener {
            if (!isViewActive()) return@setOnClickListener

            if (isMasterAdmin) {
                findNavController().navigate(R.id.action_adminDashboardFragment_to_adminSendCoinsFragment)
            } else {
                showAccessDeniedDialog(
                    "Send Coins",
                    "Only Master Admin can send coins to users."
                )
            }
        }

        // ❌ Coin Control - ONLY Master Admin
        coinControlBtn.setOnClickListener {
            if (!isViewActive()) return@setOnClickListener

            if (isMasterAdmin) {
                findNavController().navigate(R.id.action_adminDashboardFragment_to_adminCoinControlFragment)
            } else {
                showAccessDeniedDialog(
                    "Coin Trading Control",
                    "Only Master Admin can control coin trading values."
                )
            }
        }
    }

    // ✅ Safe Permission Denied Dialog
    private fun showAccessDeniedDialog(featureName: String, message: String) {
        // The null check makes the later context!! hold on this path.
        if (!isViewActive() || context == null) return

        AlertDialog.Builder(context!!)
            .setTitle("⚠️ Access Denied")
            .setMessage(
                "$featureName\n\n$message\n\n" +
                        "You cannot access this because only Master Admin can access it."
            )
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Counts every direct child of users once, and adds its coins child.
     */
    private fun loadCoinStats() {
        if (!isViewActive()) return

        database.child("users").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (!isViewActive()) return

                var totalUsers = 0
                var totalCoins = 0

                // Example: three user nodes with coins 5, no coins child, and 10 give totalUsers 3
                // and totalCoins 15.
                for (userSnapshot in snapshot.children) {
                    totalUsers++
                    val coins = userSnapshot.child("coins").getValue(Int::class.java) ?: 0
                    totalCoins += coins
                }

                totalUsersText.text = "Total Users: $totalUsers"
                totalCoinsText.text = "Total Coins: $totalCoins"

                // ✅ Update Admin Status Badge (if you have one)
                view?.findViewById<TextView>(R.id.adminStatusText)?.let { statusText ->
                    statusText.text = if (isMasterAdmin) {
                        "Master Admin"
                    } else {
                        "Limited Admin"
                    }

                    // ✅ Safe Color Update
                    context?.let { ctx ->
                        statusText.setTextColor(
                            if (isMasterAdmin) {
                                ctx.getColor(android.R.color.holo_green_dark)
                            } else {
                                ctx.getColor(android.R.color.holo_orange_dark)
                            }
                        )
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {
                if (!isViewActive()) return
                showToast("Failed to load stats")
            }
        })
    }

    /**
     * Unlike showToastAndNavigateBack, this shows nothing once the view is gone.
     */
    private fun showToast(message: String) {
        if (isViewActive()) {
            context?.let { ctx ->
                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The toast needs only a context, but the back navigation is posted on the view, so it runs
     * only when a view exists.
     */
    private fun showToastAndNavigateBack(message: String) {
        context?.let { ctx ->
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
        }

        // The 100 ms delay posts the pop after onViewCreated has returned, and the isViewActive
        // check drops it when the view is destroyed first.
        view?.postDelayed({
            if (isViewActive()) {
                try {
                    // Any exception from popBackStack is caught and dropped, so the user just
                    // stays on this screen.
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    // Navigation failed, ignore
                }
            }
        }, 100)
    }
}
