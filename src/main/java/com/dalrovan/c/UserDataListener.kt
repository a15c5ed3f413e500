/*
 * Reads the user's counters and derives investment and return totals from the coin count and the
 * fragment's coin prices. It then asks the fragment to refresh its UI.
 */
package com.dalrovan.c

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class UserDataListener(
    private val taskFragment: TaskFragment
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // Each missing field defaults to 0, so a user without these children gets totals of zero.
        taskFragment.currentCompletedCampaigns =
            snapshot.child("completedCampaigns").getValue(Long::class.java) ?: 0
        taskFragment.currentInvestment =
            snapshot.child("investment").getValue(Long::class.java) ?: 0
        taskFragment.currentInvestmentUSD =
            snapshot.child("investment2").getValue(Long::class.java) ?: 0
        taskFragment.currentEarning =
            snapshot.child("earning").getValue(Long::class.java) ?: 0
        taskFragment.currentDollarBalance =
            snapshot.child("dollarBalance").getValue(Long::class.java) ?: 0
        taskFragment.currentCoins =
            snapshot.child("coins").getValue(Long::class.java) ?: 0

        // Totals multiply the coin count just read by prices already held on the fragment.
        // UsdValueListener attaches this listener only after setting the USD prices. For example,
        // 10 coins at 0.25 USD give a USD investment of 2.5.
        taskFragment.currentTotalInvestment = taskFragment.currentCoins * taskFragment.currentCoinValue
        taskFragment.currentTotalReturn = taskFragment.currentCoins * taskFragment.previousCoinValue
        taskFragment.currentTotalInvestmentUSD =
            taskFragment.currentCoins * taskFragment.currentCoinValueUSD
        taskFragment.currentTotalReturnUSD = taskFragment.currentCoins * taskFragment.previousCoinValueUSD

        taskFragment.updateUIAfterReturnCalculation()
    }

    /**
     * On failure, the refresh spinner is stopped so it does not keep showing.
     */
    override fun onCancelled(error: DatabaseError) {
        taskFragment.showToast("Failed to load user data")
        taskFragment.swipeRefresh.isRefreshing = false
    }
}
