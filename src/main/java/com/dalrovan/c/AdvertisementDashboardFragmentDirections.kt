/*
 * Hands out navigation actions for the advertisement dashboard screen as NavDirections values.
 * Each one is built by passing the call, with its arguments unchanged, to the function of the same
 * name on NavGraphDirections. The class holds no state and cannot be instantiated, so all access
 * goes through the companion object. Most actions take no arguments. The two chat actions carry
 * receiver, sender, campaign and source values, and the tracker and story actions each carry a
 * single user id.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * The private constructor stops callers from creating instances, which leaves the companion
 * functions as the only way in.
 */
class AdvertisementDashboardFragmentDirections private constructor() {
    companion object {
        /**
         * userId has no default, so every caller must supply it. It is passed through without any
         * check, so an empty string is forwarded as it is.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
                NavDirections = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

        /**
         * Every argument except receiverId's position has a default, so a call such as
         * actionHireInfluencerFragmentToChatFragment("u1") forwards receiverId "u1", four empty
         * strings, a null campaignId and source "app". The forwarding call lists its arguments by
         * position. The first five are all Strings, so two of them swapped would still compile
         * while sending values to the wrong fields.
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
         * Calling this with no argument still forwards a userUid, namely an empty string, rather
         * than leaving it out.
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections
                =
            NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

        /**
         * Actions with no arguments, like this one, simply return whatever NavGraphDirections
         * gives for the same action name.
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
         * This action and the next two link the advertisement screen with its store and dashboard
         * screens, including the way back from the dashboard to the advertisement screen.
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
         * This has the same parameters and defaults as the hire-influencer chat action, but it
         * forwards to a separate NavGraphDirections function. Editing the defaults of one
         * therefore leaves the other unchanged.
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
         * The two coin-trading actions differ only in their destination, and neither carries
         * arguments.
         */
        fun actionCoinTradingToCoinMarket(): NavDirections =
            NavGraphDirections.actionCoinTradingToCoinMarket()

        fun actionCoinTradingToCoinPost(): NavDirections =
            NavGraphDirections.actionCoinTradingToCoinPost()
    }
}
