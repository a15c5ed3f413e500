/*
 * Shows an analytics screen whose text views are filled with fixed strings as soon as the layout
 * is inflated.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalrovan.c.databinding.ActivityFragmentAnalyticsBinding

class AnalyticsFragment : Fragment() {
    private var _binding: ActivityFragmentAnalyticsBinding? = null
    /**
     * Non-null access to _binding; the !! makes it throw if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = ActivityFragmentAnalyticsBinding.inflate(inflater, container, false)
        // This call must follow the inflate, since setAnalyticsData reads binding.
        setAnalyticsData()
        return binding.root
    }

    private fun setAnalyticsData() {
        // Set sample analytics data
        binding.tvCampaignsParticipated.text = "Campaigns Participated: 12"
        binding.tvTotalClicks.text = "Total Clicks: 480"
        binding.tvAverageEarnings.text = "Average Earnings Per Campaign: ₹292"
        binding.tvHighestPerformingCampaign.text = "Highest Performing Campaign: Campaign 1"
        binding.tvTotalImpressions.text = "Total Impressions: 5000"

        binding.tvEarningsTrend.text = "Earnings Trend: (Graph Placeholder)"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be freed while the fragment
        // instance lives on.
        _binding = null
    }
}
