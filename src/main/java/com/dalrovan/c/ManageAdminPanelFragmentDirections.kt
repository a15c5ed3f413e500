/*
 * Forwards every navigation action under this fragment's name to the same-named function on
 * NavGraphDirections, passing each argument through unchanged. Callers get a NavDirections to hand
 * to a NavController. No state is kept, and nothing has to be called in any particular order.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * The private constructor means no instance can ever be made, so callers reach these actions only
 * through the companion functions.
 */
class ManageAdminPanelFragmentDirections private constructor() {
  companion object {
    /**
     * userId has no default, unlike every other parameter here, so callers must always name the
     * user whose detail screen opens.
     */
    fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * All seven arguments default: receiverId and the four name and image strings to empty,
     * campaignId to null, and source to "app". They are passed positionally, so reordering these
     * parameters without matching NavGraphDirections would silently swap values of the same type.
     */
    fun
        actionHireInfluencerFragmentToChatFragment(receiverId: String = "",receiverName: String = "",receiverImageUrl: String = "",senderName: String
        = "",senderImageUrl: String = "",campaignId: String? = null,source: String = "app"):
        NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId,receiverName,receiverImageUrl,senderName,senderImageUrl,campaignId,source)

    /**
     * If userUid is omitted, an empty string is forwarded as the user id.
     */
    fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * This and the following argumentless actions do nothing but return the NavGraphDirections
     * result, so changing a destination means editing the shared graph rather than this wrapper.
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
     * This has the same parameter list and defaults as the hire-influencer chat action, and its
     * arguments are forwarded in the same positional order.
     */
    fun actionChatListFragmentToChatFragment(receiverId: String = "",receiverName: String =
        "",receiverImageUrl: String = "",senderName: String = "",senderImageUrl: String =
        "",campaignId: String? = null,source: String = "app"): NavDirections =
        NavGraphDirections.actionChatListFragmentToChatFragment(receiverId,receiverName,receiverImageUrl,senderName,senderImageUrl,campaignId,source)

    /**
     * The coin actions, like the rest, rely on NavGraphDirections defining a matching name, or the
     * wrapper will not compile.
     */
    fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
