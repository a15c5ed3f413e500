/*
 * Binds the widgets of the activity_fragment_task layout to typed final fields, so callers can
 * reach each view without looking it up again. A caller either inflates the layout through one of
 * the two inflate methods, which pass the new root to bind, or hands an already inflated view
 * straight to bind. bind looks up 59 descendants by resource id in a fixed alphabetical order. It
 * stops at the first one that is absent and throws a NullPointerException naming that id. Only
 * when every lookup succeeds does it call the private constructor, which stores each view, and
 * getRoot then returns the root cast to RelativeLayout.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Implements the ViewBinding contract by exposing the inflated root through getRoot. The class is
 * final and its constructor private, so the static bind method is the only way to obtain an
 * instance, and every instance has passed all of bind's null checks.
 */
public final class ActivityFragmentTaskBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, which gives callers the narrower
   * RelativeLayout type instead of a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchMaterial activeSwitch;

  @NonNull
  public final TextView campaignChange;

  @NonNull
  public final TextView campaignsChange;

  @NonNull
  public final CardView cardCampaignPosts;

  @NonNull
  public final CardView cardCompletedCampaigns;

  @NonNull
  public final CardView cardHealthIndicators;

  @NonNull
  public final CardView cardInvestment;

  @NonNull
  public final CardView cardInvestmentDetails;

  @NonNull
  public final CardView cardInvestmentUSD;

  @NonNull
  public final CardView cardOfferPosts;

  /**
   * The four cardPass fields are bound exactly as the layout ids name them. Callers must refer to
   * each one by name, since nothing here groups or orders them numerically.
   */
  @NonNull
  public final CardView cardPass10;

  @NonNull
  public final CardView cardPass150;

  @NonNull
  public final CardView cardPass35;

  @NonNull
  public final CardView cardPass50;

  @NonNull
  public final CardView cardStatsGrid;

  @NonNull
  public final CardView cardStoreActive;

  @NonNull
  public final CardView cardStoreLikes;

  @NonNull
  public final CardView cardStoreStatus;

  @NonNull
  public final CardView cardStoreVisits;

  @NonNull
  public final CardView cardTotalTeam;

  @NonNull
  public final CardView cardUserRank;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * This section and usdInvestmentSection are separate required lookups. The layout must contain
   * both views, whichever one a caller later shows.
   */
  @NonNull
  public final LinearLayout inrInvestmentSection;

  @NonNull
  public final TextView investmentChange;

  @NonNull
  public final TextView investmentChangeUSD;

  @NonNull
  public final TextView likesChange;

  @NonNull
  public final TextView offersChange;

  @NonNull
  public final ProgressBar profileHealthProgress;

  @NonNull
  public final TextView profileHealthText;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final TextView rankChange;

  @NonNull
  public final TextView rateOfInterest;

  @NonNull
  public final TextView rateOfInterestUSD;

  @NonNull
  public final TextView roiChange;

  @NonNull
  public final TextView roiChangeUSD;

  @NonNull
  public final TextView storeActive;

  @NonNull
  public final ProgressBar storeHealthProgress;

  @NonNull
  public final TextView storeHealthText;

  @NonNull
  public final TextView storeStatusChange;

  @NonNull
  public final LinearLayout storeStatusLayout;

  /**
   * Found as a descendant of the root rather than being the root itself, so the RelativeLayout
   * returned by getRoot encloses it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView teamChange;

  @NonNull
  public final TextView totalCampaign;

  @NonNull
  public final TextView totalInvestment;

  @NonNull
  public final TextView totalInvestmentUSD;

  @NonNull
  public final TextView totalOffer;

  @NonNull
  public final TextView totalReturn;

  @NonNull
  public final TextView totalReturnUSD;

  @NonNull
  public final TextView totalTeam;

  @NonNull
  public final TextView tvApprovedRejected;

  @NonNull
  public final TextView tvApprovedRejectedUSD;

  @NonNull
  public final TextView tvCompletedTasks;

  @NonNull
  public final TextView tvPendingTasks;

  @NonNull
  public final TextView tvTaskDashboard;

  @NonNull
  public final TextView tvTotalTasks;

  @NonNull
  public final LinearLayout usdInvestmentSection;

  @NonNull
  public final TextView userRank;

  @NonNull
  public final TextView visitsChange;

  /**
   * Arguments are positional and follow the same alphabetical order as the fields and the lookups
   * in bind. Many adjacent parameters share the type TextView or CardView, so swapping two of them
   * in the call at the end of bind would still compile but would silently store the wrong view in
   * a field.
   */
  private ActivityFragmentTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchMaterial activeSwitch, @NonNull TextView campaignChange,
      @NonNull TextView campaignsChange, @NonNull CardView cardCampaignPosts,
      @NonNull CardView cardCompletedCampaigns, @NonNull CardView cardHealthIndicators,
      @NonNull CardView cardInvestment, @NonNull CardView cardInvestmentDetails,
      @NonNull CardView cardInvestmentUSD, @NonNull CardView cardOfferPosts,
      @NonNull CardView cardPass10, @NonNull CardView cardPass150, @NonNull CardView cardPass35,
      @NonNull CardView cardPass50, @NonNull CardView cardStatsGrid,
      @NonNull CardView cardStoreActive, @NonNull CardView cardStoreLikes,
      @NonNull CardView cardStoreStatus, @NonNull CardView cardStoreVisits,
      @NonNull CardView cardTotalTeam, @NonNull CardView cardUserRank,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout inrInvestmentSection,
      @NonNull TextView investmentChange, @NonNull TextView investmentChangeUSD,
      @NonNull TextView likesChange, @NonNull TextView offersChange,
      @NonNull ProgressBar profileHealthProgress, @NonNull TextView profileHealthText,
      @NonNull ImageView profileImage, @NonNull LinearLayout profileLayout,
      @NonNull TextView rankChange, @NonNull TextView rateOfInterest,
      @NonNull TextView rateOfInterestUSD, @NonNull TextView roiChange,
      @NonNull TextView roiChangeUSD, @NonNull TextView storeActive,
      @NonNull ProgressBar storeHealthProgress, @NonNull TextView storeHealthText,
      @NonNull TextView storeStatusChange, @NonNull LinearLayout storeStatusLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView teamChange,
      @NonNull TextView totalCampaign, @NonNull TextView totalInvestment,
      @NonNull TextView totalInvestmentUSD, @NonNull TextView totalOffer,
      @NonNull TextView totalReturn, @NonNull TextView totalReturnUSD, @NonNull TextView totalTeam,
      @NonNull TextView tvApprovedRejected, @NonNull TextView tvApprovedRejectedUSD,
      @NonNull TextView tvCompletedTasks, @NonNull TextView tvPendingTasks,
      @NonNull TextView tvTaskDashboard, @NonNull TextView tvTotalTasks,
      @NonNull LinearLayout usdInvestmentSection, @NonNull TextView userRank,
      @NonNull TextView visitsChange) {
    // Stores references into the inflated view tree, so changes made through these fields act on
    // the live widgets the root displays.
    this.rootView = rootView;
    this.activeSwitch = activeSwitch;
    this.campaignChange = campaignChange;
    this.campaignsChange = campaignsChange;
    this.cardCampaignPosts = cardCampaignPosts;
    this.cardCompletedCampaigns = cardCompletedCampaigns;
    this.cardHealthIndicators = cardHealthIndicators;
    this.cardInvestment = cardInvestment;
    this.cardInvestmentDetails = cardInvestmentDetails;
    this.cardInvestmentUSD = cardInvestmentUSD;
    this.cardOfferPosts = cardOfferPosts;
    this.cardPass10 = cardPass10;
    this.cardPass150 = cardPass150;
    this.cardPass35 = cardPass35;
    this.cardPass50 = cardPass50;
    this.cardStatsGrid = cardStatsGrid;
    this.cardStoreActive = cardStoreActive;
    this.cardStoreLikes = cardStoreLikes;
    this.cardStoreStatus = cardStoreStatus;
    this.cardStoreVisits = cardStoreVisits;
    this.cardTotalTeam = cardTotalTeam;
    this.cardUserRank = cardUserRank;
    this.headerLayout = headerLayout;
    this.inrInvestmentSection = inrInvestmentSection;
    this.investmentChange = investmentChange;
    this.investmentChangeUSD = investmentChangeUSD;
    this.likesChange = likesChange;
    this.offersChange = offersChange;
    this.profileHealthProgress = profileHealthProgress;
    this.profileHealthText = profileHealthText;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.rankChange = rankChange;
    this.rateOfInterest = rateOfInterest;
    this.rateOfInterestUSD = rateOfInterestUSD;
    this.roiChange = roiChange;
    this.roiChangeUSD = roiChangeUSD;
    this.storeActive = storeActive;
    this.storeHealthProgress = storeHealthProgress;
    this.storeHealthText = storeHealthText;
    this.storeStatusChange = storeStatusChange;
    this.storeStatusLayout = storeStatusLayout;
    this.swipeRefresh = swipeRefresh;
    this.teamChange = teamChange;
    this.totalCampaign = totalCampaign;
    this.totalInvestment = totalInvestment;
    this.totalInvestmentUSD = totalInvestmentUSD;
    this.totalOffer = totalOffer;
    this.totalReturn = totalReturn;
    this.totalReturnUSD = totalReturnUSD;
    this.totalTeam = totalTeam;
    this.tvApprovedRejected = tvApprovedRejected;
    this.tvApprovedRejectedUSD = tvApprovedRejectedUSD;
    this.tvCompletedTasks = tvCompletedTasks;
    this.tvPendingTasks = tvPendingTasks;
    this.tvTaskDashboard = tvTaskDashboard;
    this.tvTotalTasks = tvTotalTasks;
    this.usdInvestmentSection = usdInvestmentSection;
    this.userRank = userRank;
    this.visitsChange = visitsChange;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant RelativeLayout return type. Callers can
   * therefore use RelativeLayout members without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent. Passing a null parent means LayoutInflater has no
   * container from which to build layout params for the root, so the root's layout_ attributes are
   * not turned into LayoutParams until something later adds it to a parent.
   */
  @NonNull
  public static ActivityFragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supports both attached and detached inflation. When attachToParent is true, parent must be
   * non-null, because the method calls parent.addView on it directly.
   */
  @NonNull
  public static ActivityFragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching, so inflate returns the layout's own
    // root rather than the parent. A non-null parent is still used here to generate matching
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_fragment_task, parent, false);
    // Attaching is done by hand so that root keeps pointing at the layout root, which bind needs
    // for its lookups and its RelativeLayout cast.
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing view, the root stays
      // attached to parent.
      parent.addView(root);
    }
    // Lookups search beneath root only, so whether it was just added to a parent does not change
    // what bind finds.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, for example by a fragment's own inflation, and wraps it.
   * Every one of the 59 ids must resolve beneath rootView, and rootView itself must be a
   * RelativeLayout, or the method throws.
   */
  @NonNull
  public static ActivityFragmentTaskBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress. After a break it therefore still names the
    // view that was missing, which the code after the block reports.
    int id;
    // The labeled block ends in a return, so the statements after it run only when some break
    // leaves the block early. Each null check uses break instead of throwing at its own site,
    // which keeps a single error path for all 59 views.
    missingId: {
      id = R.id.activeSwitch;
      // findChildViewById searches the descendants of rootView for the id and returns the view as
      // the declared variable type through an unchecked generic cast. A view of another class
      // under this id would fail with ClassCastException at this assignment, not with the
      // missing-view exception.
      SwitchMaterial activeSwitch = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout has no view with id activeSwitch, the search yields null and id is
      // still R.id.activeSwitch. The break then skips all 58 remaining lookups and the error
      // message names activeSwitch.
      if (activeSwitch == null) {
        break missingId;
      }

      id = R.id.campaignChange;
      TextView campaignChange = ViewBindings.findChildViewById(rootView, id);
      if (campaignChange == null) {
        break missingId;
      }

      id = R.id.campaignsChange;
      TextView campaignsChange = ViewBindings.findChildViewById(rootView, id);
      if (campaignsChange == null) {
        break missingId;
      }

      id = R.id.cardCampaignPosts;
      CardView cardCampaignPosts = ViewBindings.findChildViewById(rootView, id);
      if (cardCampaignPosts == null) {
        break missingId;
      }

      id = R.id.cardCompletedCampaigns;
      CardView cardCompletedCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (cardCompletedCampaigns == null) {
        break missingId;
      }

      id = R.id.cardHealthIndicators;
      CardView cardHealthIndicators = ViewBindings.findChildViewById(rootView, id);
      if (cardHealthIndicators == null) {
        break missingId;
      }

      id = R.id.cardInvestment;
      CardView cardInvestment = ViewBindings.findChildViewById(rootView, id);
      if (cardInvestment == null) {
        break missingId;
      }

      id = R.id.cardInvestmentDetails;
      CardView cardInvestmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardInvestmentDetails == null) {
        break missingId;
      }

      id = R.id.cardInvestmentUSD;
      CardView cardInvestmentUSD = ViewBindings.findChildViewById(rootView, id);
      if (cardInvestmentUSD == null) {
        break missingId;
      }

      id = R.id.cardOfferPosts;
      CardView cardOfferPosts = ViewBindings.findChildViewById(rootView, id);
      if (cardOfferPosts == null) {
        break missingId;
      }

      // The lookups run in string order, not numeric order, which is why cardPass150 is checked
      // before cardPass35. Comparing "cardPass150" with "cardPass35", the first differing
      // characters are 1 and 3, and 1 sorts first.
      id = R.id.cardPass10;
      CardView cardPass10 = ViewBindings.findChildViewById(rootView, id);
      if (cardPass10 == null) {
        break missingId;
      }

      id = R.id.cardPass150;
      CardView cardPass150 = ViewBindings.findChildViewById(rootView, id);
      if (cardPass150 == null) {
        break missingId;
      }

      id = R.id.cardPass35;
      CardView cardPass35 = ViewBindings.findChildViewById(rootView, id);
      if (cardPass35 == null) {
        break missingId;
      }

      id = R.id.cardPass50;
      CardView cardPass50 = ViewBindings.findChildViewById(rootView, id);
      if (cardPass50 == null) {
        break missingId;
      }

      id = R.id.cardStatsGrid;
      CardView cardStatsGrid = ViewBindings.findChildViewById(rootView, id);
      if (cardStatsGrid == null) {
        break missingId;
      }

      id = R.id.cardStoreActive;
      CardView cardStoreActive = ViewBindings.findChildViewById(rootView, id);
      if (cardStoreActive == null) {
        break missingId;
      }

      id = R.id.cardStoreLikes;
      CardView cardStoreLikes = ViewBindings.findChildViewById(rootView, id);
      if (cardStoreLikes == null) {
        break missingId;
      }

      id = R.id.cardStoreStatus;
      CardView cardStoreStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStoreStatus == null) {
        break missingId;
      }

      id = R.id.cardStoreVisits;
      CardView cardStoreVisits = ViewBindings.findChildViewById(rootView, id);
      if (cardStoreVisits == null) {
        break missingId;
      }

      id = R.id.cardTotalTeam;
      CardView cardTotalTeam = ViewBindings.findChildViewById(rootView, id);
      if (cardTotalTeam == null) {
        break missingId;
      }

      id = R.id.cardUserRank;
      CardView cardUserRank = ViewBindings.findChildViewById(rootView, id);
      if (cardUserRank == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inrInvestmentSection;
      LinearLayout inrInvestmentSection = ViewBindings.findChildViewById(rootView, id);
      if (inrInvestmentSection == null) {
        break missingId;
      }

      id = R.id.investmentChange;
      TextView investmentChange = ViewBindings.findChildViewById(rootView, id);
      if (investmentChange == null) {
        break missingId;
      }

      id = R.id.investmentChangeUSD;
      TextView investmentChangeUSD = ViewBindings.findChildViewById(rootView, id);
      if (investmentChangeUSD == null) {
        break missingId;
      }

      id = R.id.likesChange;
      TextView likesChange = ViewBindings.findChildViewById(rootView, id);
      if (likesChange == null) {
        break missingId;
      }

      id = R.id.offersChange;
      TextView offersChange = ViewBindings.findChildViewById(rootView, id);
      if (offersChange == null) {
        break missingId;
      }

      // ProgressBar lookups follow the same rule as the others. A missing progress view aborts
      // binding just as a missing TextView would, with no partial binding returned.
      id = R.id.profileHealthProgress;
      ProgressBar profileHealthProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileHealthProgress == null) {
        break missingId;
      }

      id = R.id.profileHealthText;
      TextView profileHealthText = ViewBindings.findChildViewById(rootView, id);
      if (profileHealthText == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.rankChange;
      TextView rankChange = ViewBindings.findChildViewById(rootView, id);
      if (rankChange == null) {
        break missingId;
      }

      id = R.id.rateOfInterest;
      TextView rateOfInterest = ViewBindings.findChildViewById(rootView, id);
      if (rateOfInterest == null) {
        break missingId;
      }

      id = R.id.rateOfInterestUSD;
      TextView rateOfInterestUSD = ViewBindings.findChildViewById(rootView, id);
      if (rateOfInterestUSD == null) {
        break missingId;
      }

      id = R.id.roiChange;
      TextView roiChange = ViewBindings.findChildViewById(rootView, id);
      if (roiChange == null) {
        break missingId;
      }

      id = R.id.roiChangeUSD;
      TextView roiChangeUSD = ViewBindings.findChildViewById(rootView, id);
      if (roiChangeUSD == null) {
        break missingId;
      }

      id = R.id.storeActive;
      TextView storeActive = ViewBindings.findChildViewById(rootView, id);
      if (storeActive == null) {
        break missingId;
      }

      id = R.id.storeHealthProgress;
      ProgressBar storeHealthProgress = ViewBindings.findChildViewById(rootView, id);
      if (storeHealthProgress == null) {
        break missingId;
      }

      id = R.id.storeHealthText;
      TextView storeHealthText = ViewBindings.findChildViewById(rootView, id);
      if (storeHealthText == null) {
        break missingId;
      }

      id = R.id.storeStatusChange;
      TextView storeStatusChange = ViewBindings.findChildViewById(rootView, id);
      if (storeStatusChange == null) {
        break missingId;
      }

      id = R.id.storeStatusLayout;
      LinearLayout storeStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeStatusLayout == null) {
        break missingId;
      }

      // The id must resolve to a SwipeRefreshLayout or a subclass of it. A different widget under
      // this id produces a ClassCastException here rather than the NullPointerException below.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.teamChange;
      TextView teamChange = ViewBindings.findChildViewById(rootView, id);
      if (teamChange == null) {
        break missingId;
      }

      id = R.id.totalCampaign;
      TextView totalCampaign = ViewBindings.findChildViewById(rootView, id);
      if (totalCampaign == null) {
        break missingId;
      }

      id = R.id.totalInvestment;
      TextView totalInvestment = ViewBindings.findChildViewById(rootView, id);
      if (totalInvestment == null) {
        break missingId;
      }

      id = R.id.totalInvestmentUSD;
      TextView totalInvestmentUSD = ViewBindings.findChildViewById(rootView, id);
      if (totalInvestmentUSD == null) {
        break missingId;
      }

      id = R.id.totalOffer;
      TextView totalOffer = ViewBindings.findChildViewById(rootView, id);
      if (totalOffer == null) {
        break missingId;
      }

      id = R.id.totalReturn;
      TextView totalReturn = ViewBindings.findChildViewById(rootView, id);
      if (totalReturn == null) {
        break missingId;
      }

      id = R.id.totalReturnUSD;
      TextView totalReturnUSD = ViewBindings.findChildViewById(rootView, id);
      if (totalReturnUSD == null) {
        break missingId;
      }

      id = R.id.totalTeam;
      TextView totalTeam = ViewBindings.findChildViewById(rootView, id);
      if (totalTeam == null) {
        break missingId;
      }

      id = R.id.tvApprovedRejected;
      TextView tvApprovedRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedRejected == null) {
        break missingId;
      }

      id = R.id.tvApprovedRejectedUSD;
      TextView tvApprovedRejectedUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovedRejectedUSD == null) {
        break missingId;
      }

      id = R.id.tvCompletedTasks;
      TextView tvCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTasks == null) {
        break missingId;
      }

      id = R.id.tvPendingTasks;
      TextView tvPendingTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingTasks == null) {
        break missingId;
      }

      id = R.id.tvTaskDashboard;
      TextView tvTaskDashboard = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDashboard == null) {
        break missingId;
      }

      id = R.id.tvTotalTasks;
      TextView tvTotalTasks = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTasks == null) {
        break missingId;
      }

      id = R.id.usdInvestmentSection;
      LinearLayout usdInvestmentSection = ViewBindings.findChildViewById(rootView, id);
      if (usdInvestmentSection == null) {
        break missingId;
      }

      id = R.id.userRank;
      TextView userRank = ViewBindings.findChildViewById(rootView, id);
      if (userRank == null) {
        break missingId;
      }

      // This is the final lookup. Passing its check means all 59 required views were found, so
      // control falls through to the constructor call.
      id = R.id.visitsChange;
      TextView visitsChange = ViewBindings.findChildViewById(rootView, id);
      if (visitsChange == null) {
        break missingId;
      }

      // The cast of rootView happens only after every lookup succeeds. A layout that is both
      // missing a view and rooted in a non-RelativeLayout therefore reports the missing view
      // first, and otherwise this cast throws ClassCastException.
      return new ActivityFragmentTaskBinding((RelativeLayout) rootView, activeSwitch, campaignChange,
          campaignsChange, cardCampaignPosts, cardCompletedCampaigns, cardHealthIndicators,
          cardInvestment, cardInvestmentDetails, cardInvestmentUSD, cardOfferPosts, cardPass10,
          cardPass150, cardPass35, cardPass50, cardStatsGrid, cardStoreActive, cardStoreLikes,
          cardStoreStatus, cardStoreVisits, cardTotalTeam, cardUserRank, headerLayout,
          inrInvestmentSection, investmentChange, investmentChangeUSD, likesChange, offersChange,
          profileHealthProgress, profileHealthText, profileImage, profileLayout, rankChange,
          rateOfInterest, rateOfInterestUSD, roiChange, roiChangeUSD, storeActive,
          storeHealthProgress, storeHealthText, storeStatusChange, storeStatusLayout, swipeRefresh,
          teamChange, totalCampaign, totalInvestment, totalInvestmentUSD, totalOffer, totalReturn,
          totalReturnUSD, totalTeam, tvApprovedRejected, tvApprovedRejectedUSD, tvCompletedTasks,
          tvPendingTasks, tvTaskDashboard, tvTotalTasks, usdInvestmentSection, userRank,
          visitsChange);
    }
    // Reached only through a break. getResourceName converts the numeric id into the
    // package:type/entry form, for example com.dalrovan.c:id/visitsChange for the last lookup. It
    // throws Resources.NotFoundException itself if the id is unknown to the resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from an incomplete layout must catch NullPointerException,
    // because this is the only exception type the missing-view path raises. The message begins
    // with "Missing required view with ID: " followed by the full resource name from the line
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
