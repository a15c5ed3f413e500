/*
 * Provides navigation actions, each of which returns a NavDirections by passing its arguments
 * unchanged and in the same order to the function of the same name on NavGraphDirections. It keeps
 * no state and needs no call order.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * The private constructor prevents instances; callers reach the functions only through the
 * companion.
 */
class UserAnnouncementFragmentDirections private constructor() {
  /**
   * Companion members are called on the class name, as in
   * UserAnnouncementFragmentDirections.actionEarningFragmentToWithdrawFragment().
   */
  companion object {
    /**
     * userId has no default, so every caller must supply it.
     */
    fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        com.dalrovan.c.NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Every parameter has a default, so callers can name only the arguments they need; campaignId
     * is the only nullable one, source defaults to "app" and the rest default to empty strings.
     */
    fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId,
            receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * userUid falls back to an empty string when it is omitted.
     */
    fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * Actions without parameters carry no arguments and simply return the NavDirections built by
     * NavGraphDirections.
     */
    fun actionEarningFragmentToWithdrawFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionEarningFragmentToWithdrawFragment()

    fun actionProfileFragmentToSocialMediaDetailsFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToSocialMediaDetailsFragment()

    fun actionProfileFragmentToCreateStoreFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToCreateStoreFragment()

    fun actionProfileFragmentToChangePasswordFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToChangePasswordFragment()

    fun actionProfileFragmentToTermsFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToTermsFragment()

    fun actionProfileFragmentToReferEarnFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToReferEarnFragment()

    fun actionProfileFragmentToAdminReportFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToAdminReportFragment()

    fun actionProfileFragmentToCustomerSupportFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToCustomerSupportFragment()

    fun actionProfileFragmentToSendCoinBottomSheet(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToSendCoinBottomSheet()

    fun actionProfileFragmentToAdminDashboardFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToAdminDashboardFragment()

    fun actionProfileFragmentToManageAdminPanelFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToManageAdminPanelFragment()

    fun actionProfileFragmentToAiChatFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToAiChatFragment()

    fun actionProfileFragmentToRoboticScannerFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToRoboticScannerFragment()

    fun actionProfileFragmentToAdvertisementFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionProfileFragmentToAdvertisementFragment()

    fun actionAdvertisementFragmentToStoreAdvertisementFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionAdvertisementFragmentToStoreAdvertisementFragment()

    fun actionAdvertisementFragmentToAdvertisementDashboardFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionAdvertisementFragmentToAdvertisementDashboardFragment()

    fun actionAdvertisementDashboardFragmentToAdvertisementFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionAdvertisementDashboardFragmentToAdvertisementFragment()

    fun actionCustomerSupportFragmentToReportProblemFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionCustomerSupportFragmentToReportProblemFragment()

    fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionBrandMyCampaignFragmentToCampaignApplicationsFragment()

    /**
     * Uses the same seven parameters, defaults and forwarding order as
     * actionHireInfluencerFragmentToChatFragment.
     */
    fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionChatListFragmentToChatFragment(receiverId,
            receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    fun actionCoinTradingToCoinMarket(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionCoinTradingToCoinMarket()

    fun actionCoinTradingToCoinPost(): NavDirections =
        com.dalrovan.c.NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
