/*
 * Builds the NavDirections objects that the Navigation library's navigate call uses to leave the
 * home screen. Each companion function returns one NavDirections, which pairs an action id with an
 * arguments Bundle. Actions without arguments use ActionOnlyNavDirections. The shop-list action
 * uses a private class so it can carry a search query. The functions named after other screens
 * pass their arguments unchanged to the matching NavGraphDirections function, so the home screen
 * can also start those actions.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means the class is never instantiated; callers use only the companion
 * functions.
 */
class HomeFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same searchQuery compare equal and share a hash code.
   */
  private data class ActionHomeFragmentToShopListFragment(
    public val searchQuery: String = ""
  ) : NavDirections {
    /**
     * This id must name an action reachable from the current destination, or the navigate call
     * rejects it.
     */
    public override val actionId: Int = R.id.action_homeFragment_to_shopListFragment

    /**
     * A new Bundle is built on every read, so a caller that changes the returned Bundle does not
     * affect later reads. The key is always put, even when the query is the default empty string,
     * so the destination always finds "searchQuery". For example,
     * actionHomeFragmentToShopListFragment("shoes") yields a Bundle of searchQuery = "shoes", and
     * the receiving screen must read the same key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("searchQuery", this.searchQuery)
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries only the action id, with an empty arguments Bundle. This
     * function and the others built the same way pass no data to their target.
     */
    public fun actionHomeFragmentToBrandMyCampaignFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_brandMyCampaignFragment)

    public fun actionHomeFragmentToPendingInfluencerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_pendingInfluencerFragment)

    public fun actionHomeFragmentToWalletFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_walletFragment)

    public fun actionHomeFragmentToEarningsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_earningsFragment)

    public fun actionHomeFragmentToDailyTaskfragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_DailyTaskfragment)

    public fun actionHomeFragmentToPostCampaignFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_postCampaignFragment)

    /**
     * The only home-screen action that carries data; omitting the argument sends an empty query
     * rather than leaving the key out.
     */
    public fun actionHomeFragmentToShopListFragment(searchQuery: String = ""): NavDirections =
        ActionHomeFragmentToShopListFragment(searchQuery)

    public fun actionHomeFragmentToAnalyticsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_analyticsFragment)

    public fun actionHomeFragmentToNotificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_notificationFragment)

    public fun actionHomeFragmentToLeaderBoardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_leaderBoardFragment)

    public fun actionHomeFragmentToChatListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_chatListFragment)

    public fun actionHomeFragmentToCreateOfferFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_createOfferFragment)

    public fun actionHomeFragmentToBuyCoinsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_buyCoinsFragment)

    public fun actionHomeFragmentToHireInfluencerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_hireInfluencerFragment)

    public fun actionHomeFragmentToAllBadgesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_allBadgesFragment)

    public fun actionHomeFragmentToCoinTradingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_coinTradingFragment)

    public fun actionHomeFragmentToWorkSubmissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_workSubmissionFragment)

    public fun actionHomeFragmentToUserAnnouncementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_userAnnouncementFragment)

    /**
     * Forwards userId unchanged; it has no default, so a caller must always supply it.
     */
    public fun
        actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Every argument is forwarded unchanged and in this order. campaignId is the one nullable
     * value and defaults to null. source defaults to "app" when the caller does not set it.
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
     * userUid defaults to an empty string when omitted and is passed through as is.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections
        =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * From here to the end, each function takes no arguments and returns whatever its
     * NavGraphDirections counterpart builds.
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
     * Takes the same parameters and defaults as actionHireInfluencerFragmentToChatFragment, but
     * targets a different action id on the NavGraphDirections side.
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
     * The coin-trading actions follow the same no-argument pattern as the others.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
