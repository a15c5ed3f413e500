/*
 * Builds the navigation requests used when leaving the influencer profile screen. Each companion
 * factory returns a NavDirections that pairs an action id with a Bundle of string arguments. Three
 * of these actions are held in private data classes in this file. The remaining factories pass
 * their arguments unchanged to NavGraphDirections, so callers reach graph-wide actions through
 * this same object. No state is shared between calls, and no call order is required.
 */
package com.dalrovan.c

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The constructor is private and nothing here creates an instance, so the class is used only
 * through its companion object.
 */
class InfluencerProfileFragmentDirections private constructor() {
  /**
   * As a data class it compares by value, so two requests with the same userId, platform and link
   * are equal. Because every field defaults to an empty string, the factory can be called with no
   * arguments and the target screen then reads "" rather than finding a key missing.
   */
  private data class ActionInfluencerProfileFragmentToBrandVerifyLinkFragment(
    public val userId: String = "",
    public val platform: String = "",
    public val link: String = "",
  ) : NavDirections {
    /**
     * NavController looks up this action id in the navigation graph from the current destination,
     * so the action must be declared on that destination or a global one.
     */
    public override val actionId: Int =
        R.id.action_influencerProfileFragment_to_brandVerifyLinkFragment

    public override val arguments: Bundle
      /**
       * Only suppresses lint's restricted-API warning for this getter and does not change what the
       * getter returns.
       */
      @SuppressLint("RestrictedApi")
      get() {
        // A new Bundle is built on every read, so a caller that changes the returned Bundle does
        // not alter later reads. The key strings must match the argument names the destination
        // reads.
        val result = Bundle()
        result.putString("userId", this.userId)
        result.putString("platform", this.platform)
        result.putString("link", this.link)
        return result
      }
  }

  /**
   * campaignId is the only nullable argument, and source defaults to "app" rather than to an empty
   * string.
   */
  private data class ActionInfluencerProfileFragmentToChatFragment(
    public val receiverId: String = "",
    public val receiverName: String = "",
    public val receiverImageUrl: String = "",
    public val senderName: String = "",
    public val senderImageUrl: String = "",
    public val campaignId: String? = null,
    public val source: String = "app",
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_influencerProfileFragment_to_chatFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("receiverId", this.receiverId)
        result.putString("receiverName", this.receiverName)
        result.putString("receiverImageUrl", this.receiverImageUrl)
        result.putString("senderName", this.senderName)
        result.putString("senderImageUrl", this.senderImageUrl)
        // putString stores null as a value, so the campaignId key is always present. For example,
        // a call with only receiverId "u1" yields receiverId "u1", the other names and image URLs
        // as "", campaignId null and source "app".
        result.putString("campaignId", this.campaignId)
        result.putString("source", this.source)
        return result
      }
  }

  /**
   * Carries just the uid of the user whose store is to be previewed.
   */
  private data class ActionInfluencerProfileFragmentToStorePreviewFragment(
    public val userUid: String = "",
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_influencerProfileFragment_to_storePreviewFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("userUid", this.userUid)
        return result
      }
  }

  public companion object {
    /**
     * Each factory returns the NavDirections interface rather than the private class, so callers
     * can only pass the result to navigation and cannot read its fields.
     */
    public fun actionInfluencerProfileFragmentToBrandVerifyLinkFragment(
      userId: String = "",
      platform: String = "",
      link: String = "",
    ): NavDirections = ActionInfluencerProfileFragmentToBrandVerifyLinkFragment(userId, platform,
        link)

    public fun actionInfluencerProfileFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections = ActionInfluencerProfileFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    public fun actionInfluencerProfileFragmentToStorePreviewFragment(userUid: String = ""):
        NavDirections = ActionInfluencerProfileFragmentToStorePreviewFragment(userUid)

    /**
     * Unlike the other factories, userId has no default, so every caller must supply it.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Takes the same parameters and defaults as the profile-to-chat factory but forwards them to a
     * different action, so the chat screen receives the same argument set whichever screen it is
     * opened from.
     */
    public fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections = NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId,
        receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * This and the following no-argument factories simply return whatever NavGraphDirections
     * builds, adding no arguments of their own.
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
     * Same seven chat arguments and defaults again, forwarded for navigation from the chat list.
     */
    public fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections = NavGraphDirections.actionChatListFragmentToChatFragment(receiverId,
        receiverName, receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * The two coin trading factories also forward with no arguments.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
