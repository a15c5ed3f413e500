/*
 * Exposes a fixed set of navigation actions as functions on a companion object. Each function
 * forwards its arguments unchanged to the NavGraphDirections function of the same name and returns
 * that NavDirections. The class has a private constructor and holds no state, so callers reach it
 * only through the companion. No function builds or checks arguments here. Defaults and
 * nullability are the only logic, and they must stay in line with the signatures they forward to.
 */
package com.dalrovan.c

import androidx.navigation.NavDirections

public class FullScreenImageFragmentDirections private constructor() {
  public companion object {
    /**
     * userId has no default, so callers must pass it, and it is forwarded as the only argument.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections = 
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Every string argument defaults to an empty string, campaignId defaults to null and source
     * defaults to "app". Named arguments in the forwarding call keep each value matched to its
     * parameter even if the parameter order differs.
     */
    public
        fun actionHireInfluencerFragmentToChatFragment(receiverId: String = "",receiverName:
        String = "",receiverImageUrl: String = "",senderName: String = "",senderImageUrl:
        String = "",campaignId: String? = null, source: String = "app"): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId  = receiverId,
            receiverName  = receiverName,receiverImageUrl  = receiverImageUrl, senderName =
            senderName,senderImageUrl  = senderImageUrl,campaignId  = campaignId,source  =
            source)

    /**
     * userUid defaults to an empty string, so a call with no argument still yields a direction,
     * with an empty user id.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections = 
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * This action and the no-argument actions after it carry no data, and each returns whatever
     * NavGraphDirections gives for the same action name.
     */
    public fun actionEarningFragmentToWithdrawFragment(): NavDirections = 
        NavGraphDirections.actionEarningFragmentToWithdrawFragment()

    public fun actionProfileFragmentToSocialMediaDetailsFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToSocialMediaDetailsFragment()

    public fun actionProfileFragmentToCreateStoreFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToCreateStoreFragment()

    public fun actionProfileFragmentToChangePasswordFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToChangePasswordFragment()

    public fun actionProfileFragmentToTermsFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToTermsFragment()

    public fun actionProfileFragmentToReferEarnFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToReferEarnFragment()

    public fun actionProfileFragmentToAdminReportFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToAdminReportFragment()

    public fun actionProfileFragmentToCustomerSupportFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToCustomerSupportFragment()

    public fun actionProfileFragmentToSendCoinBottomSheet(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToSendCoinBottomSheet()

    public fun actionProfileFragmentToAdminDashboardFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToAdminDashboardFragment()

    public fun actionProfileFragmentToManageAdminPanelFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToManageAdminPanelFragment()

    public fun actionProfileFragmentToAiChatFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToAiChatFragment()

    public fun actionProfileFragmentToRoboticScannerFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToRoboticScannerFragment()

    public fun actionProfileFragmentToAdvertisementFragment(): NavDirections = 
        NavGraphDirections.actionProfileFragmentToAdvertisementFragment()

    public fun actionAdvertisementFragmentToStoreAdvertisementFragment(): NavDirections = 
        NavGraphDirections.actionAdvertisementFragmentToStoreAdvertisementFragment()

    public fun actionAdvertisementFragmentToAdvertisementDashboardFragment(): NavDirections =
        NavGraphDirections.actionAdvertisementFragmentToAdvertisementDashboardFragment()

    /**
     * Pairs with the previous action in the opposite direction, so each of the two screens can
     * reach the other through these helpers.
     */
    public fun actionAdvertisementDashboardFragmentToAdvertisementFragment(): NavDirections =
        NavGraphDirections.actionAdvertisementDashboardFragmentToAdvertisementFragment()

    public fun actionCustomerSupportFragmentToReportProblemFragment(): NavDirections = 
        NavGraphDirections.actionCustomerSupportFragmentToReportProblemFragment()

    public fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment(): NavDirections =
        NavGraphDirections.actionBrandMyCampaignFragmentToCampaignApplicationsFragment()

    /**
     * Takes the same parameters and defaults as actionHireInfluencerFragmentToChatFragment, so
     * both actions forward an identical argument set. A change to one list should be mirrored in
     * the other.
     */
    public
        fun actionChatListFragmentToChatFragment(receiverId: String = "",receiverName: String
        = "",receiverImageUrl: String = "",senderName: String = "",senderImageUrl: String =
        "",campaignId: String? = null, source: String = "app"): NavDirections =
        NavGraphDirections.actionChatListFragmentToChatFragment(receiverId = receiverId,
            receiverName  = receiverName,receiverImageUrl  = receiverImageUrl,senderName  =
            senderName,senderImageUrl  = senderImageUrl,campaignId  = campaignId, source =
            source)

    /**
     * The final coin trading actions take no arguments and forward directly, like the profile
     * actions above.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections = 
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
