/*
 * Exposes navigation actions as static factory functions, each forwarding its arguments unchanged
 * to the function of the same name on NavGraphDirections and returning the NavDirections it
 * builds. The class only groups these calls: its private constructor leaves the companion
 * functions as the sole entry point, and none of them holds state or checks its input.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

class EarningsFragmentDirections private constructor() {
    companion object {
        /**
         * userId has no default, so this is the only action here whose caller must supply an
         * argument.
         */
        fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String): NavDirections {
            return NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)
        }
        /**
         * Every argument has a default: receiverId and the four name and image strings default to
         * empty strings, campaignId to null and source to "app", so a call with no arguments is
         * valid.
         */
        fun actionHireInfluencerFragmentToChatFragment(
            receiverId: String = "",
            receiverName: String = "",
            receiverImageUrl: String = "",
            senderName: String = "",
            senderImageUrl: String = "",
            campaignId: String? = null,
            source: String = "app"
        ): NavDirections {
            // Arguments are passed by position, so their order here must match the parameter order
            // of the NavGraphDirections function.
            return NavGraphDirections.actionHireInfluencerFragmentToChatFragment(
                receiverId, receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source
            )
        }
        /**
         * userUid defaults to an empty string when omitted.
         */
        fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""): NavDirections {
            return NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)
        }
        /**
         * From here on the actions take no arguments and differ only in the NavGraphDirections
         * function they call, except actionChatListFragmentToChatFragment, which has the same
         * parameters and defaults as the hire-influencer chat action.
         */
        fun actionEarningFragmentToWithdrawFragment(): NavDirections {
            return NavGraphDirections.actionEarningFragmentToWithdrawFragment()
        }
        fun actionProfileFragmentToSocialMediaDetailsFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToSocialMediaDetailsFragment()
        }
        fun actionProfileFragmentToCreateStoreFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToCreateStoreFragment()
        }
        fun actionProfileFragmentToChangePasswordFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToChangePasswordFragment()
        }
        fun actionProfileFragmentToTermsFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToTermsFragment()
        }
        fun actionProfileFragmentToReferEarnFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToReferEarnFragment()
        }
        fun actionProfileFragmentToAdminReportFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToAdminReportFragment()
        }
        fun actionProfileFragmentToCustomerSupportFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToCustomerSupportFragment()
        }
        fun actionProfileFragmentToSendCoinBottomSheet(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToSendCoinBottomSheet()
        }
        fun actionProfileFragmentToAdminDashboardFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToAdminDashboardFragment()
        }
        fun actionProfileFragmentToManageAdminPanelFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToManageAdminPanelFragment()
        }
        fun actionProfileFragmentToAiChatFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToAiChatFragment()
        }
        fun actionProfileFragmentToRoboticScannerFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToRoboticScannerFragment()
        }
        fun actionProfileFragmentToAdvertisementFragment(): NavDirections {
            return NavGraphDirections.actionProfileFragmentToAdvertisementFragment()
        }
        fun actionAdvertisementFragmentToStoreAdvertisementFragment(): NavDirections {
            return NavGraphDirections.actionAdvertisementFragmentToStoreAdvertisementFragment()
        }
        fun actionAdvertisementFragmentToAdvertisementDashboardFragment(): NavDirections {
            return NavGraphDirections.actionAdvertisementFragmentToAdvertisementDashboardFragment()
        }
        fun actionAdvertisementDashboardFragmentToAdvertisementFragment(): NavDirections {
            return NavGraphDirections.actionAdvertisementDashboardFragmentToAdvertisementFragment()
        }
        fun actionCustomerSupportFragmentToReportProblemFragment(): NavDirections {
            return NavGraphDirections.actionCustomerSupportFragmentToReportProblemFragment()
        }
        fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment(): NavDirections {
            return NavGraphDirections.actionBrandMyCampaignFragmentToCampaignApplicationsFragment()
        }
        fun actionChatListFragmentToChatFragment(
            receiverId: String = "",
            receiverName: String = "",
            receiverImageUrl: String = "",
            senderName: String = "",
            senderImageUrl: String = "",
            campaignId: String? = null,
            source: String = "app"
        ): NavDirections {
            // Same positional forwarding as the hire-influencer chat action, so both argument
            // lists must keep the declared order.
            return NavGraphDirections.actionChatListFragmentToChatFragment(
                receiverId, receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source
            )
        }
        fun actionCoinTradingToCoinMarket(): NavDirections {
            return NavGraphDirections.actionCoinTradingToCoinMarket()
        }
        fun actionCoinTradingToCoinPost(): NavDirections {
            return NavGraphDirections.actionCoinTradingToCoinPost()
        }
    }
}
