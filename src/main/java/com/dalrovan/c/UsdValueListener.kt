/*
 * Handles the USD coin price snapshot by storing its current and previous values on the fragment.
 * It then starts a one-time read of the user's data, whose listener needs these values.
 */
package com.dalrovan.c

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class UsdValueListener(
    private val taskFragment: TaskFragment
) : ValueEventListener {

    override fun onDataChange(usdSnapshot: DataSnapshot) {
        taskFragment.currentCoinValueUSD =
            usdSnapshot.child("value").getValue(Double::class.java) ?: 0.0
        // With no previousValue, the current value is reused, so the later USD return equals the
        // USD investment.
        taskFragment.previousCoinValueUSD =
            usdSnapshot.child("previousValue").getValue(Double::class.java)
                ?: taskFragment.currentCoinValueUSD

        taskFragment.userRef.addListenerForSingleValueEvent(UserDataListener(taskFragment))
    }

    override fun onCancelled(error: DatabaseError) {
        taskFragment.showToast("Failed to load USD coin values")
        taskFragment.swipeRefresh.isRefreshing = false
    }
}
