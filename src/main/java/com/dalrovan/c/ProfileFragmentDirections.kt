/*
 * Gathers navigation actions that each return a NavDirections by calling the same-named
 * NavGraphDirections function with the given arguments in the same order. The class holds no
 * state, so results depend only on the arguments and on NavGraphDirections, and the functions may
 * be called in any order.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * With the constructor private, no instance can be made; all functions are used through the
 * companion as ProfileFragmentDirections.actionX(...).
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        /**
         * userId is required and is forwarded without any check, so an empty value reaches the
         * destination as it is.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
            userId: String,
        ): NavDirections = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

        /**
         * Omitted arguments default to "" for the five strings, null for campaignId and "app" for
         * source. For example, giving receiverId = "a" and receiverName = "Ann" forwards ("a",
         * "Ann", "", "", "", null, "app"). The call is positional and the types match, so argument
         * order here must follow the callee's order.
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
         * An omitted userUid is forwarded as "".
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = "",
        ): NavDirections = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

        /**
         * Parameterless actions like this one add no arguments; the caller gets back the
         * NavDirections produced by the matching NavGraphDirections function.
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
         * Same parameter list and defaults as the hire-influencer chat action, but it forwards to
         * the chat-list action; the two sets of defaults must be kept in step by hand.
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
         * Both coin-trading actions take no arguments and only forward.
         */
        fun actionCoinTradingToCoinMarket(): NavDirections =
                NavGraphDirections.actionCoinTradingToCoinMarket()

        fun actionCoinTradingToCoinPost(): NavDirections =
                NavGraphDirections.actionCoinTradingToCoinPost()
    }
}
