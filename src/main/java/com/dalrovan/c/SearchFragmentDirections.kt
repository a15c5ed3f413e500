/*
 * Builds NavDirections objects that a navigation controller follows when leaving the search
 * screen. The one action owned by this screen is a private data class. It holds the action id and
 * the search query, and puts the query into a Bundle under "searchQuery". Every other companion
 * function passes its arguments unchanged to the function of the same name on NavGraphDirections.
 * Because the constructor is private, callers can only use the companion, for example
 * SearchFragmentDirections.actionSearchFragmentToShopListFragment("shoes").
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.navigation.NavDirections

class SearchFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same query are equal and have the same hash code.
   */
  private data class ActionSearchFragmentToShopListFragment(
    public val searchQuery: String,
  ) : NavDirections {
    /**
     * This must match an action id in the navigation resources; navigating with an id the current
     * destination does not know fails at run time.
     */
    public override val actionId: Int =
        R.id.action_searchFragment_to_shopListFragment

    /**
     * This is a getter, so each read builds a new Bundle from searchQuery. Changing the Bundle a
     * caller gets back does not change later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The receiving screen must read the query with the same key: a query of "shoes" arrives
        // as the string "shoes" under "searchQuery".
        result.putString("searchQuery", this.searchQuery)
        return result
      }
  }

  public companion object {
    /**
     * The return type is NavDirections, so callers never see the private class and only get the
     * query through arguments.
     */
    public fun actionSearchFragmentToShopListFragment(searchQuery: String): NavDirections =
        ActionSearchFragmentToShopListFragment(searchQuery)

    /**
     * userId has no default, so callers must supply it, unlike most parameters of the chat and
     * story actions.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Every string parameter except campaignId defaults to an empty string, campaignId defaults to
     * null and source defaults to "app". For example, passing only receiverId forwards that id
     * with those defaults.
     */
    public fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * userUid defaults to an empty string when the caller omits it.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * This and the other no-argument functions carry no data; each returns only what
     * NavGraphDirections builds for that action.
     */
    public fun actionEarningFragmentToWithdrawFragment(): NavDirections =
        NavGraphDirections.actionEarningFragmentToWithdrawFragment()

    public fun actionProfileFragmentToSocialMediaDetailsFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToSocialMediaDetailsFragment()

    public fun actionProfileFragmentToCreateStoreFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToCreateStoreFragment()

    public fun actionProfileFragmentToChangePasswordFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToChangePasswordFragment()

    public fun actionProfileFragmentToTermsFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToTermsFragment()

    public fun actionProfileFragmentToReferEarnFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToReferEarnFragment()

    public fun actionProfileFragmentToAdminReportFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToAdminReportFragment()

    public fun actionProfileFragmentToCustomerSupportFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToCustomerSupportFragment()

    public fun actionProfileFragmentToSendCoinBottomSheet(): NavDirections =
        NavGraphDirections.actionProfileFragmentToSendCoinBottomSheet()

    public fun actionProfileFragmentToAdminDashboardFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToAdminDashboardFragment()

    public fun actionProfileFragmentToManageAdminPanelFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToManageAdminPanelFragment()

    public fun actionProfileFragmentToAiChatFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToAiChatFragment()

    public fun actionProfileFragmentToRoboticScannerFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToRoboticScannerFragment()

    public fun actionProfileFragmentToAdvertisementFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToAdvertisementFragment()

    public fun actionAdvertisementFragmentToStoreAdvertisementFragment(): NavDirections =
        NavGraphDirections.actionAdvertisementFragmentToStoreAdvertisementFragment()

    public fun actionAdvertisementFragmentToAdvertisementDashboardFragment(): NavDirections =
        NavGraphDirections.actionAdvertisementFragmentToAdvertisementDashboardFragment()

    public fun actionAdvertisementDashboardFragmentToAdvertisementFragment(): NavDirections =
        NavGraphDirections.actionAdvertisementDashboardFragmentToAdvertisementFragment()

    public fun actionCustomerSupportFragmentToReportProblemFragment(): NavDirections =
        NavGraphDirections.actionCustomerSupportFragmentToReportProblemFragment()

    public fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment(): NavDirections =
        NavGraphDirections.actionBrandMyCampaignFragmentToCampaignApplicationsFragment()

    /**
     * This takes the same parameters and defaults as the hire-influencer chat action but forwards
     * to a different NavGraphDirections function.
     */
    public fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections =
        NavGraphDirections.actionChatListFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * The two coin trading actions also take no arguments and forward unchanged.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
