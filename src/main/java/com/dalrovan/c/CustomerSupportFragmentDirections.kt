/*
 * Exposes navigation actions that each call the function with the same name on NavGraphDirections,
 * pass every argument through unchanged and return its NavDirections result. A NavController's
 * navigate method accepts that result. No state is kept between calls, and no call depends on
 * another having run first. Most action names start from screens other than customer support, so
 * this object mostly reaches actions defined at the graph level.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion object as the only way in, so callers write
 * CustomerSupportFragmentDirections.actionX() without creating an instance.
 */
class CustomerSupportFragmentDirections private constructor() {
    companion object {
        /**
         * Unlike the chat and story actions, this one requires userId and has no default; the
         * value is passed on as given, and an empty string is not rejected here.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
          userId: String
        ): NavDirections =
            NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

        /**
         * Every parameter has a default, so with no arguments the receiver and sender fields are
         * empty strings, campaignId is null and source is "app". The arguments go to
         * NavGraphDirections by position, so this order must match that call.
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
         * Because userUid defaults to an empty string, a call with no argument still builds a
         * direction.
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections
            = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

        /**
         * This action and the no-argument actions that follow carry no data and return
         * NavGraphDirections' result without changing it.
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

        /**
         * This action and the next one form a pair, one going from the advertisement screen to its
         * dashboard and the other coming back.
         */
        fun actionAdvertisementFragmentToAdvertisementDashboardFragment(): NavDirections =
            NavGraphDirections.actionAdvertisementFragmentToAdvertisementDashboardFragment()

        fun actionAdvertisementDashboardFragmentToAdvertisementFragment(): NavDirections =
            NavGraphDirections.actionAdvertisementDashboardFragmentToAdvertisementFragment()

        fun actionCustomerSupportFragmentToReportProblemFragment(): NavDirections =
            NavGraphDirections.actionCustomerSupportFragmentToReportProblemFragment()

        fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment(): NavDirections =
            NavGraphDirections.actionBrandMyCampaignFragmentToCampaignApplicationsFragment()

        /**
         * This has the same parameter list and defaults as the hire-influencer chat action, so
         * both entry points take identical arguments. Changing one signature without the other
         * ends that match.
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

        fun actionCoinTradingToCoinMarket(): NavDirections =
            NavGraphDirections.actionCoinTradingToCoinMarket()

        fun actionCoinTradingToCoinPost(): NavDirections =
            NavGraphDirections.actionCoinTradingToCoinPost()
    }
}
