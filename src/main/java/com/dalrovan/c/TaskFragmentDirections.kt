/*
 * Collects navigation actions under one entry point: each companion function passes its arguments
 * unchanged to the same-named NavGraphDirections function and returns that result. Callers use the
 * companion functions directly. Nothing is stored between calls, so they may happen in any order.
 */
package com.dalrovan.c

/**
 * The private constructor blocks instantiation, so the companion object is the only way to reach
 * these functions.
 */
class TaskFragmentDirections private constructor() {
    companion object {
        /**
         * userId has no default, so callers must always pass it.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
            userId: String,
        ) = NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

        /**
         * Every chat argument has a default: empty strings for the receiver and sender fields, a
         * null campaignId, and source "app". A caller may therefore name only the fields it knows,
         * for example receiverId alone.
         */
        fun actionHireInfluencerFragmentToChatFragment(
            receiverId: String = "",
            receiverName: String = "",
            receiverImageUrl: String = "",
            senderName: String = "",
            senderImageUrl: String = "",
            campaignId: String? = null,
            source: String = "app",
        ) = NavGraphDirections.actionHireInfluencerFragmentToChatFragment(
            receiverId,
            receiverName,
            receiverImageUrl,
            senderName,
            senderImageUrl,
            campaignId,
            source,
        )

        /**
         * An omitted userUid is passed on as an empty string.
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(
            userUid: String = "",
        ) = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

        /**
         * Actions without parameters, like this one and those below it, carry no data of their own
         * and only forward to the matching NavGraphDirections call.
         */
        fun actionEarningFragmentToWithdrawFragment() =
            NavGraphDirections.actionEarningFragmentToWithdrawFragment()

        fun actionProfileFragmentToSocialMediaDetailsFragment() =
            NavGraphDirections.actionProfileFragmentToSocialMediaDetailsFragment()

        fun actionProfileFragmentToCreateStoreFragment() =
            NavGraphDirections.actionProfileFragmentToCreateStoreFragment()

        fun actionProfileFragmentToChangePasswordFragment() =
            NavGraphDirections.actionProfileFragmentToChangePasswordFragment()

        fun actionProfileFragmentToTermsFragment() =
            NavGraphDirections.actionProfileFragmentToTermsFragment()

        fun actionProfileFragmentToReferEarnFragment() =
            NavGraphDirections.actionProfileFragmentToReferEarnFragment()

        fun actionProfileFragmentToAdminReportFragment() =
            NavGraphDirections.actionProfileFragmentToAdminReportFragment()

        fun actionProfileFragmentToCustomerSupportFragment() =
            NavGraphDirections.actionProfileFragmentToCustomerSupportFragment()

        /**
         * Named for a bottom sheet, yet forwarded in the same way as the screen actions around it.
         */
        fun actionProfileFragmentToSendCoinBottomSheet() =
            NavGraphDirections.actionProfileFragmentToSendCoinBottomSheet()

        fun actionProfileFragmentToAdminDashboardFragment() =
            NavGraphDirections.actionProfileFragmentToAdminDashboardFragment()

        fun actionProfileFragmentToManageAdminPanelFragment() =
            NavGraphDirections.actionProfileFragmentToManageAdminPanelFragment()

        fun actionProfileFragmentToAiChatFragment() =
            NavGraphDirections.actionProfileFragmentToAiChatFragment()

        fun actionProfileFragmentToRoboticScannerFragment() =
            NavGraphDirections.actionProfileFragmentToRoboticScannerFragment()

        fun actionProfileFragmentToAdvertisementFragment() =
            NavGraphDirections.actionProfileFragmentToAdvertisementFragment()

        fun actionAdvertisementFragmentToStoreAdvertisementFragment() =
            NavGraphDirections.actionAdvertisementFragmentToStoreAdvertisementFragment()

        fun actionAdvertisementFragmentToAdvertisementDashboardFragment() =
            NavGraphDirections.actionAdvertisementFragmentToAdvertisementDashboardFragment()

        fun actionAdvertisementDashboardFragmentToAdvertisementFragment() =
            NavGraphDirections.actionAdvertisementDashboardFragmentToAdvertisementFragment()

        fun actionCustomerSupportFragmentToReportProblemFragment() =
            NavGraphDirections.actionCustomerSupportFragmentToReportProblemFragment()

        fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment() =
            NavGraphDirections.actionBrandMyCampaignFragmentToCampaignApplicationsFragment()

        /**
         * Takes the same seven parameters and defaults as the hire-influencer chat action, so both
         * routes into the chat screen receive arguments in one order. Changing one signature
         * without the other would make them diverge.
         */
        fun actionChatListFragmentToChatFragment(
            receiverId: String = "",
            receiverName: String = "",
            receiverImageUrl: String = "",
            senderName: String = "",
            senderImageUrl: String = "",
            campaignId: String? = null,
            source: String = "app",
        ) = NavGraphDirections.actionChatListFragmentToChatFragment(
                    receiverId,
                    receiverName,
                    receiverImageUrl,
                    senderName,
                    senderImageUrl,
                    campaignId,
                    source,
                )

        /**
         * Like the other no-argument actions, each of the last two returns whatever
         * NavGraphDirections gives back, without wrapping it.
         */
        fun actionCoinTradingToCoinMarket() =
            NavGraphDirections.actionCoinTradingToCoinMarket()

        fun actionCoinTradingToCoinPost() =
            NavGraphDirections.actionCoinTradingToCoinPost()
    }
}
