/*
 * Builds NavDirections objects for navigation actions. One action carries a category name in a
 * Bundle under its own action id. The rest forward their arguments to NavGraphDirections. Callers
 * can reach only the companion factories, because the class constructor and the concrete
 * directions type are private. NavController.navigate in CategoryFragment consumes the returned
 * object and reads its actionId and arguments.
 */
package com.dalrovan.c

import android.os.Bundle

import androidx.navigation.NavDirections

/**
 * The private constructor stops instances of this class from being created, so it serves only as a
 * holder for the companion factories.
 */
class CategoryFragmentDirections private constructor() {
    /**
     * As a data class, two directions with the same category name compare equal. Outside this
     * class it is seen only as NavDirections.
     */
    private data class ActionCategoryFragmentToCampaignCategoryFragment(
        val categoryName: String
    ) : NavDirections {
        /**
         * Fixed at construction, so every instance reports the same action id whatever its
         * categoryName.
         */
        override val actionId: Int = R.id.action_categoryFragment_to_campaignCategoryFragment

        /**
         * The getter builds a fresh Bundle on every read, so changing a returned Bundle does not
         * affect later reads. The value is stored under the key categoryName, and a lookup under
         * any other key finds nothing.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("categoryName", this.categoryName)
            return result
        }
    }

    companion object {
        /**
         * This is the only factory whose arguments are built in this class.
         */
        fun actionCategoryFragmentToCampaignCategoryFragment(categoryName: String): NavDirections =
                ActionCategoryFragmentToCampaignCategoryFragment(categoryName)

        /**
         * From here on, each factory passes its parameters unchanged and in the same order to the
         * matching NavGraphDirections function, so argument handling for these actions happens
         * there.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
                NavDirections =
                NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
                        userId
                )

        /**
         * Every parameter has a default: empty strings, a null campaignId, and source set to app.
         * Callers may therefore omit any of them.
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
                NavGraphDirections.actionHireInfluencerFragmentToChatFragment(
                        receiverId,
                        receiverName,
                        receiverImageUrl,
                        senderName,
                        senderImageUrl,
                        campaignId,
                        source
                )

        /**
         * userUid defaults to an empty string, so a call without it still returns directions.
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections
                = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

        /**
         * This factory and the ones that follow take no arguments and return whatever
         * NavGraphDirections yields for the same action.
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
         * Same parameter list and defaults as actionHireInfluencerFragmentToChatFragment. It
         * differs only in which NavGraphDirections function it forwards to.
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
                NavGraphDirections.actionChatListFragmentToChatFragment(
                        receiverId,
                        receiverName,
                        receiverImageUrl,
                        senderName,
                        senderImageUrl,
                        campaignId,
                        source
                )

        /**
         * The coin factories likewise take no arguments and forward directly.
         */
        fun actionCoinTradingToCoinMarket(): NavDirections =
                NavGraphDirections.actionCoinTradingToCoinMarket()

        fun actionCoinTradingToCoinPost(): NavDirections =
                NavGraphDirections.actionCoinTradingToCoinPost()
    }
}
