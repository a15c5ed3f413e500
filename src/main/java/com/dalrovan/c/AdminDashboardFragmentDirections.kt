/*
 * Builds NavDirections objects for navigation actions, all through functions on a companion
 * object. The first group wraps an admin-dashboard action id in ActionOnlyNavDirections, which
 * carries an action id and no arguments. The remaining functions pass their arguments unchanged to
 * NavGraphDirections and return what it builds. AdminDashboardFragment in this document passes raw
 * R.id action ids to navigate instead of calling these functions, so both rely on the same id
 * constants in R.
 */
package com.dalrovan.c

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means no instance can be created; callers use the companion functions
 * only.
 */
class AdminDashboardFragmentDirections private constructor() {
  companion object {
    /**
     * Each call returns a new ActionOnlyNavDirections holding only the action id, so navigating
     * with it passes no arguments.
     */
    fun actionAdminDashboardFragmentToAdminProblemReportFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminProblemReportFragment)

    fun actionAdminDashboardFragmentToAdminTeamReportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminTeamReportFragment)

    fun actionAdminDashboardFragmentToAdminBadgeUploadFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminBadgeUploadFragment)

    fun actionAdminDashboardFragmentToAdminSendCoinsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminSendCoinsFragment)

    fun actionAdminDashboardFragmentToAdminSendNotificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminSendNotificationFragment)

    fun actionAdminDashboardFragmentToAdminCoinControlFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminCoinControlFragment)

    fun actionAdminDashboardFragmentToAdminWithdrawFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminWithdrawFragment)

    /**
     * This uses the adminUserTracker action id, which differs from the adminAllUserTracker id that
     * the dashboard's user-details tile navigates with.
     */
    fun actionAdminDashboardFragmentToAdminUserTrackerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminUserTrackerFragment)

    fun actionAdminDashboardFragmentToAdminAnnounceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminAnnounceFragment)

    /**
     * This is the action the dashboard's user-details tile takes, through its raw id.
     */
    fun actionAdminDashboardFragmentToAdminAllUserTrackerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_adminDashboardFragment_to_adminAllUserTrackerFragment)

    /**
     * userId has no default, so callers must supply it; it is passed unchanged to
     * NavGraphDirections.
     */
    fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String): NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Every String parameter defaults to an empty string except source, which defaults to "app";
     * campaignId is the only nullable one and defaults to null. The arguments are passed by
     * position, so their order must match the NavGraphDirections function.
     */
    fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * userUid defaults to an empty string when the caller leaves it out.
     */
    fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * Takes no arguments and returns whatever NavGraphDirections builds for this action.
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

    /**
     * This is the action from the profile screen into AdminDashboardFragment.
     */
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
     * Same parameters, defaults and order as actionHireInfluencerFragmentToChatFragment, but it
     * forwards to the chat-list action on NavGraphDirections.
     */
    fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections =
        NavGraphDirections.actionChatListFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * Like the other forwarding functions with no parameters, it returns the NavGraphDirections
     * result unchanged.
     */
    fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
