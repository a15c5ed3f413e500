/*
 * Exposes a set of navigation actions under this class's name, and each one returns a
 * NavDirections value. Every function passes its arguments unchanged to the function of the same
 * name on NavGraphDirections. The destination and the argument values therefore come entirely from
 * there. No state is kept between calls, and the calls can be made in any order.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * The private constructor stops the class from being instantiated, so callers reach the actions
 * only through the companion, as in CoinPostFragmentDirections.actionCoinTradingToCoinMarket().
 */
class CoinPostFragmentDirections private constructor() {
  companion object {
    /**
     * userId is the only parameter in this class without a default, so callers must always supply
     * it.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * All seven arguments have defaults: the five strings fall back to empty, campaignId to null
     * and source to "app". A call with no arguments therefore forwards ("", "", "", "", "", null,
     * "app"). Values are passed by position, so reordering these parameters without matching
     * NavGraphDirections would silently swap same-typed strings.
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
     * An omitted userUid is forwarded as an empty string rather than null.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * This and the following parameterless actions carry no arguments, and each returns whatever
     * the same-named NavGraphDirections function builds.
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
     * Same parameters and defaults as the hire-influencer chat action, but it forwards to the
     * chat-list action on NavGraphDirections instead.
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
     * The two coin trading actions are also listed in CoinTradingFragmentDirections, in the same
     * order.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
