/*
 * Exposes NotificationFragment's navigation actions as NavDirections. Each function forwards its
 * arguments unchanged to the NavGraphDirections function of the same name, so every action here is
 * defined once at graph level and shared with other screens. The private constructor leaves the
 * companion object as the only entry point. To change an action's target or arguments, edit the
 * graph-level definition; these wrappers only need to keep matching signatures.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

class NotificationFragmentDirections private constructor() {
  /**
   * Called statically, for example
   * NotificationFragmentDirections.actionProfileFragmentToTermsFragment(), and the result is
   * passed to a NavController to navigate.
   */
  companion object {
    /**
     * userId has no default, so callers must supply it.
     */
    fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Every argument has a default: the strings are empty, campaignId is null and source is "app".
     * A call with only receiverId therefore fills in the rest with those defaults.
     */
    fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections = NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId,
        receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * userUid defaults to an empty string when omitted.
     */
    fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * Actions without arguments, from here down to the end, carry no bundle and only select the
     * destination.
     */
    fun actionEarningFragmentToWithdrawFragment(): NavDirections =
        NavGraphDirections.actionEarningFragmentToWithdrawFragment()

    fun actionProfileFragmentToSocialMediaDetailsFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToSocialMediaDetailsFragment()

    fun actionProfileFragmentToCreateStoreFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToCreateStoreFragment()

    fun actionProfileFragmentToChangePasswordFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToChangePasswordFragment()

    fun actionProfileFragmentToTermsFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToTermsFragment()

    fun actionProfileFragmentToReferEarnFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToReferEarnFragment()

    fun actionProfileFragmentToAdminReportFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToAdminReportFragment()

    fun actionProfileFragmentToCustomerSupportFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToCustomerSupportFragment()

    fun actionProfileFragmentToSendCoinBottomSheet(): NavDirections =
        NavGraphDirections.actionProfileFragmentToSendCoinBottomSheet()

    fun actionProfileFragmentToAdminDashboardFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToAdminDashboardFragment()

    fun actionProfileFragmentToManageAdminPanelFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToManageAdminPanelFragment()

    fun actionProfileFragmentToAiChatFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToAiChatFragment()

    fun actionProfileFragmentToRoboticScannerFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToRoboticScannerFragment()

    fun actionProfileFragmentToAdvertisementFragment(): NavDirections =
        NavGraphDirections.actionProfileFragmentToAdvertisementFragment()

    fun actionAdvertisementFragmentToStoreAdvertisementFragment(): NavDirections =
        NavGraphDirections.actionAdvertisementFragmentToStoreAdvertisementFragment()

    fun actionAdvertisementFragmentToAdvertisementDashboardFragment(): NavDirections =
        NavGraphDirections.actionAdvertisementFragmentToAdvertisementDashboardFragment()

    fun actionAdvertisementDashboardFragmentToAdvertisementFragment(): NavDirections =
        NavGraphDirections.actionAdvertisementDashboardFragmentToAdvertisementFragment()

    fun actionCustomerSupportFragmentToReportProblemFragment(): NavDirections =
        NavGraphDirections.actionCustomerSupportFragmentToReportProblemFragment()

    fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment(): NavDirections =
        NavGraphDirections.actionBrandMyCampaignFragmentToCampaignApplicationsFragment()

    /**
     * Takes the same seven arguments with the same defaults as the HireInfluencer chat action, but
     * it forwards to a separate graph action.
     */
    fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections = NavGraphDirections.actionChatListFragmentToChatFragment(receiverId,
        receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * The two coin trading actions also take no arguments.
     */
    fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
