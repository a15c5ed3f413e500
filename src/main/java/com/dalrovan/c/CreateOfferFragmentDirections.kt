/*
 * Exposes a fixed set of navigation actions as companion functions, each building a NavDirections
 * by passing its arguments unchanged to the NavGraphDirections function of the same name. The
 * private constructor means callers reach them only through the companion, for example
 * CreateOfferFragmentDirections.actionProfileFragmentToTermsFragment(), and hand the result to
 * NavController.navigate. No state is kept. Most actions take no input, while the user tracker,
 * chat and story preview actions carry values that the caller supplies or leaves at their
 * defaults.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

class CreateOfferFragmentDirections private constructor() {
  companion object {
    /**
     * userId has no default, so every caller must pass one, and it goes through with no check for
     * an empty value.
     */
    fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * All seven arguments go positionally to NavGraphDirections, so their order must match that
     * function's parameters. Six of them are Strings, so a swap would still compile and, say, send
     * a name as receiverId. Called with no arguments, it sends five empty strings, a null
     * campaignId and source "app".
     */
    fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections = NavGraphDirections.actionHireInfluencerFragmentToChatFragment(
        receiverId, receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId,
        source
    )

    /**
     * userUid defaults to an empty string, so a call with no argument still builds directions that
     * carry an empty id.
     */
    fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * Each argument-free action from here on only forwards to its NavGraphDirections counterpart;
     * renaming or removing that counterpart breaks this file at compile time.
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
     * Same parameters, defaults and positional order as
     * actionHireInfluencerFragmentToChatFragment, but forwarded to its own NavGraphDirections
     * function, so edits to one chat action do not reach the other.
     */
    fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections = NavGraphDirections.actionChatListFragmentToChatFragment(
        receiverId, receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId,
        source
    )

    /**
     * Coin trading actions follow the same pattern: no arguments, and the result is whatever
     * NavGraphDirections builds.
     */
    fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
