/*
 * Collects factory functions that each return a NavDirections for one navigation action by calling
 * the same-named function on NavGraphDirections. No state is kept here: each call passes its
 * arguments on unchanged and in the same order, so the returned directions come entirely from
 * NavGraphDirections. The parameter defaults declared here are the ones that take effect, because
 * every argument is passed on explicitly.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

/**
 * The private empty constructor means no instance can be created outside this class, so callers
 * use only the companion functions.
 */
class CoinMarketFragmentDirections private constructor(
) {
    companion object {
        /**
         * userId has no default, so every caller must supply it, and it is passed through as the
         * only argument.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
          userId: String
        ): NavDirections =
                NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
          userId
        )

        /**
         * Every parameter has a default, so a call with no arguments passes empty strings, a null
         * campaignId and source "app". campaignId is the only nullable parameter. The same
         * defaults are repeated in actionChatListFragmentToChatFragment, so changing them here
         * does not change them there.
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
          receiverId,
          receiverName,
          receiverImageUrl,
          senderName,
          senderImageUrl,
          campaignId,
          source
        )

        /**
         * A call with no argument passes an empty userUid, so NavGraphDirections never receives a
         * missing value.
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(
          userUid: String = ""
        ): NavDirections =
                NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(
          userUid
        )

        /**
         * This function and the argument-free ones after it build nothing themselves and only
         * return what NavGraphDirections gives for the matching action.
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
         * Takes the same parameters, order and defaults as
         * actionHireInfluencerFragmentToChatFragment. The arguments are passed by position and six
         * of them are Strings, so reordering parameters on either side would swap values without a
         * compile error.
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
          receiverId,
          receiverName,
          receiverImageUrl,
          senderName,
          senderImageUrl,
          campaignId,
          source
        )

        /**
         * Like the profile actions, this takes no arguments, and its result is whatever
         * NavGraphDirections returns for the action.
         */
        fun actionCoinTradingToCoinMarket(): NavDirections =
                NavGraphDirections.actionCoinTradingToCoinMarket()

        /**
         * Adding an action here needs a matching function on NavGraphDirections, because each
         * function here only forwards the call.
         */
        fun actionCoinTradingToCoinPost(): NavDirections =
                NavGraphDirections.actionCoinTradingToCoinPost()
    }
}
