/*
 * Exposes a fixed set of navigation actions as functions on a companion object, each of which
 * forwards its arguments unchanged to the function of the same name on NavGraphDirections and
 * returns the resulting NavDirections. No state is kept and no call order is needed: a caller gets
 * a NavDirections here and hands it to a NavController to navigate.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * The private constructor keeps the class from being instantiated, so the companion functions are
 * the only way to use it.
 */
class AdminBadgeUploadFragmentDirections private constructor() {
  companion object {
    /**
     * userId has no default, so every caller must supply it; it is passed on as given, with no
     * check for an empty string.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Every argument has a default, so a bare call forwards five empty strings, a null campaignId
     * and source "app". For example, passing only receiverId = "u1" still sends all seven values,
     * in the same positional order that NavGraphDirections takes them.
     */
    public
        fun actionHireInfluencerFragmentToChatFragment(receiverId: String = "", receiverName: String =
        "", receiverImageUrl: String = "", senderName: String = "", senderImageUrl: String = "",
        campaignId: String? = null, source: String = "app"): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * userUid defaults to an empty string, which is forwarded unchanged when the caller omits it.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * This and the following no-argument functions carry no data and return whatever
     * NavGraphDirections builds for the action of the same name.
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
     * Same parameter list, defaults and argument order as the hire-influencer chat action but
     * delegates to the chat-list action, so changing one signature means changing the other to
     * keep both entry points to the chat destination alike.
     */
    public fun actionChatListFragmentToChatFragment(receiverId: String = "", receiverName: String =
        "", receiverImageUrl: String = "", senderName: String = "", senderImageUrl: String = "",
        campaignId: String? = null, source: String = "app"): NavDirections =
        NavGraphDirections.actionChatListFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * The coin actions follow the same pattern; adding an action here requires a matching function
     * on NavGraphDirections, or this file will not compile.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
