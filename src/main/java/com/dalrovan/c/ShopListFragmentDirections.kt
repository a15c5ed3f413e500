/*
 * Builds the NavDirections objects that the Navigation component uses to move from the shop list
 * screen to other destinations. Search and home are reached directly from the shop list through
 * ActionOnlyNavDirections, which carries a fixed action id and no arguments. The store preview
 * also carries a userUid argument, which a private data class packs into a Bundle. Every other
 * companion function forwards its arguments unchanged to NavGraphDirections, so graph-wide actions
 * can be reached from this class as well.
 */
package com.dalrovan.c

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only way to use this class; it is
 * never instantiated.
 */
class ShopListFragmentDirections private constructor() {
  public companion object {
    /**
     * With the default, the returned directions still put a userUid entry in the bundle, so the
     * key is always present on arrival.
     */
    public fun actionShopListFragmentToStorePreviewFragment(userUid: String = ""): NavDirections
        = ActionShopListFragmentToStorePreviewFragment(userUid)

    public fun actionShopListFragmentToSearchFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shopListFragment_to_searchFragment)

    public fun actionShopListFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shopListFragment_to_homeFragment)

    /**
     * Unlike the defaulted parameters elsewhere, userId is required, so every caller must supply
     * it.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        NavGraphDirections.actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * All arguments are passed by position, and six of the seven are Strings, so reordering them
     * in the forwarding call would swap values without a compile error. Only campaignId may be
     * null, and source falls back to "app" when omitted.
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

    /**
     * This one forwards to NavGraphDirections, unlike the shop-list store preview action above,
     * which is built locally.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections =
        NavGraphDirections.actionHireInfluencerFragmentToStoryPreviewFragment(userUid)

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
     * Takes the same seven parameters, in the same order and with the same defaults, as the
     * hire-influencer chat action, but forwards them to a different action id.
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

    public fun actionCoinTradingToCoinMarket(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinMarket()

    public fun actionCoinTradingToCoinPost(): NavDirections =
        NavGraphDirections.actionCoinTradingToCoinPost()
  }

  /**
   * As a data class, two instances with the same userUid are equal and hash alike.
   */
  private data class ActionShopListFragmentToStorePreviewFragment(
    public val userUid: String = ""
  ) : NavDirections {
    /**
     * The id comes from the generated R class, so it tracks the action declared for the shop list
     * in the navigation resources.
     */
    public override val actionId: Int = R.id.action_shopListFragment_to_storePreviewFragment

    /**
     * The getter creates a new Bundle on every read, so changes a caller makes to one returned
     * bundle never reach the next read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The value is stored under the literal key "userUid". Whatever reads it back must use the
        // same key, or the argument will not be found.
        result.putString("userUid", this.userUid)
        return result
      }
  }
}
