/*
 * Builds the NavDirections objects that the Navigation library's navigate call consumes for this
 * app's graph actions. Each companion factory returns either an ActionOnlyNavDirections holding
 * only an R.id action id, or an instance of one of the private data classes below, which pairs a
 * fixed action id with a Bundle of string arguments built on demand. The action id selects the
 * transition and the Bundle feeds the destination's declared arguments, so each Bundle key must
 * match an argument name in the graph. Factory defaults mirror the data class defaults, so omitted
 * parameters produce the same values either way.
 */
package com.dalrovan.c

import android.`annotation`.SuppressLint
import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor stops instances being made, so all use goes through the companion's
 * factory functions.
 */
class NavGraphDirections private constructor() {
  public companion object {
    /**
     * userId has no default, so every caller must pass one; it ends up under the "userId" key of
     * the arguments Bundle.
     */
    public fun actionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId: String):
        NavDirections =
        ActionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(userId)

    /**
     * Every parameter has a default, so a caller may name only what it knows; for example passing
     * just receiverId = "u1" yields a Bundle with receiverId "u1", the four name and image strings
     * empty, campaignId null and source "app".
     */
    public fun actionHireInfluencerFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections = ActionHireInfluencerFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * With no argument the destination receives userUid as an empty string, not a missing key.
     */
    public fun actionHireInfluencerFragmentToStoryPreviewFragment(userUid: String = ""):
        NavDirections = ActionHireInfluencerFragmentToStoryPreviewFragment(userUid)

    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so this and the other
     * argument-free actions rely on whatever defaults the graph declares for their destinations.
     */
    public fun actionEarningFragmentToWithdrawFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_earningFragment_to_withdrawFragment)

    public fun actionProfileFragmentToSocialMediaDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_socialMediaDetailsFragment)

    public fun actionProfileFragmentToCreateStoreFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_createStoreFragment)

    public fun actionProfileFragmentToChangePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_changePasswordFragment)

    public fun actionProfileFragmentToTermsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_termsFragment)

    public fun actionProfileFragmentToReferEarnFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_referEarnFragment)

    public fun actionProfileFragmentToAdminReportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_adminReportFragment)

    public fun actionProfileFragmentToCustomerSupportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_customerSupportFragment)

    public fun actionProfileFragmentToSendCoinBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_sendCoinBottomSheet)

    public fun actionProfileFragmentToAdminDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_adminDashboardFragment)

    public fun actionProfileFragmentToManageAdminPanelFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_manageAdminPanelFragment)

    public fun actionProfileFragmentToAiChatFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_aiChatFragment)

    public fun actionProfileFragmentToRoboticScannerFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_roboticScannerFragment)

    public fun actionProfileFragmentToAdvertisementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_advertisementFragment)

    public fun actionAdvertisementFragmentToStoreAdvertisementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_advertisementFragment_to_storeAdvertisementFragment)

    public fun actionAdvertisementFragmentToAdvertisementDashboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_advertisementFragment_to_advertisementDashboardFragment)

    public fun actionAdvertisementDashboardFragmentToAdvertisementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_advertisementDashboardFragment_to_advertisementFragment)

    public fun actionCustomerSupportFragmentToReportProblemFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_customerSupportFragment_to_reportProblemFragment)

    public fun actionBrandMyCampaignFragmentToCampaignApplicationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_brandMyCampaignFragment_to_campaignApplicationsFragment)

    /**
     * Same parameters and defaults as the hire-influencer chat factory; only the action id
     * differs, which decides the start point of the transition.
     */
    public fun actionChatListFragmentToChatFragment(
      receiverId: String = "",
      receiverName: String = "",
      receiverImageUrl: String = "",
      senderName: String = "",
      senderImageUrl: String = "",
      campaignId: String? = null,
      source: String = "app",
    ): NavDirections = ActionChatListFragmentToChatFragment(receiverId, receiverName,
        receiverImageUrl, senderName, senderImageUrl, campaignId, source)

    /**
     * Argument-free action from the coinTrading destination; like the other
     * ActionOnlyNavDirections factories it passes no data.
     */
    public fun actionCoinTradingToCoinMarket(): NavDirections =
        ActionOnlyNavDirections(R.id.action_coinTrading_to_coinMarket)

    public fun actionCoinTradingToCoinPost(): NavDirections =
        ActionOnlyNavDirections(R.id.action_coinTrading_to_coinPost)
  }

  /**
   * Being a data class, two instances with equal userId compare equal and share a hash code.
   */
  private data class ActionAdminAllUserTrackerFragmentToAllUserTrackerDetailFragment(
    public val userId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_adminAllUserTrackerFragment_to_allUserTrackerDetailFragment

    /**
     * The getter builds a new Bundle on every read, so edits to a returned Bundle never show up in
     * later reads.
     */
    public override val arguments: Bundle
      /**
       * The annotation only silences the RestrictedApi lint check on this getter; it has no effect
       * at runtime.
       */
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("userId", this.userId)
        return result
      }
  }

  private data class ActionHireInfluencerFragmentToChatFragment(
    public val receiverId: String = "",
    public val receiverName: String = "",
    public val receiverImageUrl: String = "",
    public val senderName: String = "",
    public val senderImageUrl: String = "",
    public val campaignId: String? = null,
    public val source: String = "app",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_hireInfluencerFragment_to_chatFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("receiverId", this.receiverId)
        result.putString("receiverName", this.receiverName)
        result.putString("receiverImageUrl", this.receiverImageUrl)
        result.putString("senderName", this.senderName)
        result.putString("senderImageUrl", this.senderImageUrl)
        // campaignId may be null; putString still stores the key with a null value, so the
        // destination sees the key present but empty of data.
        result.putString("campaignId", this.campaignId)
        // source falls back to "app" when the caller does not pass one.
        result.putString("source", this.source)
        return result
      }
  }

  /**
   * A single optional argument; equality and hashing depend only on userUid.
   */
  private data class ActionHireInfluencerFragmentToStoryPreviewFragment(
    public val userUid: String = "",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_hireInfluencerFragment_to_storyPreviewFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("userUid", this.userUid)
        return result
      }
  }

  /**
   * Its field set and Bundle keys match ActionHireInfluencerFragmentToChatFragment exactly; if the
   * chat destination's arguments change, both classes and both factories need the same change.
   */
  private data class ActionChatListFragmentToChatFragment(
    public val receiverId: String = "",
    public val receiverName: String = "",
    public val receiverImageUrl: String = "",
    public val senderName: String = "",
    public val senderImageUrl: String = "",
    public val campaignId: String? = null,
    public val source: String = "app",
  ) : NavDirections {
    /**
     * Only this action id separates it from the hire-influencer chat action, whose arguments are
     * identical.
     */
    public override val actionId: Int = R.id.action_chatListFragment_to_chatFragment

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        result.putString("receiverId", this.receiverId)
        result.putString("receiverName", this.receiverName)
        result.putString("receiverImageUrl", this.receiverImageUrl)
        result.putString("senderName", this.senderName)
        result.putString("senderImageUrl", this.senderImageUrl)
        // As above, a null campaignId is written as a present key holding null.
        result.putString("campaignId", this.campaignId)
        result.putString("source", this.source)
        return result
      }
  }
}
