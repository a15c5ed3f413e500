/*
 * Builds the NavDirections objects used to leave the admin report screen for other destinations.
 * One chat action is built locally by a private data class, which packs seven string arguments
 * into a Bundle under fixed keys. Every other factory forwards its arguments unchanged to the
 * same-named NavGraphDirections function and returns that result. The constructor is private, so
 * callers reach all of these only through the companion functions.
 */
package com.dalrovan.c

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The private constructor means no instance is ever created; the class only serves as a namespace
 * for its companion object.
 */
class AdminReportFragmentDirections private constructor() {
  /**
   * As a data class, two instances with equal values in all seven properties are equal. Unset
   * arguments default to empty strings, a null campaignId and a source of "app".
   */
  private data class ActionAdminProblemReportFragmentToChatFragment(
    val receiverId: String = "",
    val receiverName: String = "",
    val receiverImageUrl: String = "",
    val senderName: String = "",
    val senderImageUrl: String = "",
    val campaignId: String? = null,
    val source: String = "app"
  ) : NavDirections {
    /**
     * This generated resource id names the navigation action; together with arguments it is all
     * that a NavDirections exposes.
     */
    public override val actionId: Int = R.id.action_adminProblemReportFragment_to_chatFragment

    public override val arguments: Bundle
      /**
       * The getter builds a new Bundle on every read, so changing one returned Bundle does not
       * affect the next read.
       */
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The keys are string literals, separate from the property names, so renaming a property
        // leaves its Bundle key unchanged.
        result.putString("receiverId", this.receiverId)
        result.putString("receiverName", this.receiverName)
        result.putString("receiverImageUrl", this.receiverImageUrl)
        result.putString("senderName", this.senderName)
        result.putString("senderImageUrl", this.senderImageUrl)
        // campaignId is nullable and is stored as given. For example, calling the factory with
        // only receiverId "u1" yields receiverId "u1", empty strings for the four name and image
        // keys, campaignId null and source "app".
        result.putString("campaignId", this.campaignId)
        result.putString("source", this.source)
        return result
      }
  }

  public companion object {
    /**
     * This is the only factory that builds its directions locally. The declared return type is the
     * NavDirections interface, so callers never see the private class.
     */
    public fun actionAdminProblemReportFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections = ActionAdminProblemReportFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * Unlike the other parameters in this object, userId has no default and must always be
     * supplied.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * This factory takes the same seven parameters with the same defaults as the locally built
     * chat action, but the object it returns comes from NavGraphDirections.
     */
    public fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * Factories without arguments forward directly, so any action id or arguments come entirely
     * from NavGraphDirections.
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
     * This chat-list variant repeats the same seven parameters and defaults, so any change to the
     * chat arguments has to be made in all three chat factories.
     */
    public fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app"
    ): NavDirections =
        NavGraphDirections.actionChatListFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * These last two factories also forward with no arguments.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }
}
