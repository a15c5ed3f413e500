/*
 * Exposes the navigation actions reachable from the advertisement screen as NavDirections values.
 * Each is produced by forwarding to the function of the same name on NavGraphDirections, with the
 * arguments in the order received. No state is kept and no instance can be made, so callers use
 * the companion functions directly. The functions and their defaults match those in
 * AdvertisementDashboardFragmentDirections one for one, so the two stay in step only when both are
 * edited together.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * Because the constructor is private, the class exists only as a holder for its companion
 * functions.
 */
class AdvertisementFragmentDirections private constructor() {
    companion object {
        /**
         * The caller must pass userId, since it has no default. The value reaches
         * NavGraphDirections unvalidated, blank or not.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
                NavDirections = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

        /**
         * Omitted arguments fall back to empty strings, a null campaignId and source "app". For
         * example, passing only receiverId "u1" and receiverName "Ann" sends those two values plus
         * three empty strings, a null and "app". The positional order must match
         * NavGraphDirections, because the compiler cannot catch a mix-up among the leading String
         * parameters.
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
         * Leaving out userUid forwards an empty string rather than no value.
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections
                =
            NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

        /**
         * Each argument-free action returns what the NavGraphDirections function of the same name
         * produces, with nothing added.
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
         * The store and dashboard actions here, together with the dashboard-to-advertisement
         * action that follows, let navigation move between these screens in both directions.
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
         * The defaults mirror the hire-influencer chat action, but the call goes to a different
         * NavGraphDirections function, so the two can change independently.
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
         * Both coin-trading actions take no arguments and differ only in their target.
         */
        fun actionCoinTradingToCoinMarket(): NavDirections =
            NavGraphDirections.actionCoinTradingToCoinMarket()

        fun actionCoinTradingToCoinPost(): NavDirections =
            NavGraphDirections.actionCoinTradingToCoinPost()
    }
}
