/*
 * Provides factory functions that each return a NavDirections navigation action by forwarding its
 * arguments, unchanged and in order, to the function of the same name on NavGraphDirections. No
 * state is kept and calls need no particular order, so each result depends only on the arguments
 * passed and on what NavGraphDirections returns for that action.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * The private constructor means the class is never instantiated, so callers reach every function
 * through the companion object as PostCampaignFragmentDirections.actionX(...).
 */
class PostCampaignFragmentDirections private constructor() {
    companion object {
        /**
         * userId has no default, so callers must supply it; it is passed straight through with no
         * check for empty text.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
            userId: String,
        ): NavDirections = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

        /**
         * Every parameter is optional: omitted strings become "", campaignId becomes null and
         * source becomes "app". For example, passing only receiverId = "u1" forwards ("u1", "",
         * "", "", "", null, "app"). The arguments are forwarded by position and five of them are
         * Strings, so reordering them here would compile and still send, say, a name in place of
         * an ID.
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
         * userUid falls back to "" when omitted and is forwarded as is.
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = "",
        ): NavDirections = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

        /**
         * This and the other functions without parameters attach no arguments of their own; the
         * result is exactly what the matching NavGraphDirections function returns.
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

        /**
         * The advertisement actions run in both directions between the advertisement screen and
         * its dashboard, so they can be used to move back and forth between the two.
         */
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
         * Takes the same parameters and defaults as the hire-influencer chat action but forwards
         * to the chat-list action instead; a change to either list of defaults is not applied to
         * the other.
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
         * The two coin-trading actions at the end also take no arguments and simply forward.
         */
        fun actionCoinTradingToCoinMarket(): NavDirections =
                NavGraphDirections.actionCoinTradingToCoinMarket()

        fun actionCoinTradingToCoinPost(): NavDirections =
                NavGraphDirections.actionCoinTradingToCoinPost()
    }
}
