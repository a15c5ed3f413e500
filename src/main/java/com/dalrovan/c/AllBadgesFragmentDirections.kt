/*
 * Exposes a fixed set of navigation actions as factory functions. Each one returns a NavDirections
 * that a caller hands to a NavController. Every function forwards its arguments unchanged to the
 * NavGraphDirections function of the same name, so any change to an action's arguments has to be
 * matched in both places. The class holds no state, and only its companion is usable.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * The private constructor prevents instances, so callers use the companion functions directly,
 * e.g. AllBadgesFragmentDirections.actionProfileFragmentToTermsFragment().
 */
class AllBadgesFragmentDirections private constructor() {
    companion object {

        /**
         * userId has no default, so a caller must always supply it, and it is passed through
         * unchanged.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
            userId: String
        ): NavDirections = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)


        /**
         * Every chat argument has a default. A call with no arguments passes empty strings for the
         * ids, names and image URLs, null for campaignId and "app" for source. The arguments are
         * forwarded by position, so their order must match the NavGraphDirections parameter order.
         */
        fun actionHireInfluencerFragmentToChatFragment(
            receiverId: String = "",
            receiverName: String = "",
            receiverImageUrl: String = "",
            senderName: String = "",
            senderImageUrl: String = "",
            campaignId: String? = null,
            source: String = "app"
        ): NavDirections = NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId, receiverName,
            receiverImageUrl, senderName, senderImageUrl, campaignId, source)


        /**
         * userUid becomes an empty string when the caller omits it.
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(
            userUid: String = ""
        ): NavDirections = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)


        /**
         * The argument-free actions from here on carry no data, and each just returns the
         * NavDirections for its destination.
         */
        fun actionEarningFragmentToWithdrawFragment(): NavDirections = NavGraphDirections.actionEarningFragmentToWithdrawFragment()


        fun actionProfileFragmentToSocialMediaDetailsFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToSocialMediaDetailsFragment()


        fun actionProfileFragmentToCreateStoreFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToCreateStoreFragment()


        fun actionProfileFragmentToChangePasswordFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToChangePasswordFragment()


        fun actionProfileFragmentToTermsFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToTermsFragment()


        fun actionProfileFragmentToReferEarnFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToReferEarnFragment()


        fun actionProfileFragmentToAdminReportFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToAdminReportFragment()


        fun actionProfileFragmentToCustomerSupportFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToCustomerSupportFragment()


        fun actionProfileFragmentToSendCoinBottomSheet(): NavDirections = NavGraphDirections.actionProfileFragmentToSendCoinBottomSheet()


        fun actionProfileFragmentToAdminDashboardFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToAdminDashboardFragment()


        fun actionProfileFragmentToManageAdminPanelFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToManageAdminPanelFragment()


        fun actionProfileFragmentToAiChatFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToAiChatFragment()


        fun actionProfileFragmentToRoboticScannerFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToRoboticScannerFragment()


        fun actionProfileFragmentToAdvertisementFragment(): NavDirections = NavGraphDirections.actionProfileFragmentToAdvertisementFragment()


        fun actionAdvertisementFragmentToStoreAdvertisementFragment(): NavDirections = NavGraphDirections.actionAdvertisementFragmentToStoreAdvertisementFragment()


        fun actionAdvertisementFragmentToAdvertisementDashboardFragment(): NavDirections = NavGraphDirections.actionAdvertisementFragmentToAdvertisementDashboardFragment()


        fun actionAdvertisementDashboardFragmentToAdvertisementFragment(): NavDirections = NavGraphDirections.actionAdvertisementDashboardFragmentToAdvertisementFragment()


        fun actionCustomerSupportFragmentToReportProblemFragment(): NavDirections = NavGraphDirections.actionCustomerSupportFragmentToReportProblemFragment()


        fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment(): NavDirections = NavGraphDirections.actionBrandMyCampaignFragmentToCampaignApplicationsFragment()


        /**
         * Takes the same seven chat arguments with the same defaults as
         * actionHireInfluencerFragmentToChatFragment, so both routes into the chat screen are
         * called the same way.
         */
        fun actionChatListFragmentToChatFragment(
            receiverId: String = "",
            receiverName: String = "",
            receiverImageUrl: String = "",
            senderName: String = "",
            senderImageUrl: String = "",
            campaignId: String? = null,
            source: String = "app"
        ): NavDirections = NavGraphDirections.actionChatListFragmentToChatFragment(receiverId, receiverName,
            receiverImageUrl, senderName, senderImageUrl, campaignId, source)


        /**
         * The coin trading actions, like the other argument-free ones, only forward to
         * NavGraphDirections.
         */
        fun actionCoinTradingToCoinMarket(): NavDirections = NavGraphDirections.actionCoinTradingToCoinMarket()


        fun actionCoinTradingToCoinPost(): NavDirections = NavGraphDirections.actionCoinTradingToCoinPost()
    }
}
