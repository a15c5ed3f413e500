/*
 * Shows a fixed set of fifteen badges in a vertical RecyclerView. onCreateView inflates the
 * layout, attaches a LinearLayoutManager, creates an empty list and then calls loadBadges.
 * loadBadges builds one Badge per index from three parallel lists and hands the filled list to a
 * new BadgeAdapter. The fields are lateinit, so loadBadges and updateAdapter must run only after
 * onCreateView has assigned recyclerView and badgeList.
 */
package com.dalrovan.c

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AllBadgesFragment : Fragment() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BadgeAdapter
    /**
     * The adapter is given this same list object, so it shows whatever loadBadges has put in it.
     */
    private lateinit var badgeList: MutableList<Badge>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.badges_all, container, false)

        recyclerView = view.findViewById(R.id.badgeRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Initialize badge list
        badgeList = mutableListOf()

        // Load influencer badges
        loadBadges("Influencer Badges")

        return view
    }

    /**
     * The list is cleared first, so a repeat call replaces the badges instead of adding a second
     * copy.
     */
    private fun loadBadges(tabType: String) {
        badgeList.clear()

        // badgeNames, badgeImages and scores are read by the same index. Index 1, for example,
        // pairs "Bronze" with bronze_icon and "completedCampaigns=5". They must stay the same
        // length and order, or scores[index] or badgeImages[index] throws
        // IndexOutOfBoundsException.
        val badgeNames = listOf(
            "Star",
            "Bronze",
            "Silver",
            "Silver_Ice",
            "Platinum",
            "Gold",
            "Star_Gold",
            "Diamond",
            "Crystal",
            "Ice_Diamond",
            "Ruby",
            "Sapphire",
            "Emerald",
            "Master_Crystal",
            "Crown")

        val badgeImages = listOf(
            R.drawable.star_icon,
            R.drawable.bronze_icon,
            R.drawable.silver_icon,
            R.drawable.silver_ice_icon,
            R.drawable.platinum_icon,
            R.drawable.gold_icon,
            R.drawable.star_gold_icon,
            R.drawable.diamond_icon,
            R.drawable.crystal_0_icon,
            R.drawable.diamond_ice_icon,
            R.drawable.ruby_icon,
            R.drawable.sapphire_icon,
            R.drawable.emerald_icon,
            R.drawable.crystal_icon,
            R.drawable.crown_icon)

        val scores = listOf(
            "completeCampaigns=2",
            "completedCampaigns=5",
            "completedCampaigns=10",
            "completedCampaigns=20",
            "completedCampaigns=35",
            "completedCampaigns=75",
            "completedCampaigns=105",
            "completedCampaigns=165",
            "completedCampaigns=215",
            "completedCampaigns=285",
            "completedCampaigns=350",
            "completedCampaigns=415",
            "completedCampaigns=510",
            "completedCampaigns=875",
            "completedCampaigns=1500"
        )

        val influencerBadges = badgeNames.mapIndexed { index, name ->
            val imageResId = badgeImages[index].toString()
            val pointNeeds = scores[index]
            Badge(name, imageResId, pointNeeds, name)
        }


        badgeList.addAll(influencerBadges)
        // Each call builds a new adapter and attaches it, rather than updating the one already
        // attached.
        updateAdapter()
    }

    private fun updateAdapter() {
        adapter = BadgeAdapter(badgeList)
        recyclerView.adapter = adapter
    }
}
