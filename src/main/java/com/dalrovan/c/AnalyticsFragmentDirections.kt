/*
 * Gives AnalyticsFragment the same navigation actions, with the same signatures, as
 * AllUserTrackerFragmentDirections. Each action is returned as a NavDirections for a NavController
 * to navigate with. Every function delegates straight to NavGraphDirections with its arguments in
 * declared order. No field or shared state exists, so calls need no particular order.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * Only the companion functions are usable; the private constructor leaves no way to create an
 * instance.
 */
class AnalyticsFragmentDirections private constructor() {
  companion object {
    /**
     * This is the one function here whose argument is mandatory: userId must be passed and is
     * forwarded unchanged.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Arguments reach NavGraphDirections by position. The non-null String parameters all share one
     * type, so reordering them on one side only would still compile and mix up receiver and sender
     * values. Example: passing only campaignId = "c7" forwards five empty strings, then "c7", then
     * "app".
     */
    public fun actionHireInfluencerFragmentToChatFragment(
        receiverId: String = "",
        receiverName: String = "",
        receiverImageUrl: String = "",
        senderName: String = "",
        senderImageUrl: String = "",
        campaignId: String? = null,
        source: String = "app"
    ): NavDirections = NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId,
        receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * userUid is optional, and an omitted value goes through as the empty string.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * The functions without parameters from here on are plain forwards; the NavDirections they
     * return comes entirely from NavGraphDirections.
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
     * This mirrors the hire-influencer chat action in parameters and defaults but calls the
     * chat-list function. A null campaignId is passed through as null, and source falls back to
     * "app".
     */
    public fun actionChatListFragmentToChatFragment(
        receiverId: String = "",
        receiverName: String = "",
        receiverImageUrl: String = "",
        senderName: String = "",
        senderImageUrl: String = "",
        campaignId: String? = null,
        source: String = "app"
    ): NavDirections = NavGraphDirections.actionChatListFragmentToChatFragment(receiverId,
        receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * Both coin-trading actions take no arguments and simply return what NavGraphDirections
     * produces.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
