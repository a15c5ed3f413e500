/*
 * Builds the navigation requests the leaderboard screen can issue, each as a NavDirections object
 * that the Navigation library reads for an action id and an argument Bundle. Two private data
 * classes carry one string argument each and pack it into a fresh Bundle under a fixed key. The
 * companion object is the only way to get any of them: two factories wrap those classes, and every
 * other factory forwards its arguments unchanged to NavGraphDirections and returns its result.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so callers use only the companion-object factories.
 */
class LeaderboardFragmentDirections private constructor() {
  /**
   * Being a data class gives value equality, so two requests with the same imageUrl compare equal,
   * and being private means callers only ever see the NavDirections type.
   */
  private data class ActionLeaderBoardFragmentToFullScreenImageFragment(
    val imageUrl: String
  ) : NavDirections {
    /**
     * The Navigation library uses this id to look up the action to run.
     */
    override val actionId: Int = R.id.action_leaderBoardFragment_to_fullScreenImageFragment

    /**
     * Each read builds a new Bundle, so changing a Bundle you were given does not alter later
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The destination reads the value back by this exact key, so renaming the key on one side
        // alone drops the argument; for example, imageUrl "a.png" gives a Bundle holding
        // "imageUrl" mapped to "a.png".
        result.putString("imageUrl", this.imageUrl)
        return result
      }
  }

  /**
   * This has the same shape as the image action, but it carries a user id instead of an image URL.
   */
  private data class ActionLeaderBoardFragmentToInfluencerProfileFragment(
    val userId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_leaderBoardFragment_to_influencerProfileFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The "userId" key must match the name the destination reads.
        result.putString("userId", this.userId)
        return result
      }
  }

  companion object {
    /**
     * The returned value is typed as NavDirections, so callers cannot reach imageUrl directly.
     */
    public fun actionLeaderBoardFragmentToFullScreenImageFragment(imageUrl: String): NavDirections
        = ActionLeaderBoardFragmentToFullScreenImageFragment(imageUrl)

    public fun actionLeaderBoardFragmentToInfluencerProfileFragment(userId: String):
        NavDirections = ActionLeaderBoardFragmentToInfluencerProfileFragment(userId)

    public fun
        /**
         * The userId is passed to NavGraphDirections as is, with no check on its contents.
         */
        actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String): NavDirections
        =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Callers may set only receiverId; the other strings default to empty, campaignId defaults to
     * null and source defaults to "app". The values go to NavGraphDirections in the same order.
     */
    public fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections = NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId,
        receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * Calling this with no argument forwards an empty userUid.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections = NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * This and the other no-argument factories attach nothing here; any Bundle comes from the
     * NavGraphDirections result.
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
     * The parameter list and defaults are the same as in the hire-influencer chat action. Because
     * all but one argument are strings passed by position, swapping two of them would still
     * compile but would deliver the wrong values.
     */
    public fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections = NavGraphDirections.actionChatListFragmentToChatFragment(receiverId,
        receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * This forwards to NavGraphDirections with no arguments.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
