/*
 * Builds the navigation requests that StorePreviewFragment can start, each as a NavDirections
 * object holding an action resource id and an argument Bundle. The two actions owned by this
 * screen, to chat and to a full-screen image, are private data classes returned through companion
 * factory functions. The other factories pass their arguments unchanged to NavGraphDirections, so
 * graph-level actions can be started from this screen with the same call shape. Callers only ever
 * see the NavDirections interface.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor means the class is never instantiated, so every request comes from the
 * companion object.
 */
class StorePreviewFragmentDirections private constructor() {
  /**
   * Every field has a default, so a chat request can be built with no values at all; as a data
   * class, two requests with the same fields compare equal.
   */
  private data class ActionStorePreviewFragmentToChatFragment(
    public val receiverId: String = "",
    public val receiverName: String = "",
    public val receiverImageUrl: String = "",
    public val senderName: String = "",
    public val senderImageUrl: String = "",
    public val campaignId: String? = null,
    public val source: String = "app"
  ) : NavDirections {
    /**
     * The id must name an action in the navigation graph, or navigating with this object fails at
     * runtime.
     */
    public override val actionId: Int = R.id.action_storePreviewFragment_to_chatFragment

    /**
     * The getter builds a new Bundle on each read, so changing one returned Bundle does not affect
     * later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys are the argument names the destination reads back, so renaming a key here
        // without matching the graph breaks argument delivery.
        result.putString("receiverId", this.receiverId)
        result.putString("receiverName", this.receiverName)
        result.putString("receiverImageUrl", this.receiverImageUrl)
        result.putString("senderName", this.senderName)
        result.putString("senderImageUrl", this.senderImageUrl)
        // A null campaignId is still stored under its key, so the key is present with a null value
        // rather than missing.
        result.putString("campaignId", this.campaignId)
        result.putString("source", this.source)
        return result
      }
  }

  /**
   * The image URL has no default, so this action cannot be built without one.
   */
  private data class ActionStorePreviewFragmentToFullScreenImageFragment(
    public val imageUrl: String
  ) : NavDirections {
    /**
     * Resource names are case-sensitive, so this id's capital S must match the action as it is
     * written in the graph.
     */
    public override val actionId: Int =
        R.id.action_StorePreviewFragment_to_fullScreenImageFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("imageUrl", this.imageUrl)
        return result
      }
  }

  /**
   * The factories return the NavDirections interface, which keeps the private classes hidden from
   * callers.
   */
  public companion object {
    /**
     * With no arguments this yields empty strings for the five text fields, a null campaignId and
     * source "app".
     */
    public fun actionStorePreviewFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections = ActionStorePreviewFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    public fun actionStorePreviewFragmentToFullScreenImageFragment(imageUrl: String): NavDirections
        = ActionStorePreviewFragmentToFullScreenImageFragment(imageUrl)

    /**
     * From here on every factory delegates to NavGraphDirections and adds no logic of its own.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Parameters and defaults mirror the store-preview chat action, but the request comes from
     * NavGraphDirections, so its action id is the one that object chooses.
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
     * Without a userUid an empty string is passed on.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * The actions without arguments simply forward, so their Bundle content depends entirely on
     * NavGraphDirections.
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
     * The chat list path takes the same seven chat arguments with the same defaults, so the chat
     * destination gets a consistent set of keys from every entry point.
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
     * Both coin trading actions take no arguments and only forward to the graph-level directions.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
