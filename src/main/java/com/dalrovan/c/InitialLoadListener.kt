/*
 * Waits for the view's first global layout pass, then either loads task data fresh or restores the
 * fragment's UI from saved state.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

class InitialLoadListener(
    private val view: View,
    private val savedInstanceState: Bundle?,
    private val taskFragment: TaskFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed before acting, so later layout passes do not load or restore a second time.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        if (savedInstanceState == null) {
            taskFragment.loadTaskData()
        } else {
            taskFragment.restoreUIFromSavedState()
        }
    }
}
