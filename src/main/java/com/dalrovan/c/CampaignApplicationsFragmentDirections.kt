/*
 * Builds the NavDirections objects that a caller hands to navigation to leave the campaign
 * applications screen. Each action has a factory in the companion object. The first factory builds
 * a private action object that carries a user id. Every other factory passes its arguments,
 * unchanged and in the same order, to the NavGraphDirections factory of the same name, so the
 * action id and bundle for those come from there. Calls share no state and need no set order, and
 * each call returns a new object or whatever the forwarded call returns.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor means the class is never instantiated, so the companion factories are
 * the only way in.
 */
public class CampaignApplicationsFragmentDirections private constructor() {
  public companion object {
    /**
     * Wraps userId in a new action object without checking it, so an empty string is accepted as a
     * user id.
     */
    public fun actionCampaignApplicationsFragmentToInfluencerProfileFragment(userId: String):
        NavDirections = ActionCampaignApplicationsFragmentToInfluencerProfileFragment(userId)

    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Every parameter has a default, so a caller can name only the arguments it has. Called with
     * none, the ids, names and image URLs are empty strings, campaignId is null and source is
     * "app".
     */
    public fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * With no argument, userUid is the empty string, and that value is passed on as it is.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * From here the factories take no arguments, and the NavDirections each one returns is built
     * entirely by NavGraphDirections.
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

    public fun actionAdvertisementDashboardFragmentToAdvertisementFragment(): NavDirections =
        NavGraphDirections.actionAdvertisementDashboardFragmentToAdvertisementFragment()

    public fun actionCustomerSupportFragmentToReportProblemFragment(): NavDirections =
        NavGraphDirections.actionCustomerSupportFragmentToReportProblemFragment()

    public fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment(): NavDirections =
        NavGraphDirections.actionBrandMyCampaignFragmentToCampaignApplicationsFragment()

    /**
     * This has the same seven parameters and defaults as the hire-influencer chat factory but
     * forwards to the chat-list action. The two differ in the action they resolve to, not in what
     * they carry.
     */
    public fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections =
        NavGraphDirections.actionChatListFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }

  /**
   * Callers can reach this type only through the factory above and see it only as NavDirections.
   * Because it is a data class, two instances with the same userId are equal and hash alike.
   */
  private data class ActionCampaignApplicationsFragmentToInfluencerProfileFragment(
    public val userId: String,
  ) : NavDirections {
    /**
     * Navigation uses this id from the app's R class to look up the action's destination and any
     * options attached to it.
     */
    public override val actionId: Int = R.id.action_campaignApplicationsFragment_to_influencerProfileFragment

    /**
     * The getter builds a new Bundle on every read, so changing a bundle it returned has no effect
     * on the action or on later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Whoever reads the value back must use this same key. For example, userId "u42" gives a
        // bundle that maps "userId" to "u42".
        result.putString("userId", this.userId)
        return result
      }
  }
}
