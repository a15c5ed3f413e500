/*
 * Holds typed references to the root and eleven child views of the advertisement_dashboard layout,
 * so callers need no id lookups of their own. Both inflate overloads build the view tree and pass
 * it to bind. bind finds each child by id in a fixed order and throws on the first one that is
 * absent. Only when every child is found does it call the private constructor, so an instance
 * never holds a missing child and its final fields never change.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class AdvertisementDashboardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; it is the one field not public and is
   * reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCreateFirstCampaign;

  @NonNull
  public final CardView cardINR;

  @NonNull
  public final CardView cardUSD;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView rvCampaigns;

  @NonNull
  public final LinearLayout statsLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvActiveCount;

  @NonNull
  public final TextView tvTotalSpentINR;

  @NonNull
  public final TextView tvTotalSpentUSD;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded; it stores the
   * references as given and checks nothing itself.
   */
  private AdvertisementDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCreateFirstCampaign, @NonNull CardView cardINR, @NonNull CardView cardUSD,
      @NonNull LinearLayout emptyStateLayout, @NonNull LinearLayout headerLayout,
      @NonNull RecyclerView rvCampaigns, @NonNull LinearLayout statsLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvActiveCount,
      @NonNull TextView tvTotalSpentINR, @NonNull TextView tvTotalSpentUSD) {
    this.rootView = rootView;
    this.btnCreateFirstCampaign = btnCreateFirstCampaign;
    this.cardINR = cardINR;
    this.cardUSD = cardUSD;
    this.emptyStateLayout = emptyStateLayout;
    this.headerLayout = headerLayout;
    this.rvCampaigns = rvCampaigns;
    this.statsLayout = statsLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvActiveCount = tvActiveCount;
    this.tvTotalSpentINR = tvTotalSpentINR;
    this.tvTotalSpentUSD = tvTotalSpentUSD;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container, and the caller must add
   * getRoot to a view tree itself.
   */
  @NonNull
  public static AdvertisementDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvertisementDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is false lets the inflater build the root's layout params
    // from the parent, yet still return the inflated root rather than the parent; attaching is
    // then done by hand so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.advertisement_dashboard, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvertisementDashboardBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    // Lookups run in field-name order, so if cardINR and rvCampaigns were both absent, the break
    // at cardINR fires first and only that id is reported.
    missingId: {
      id = R.id.btnCreateFirstCampaign;
      Button btnCreateFirstCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFirstCampaign == null) {
        break missingId;
      }

      id = R.id.cardINR;
      CardView cardINR = ViewBindings.findChildViewById(rootView, id);
      if (cardINR == null) {
        break missingId;
      }

      id = R.id.cardUSD;
      CardView cardUSD = ViewBindings.findChildViewById(rootView, id);
      if (cardUSD == null) {
        break missingId;
      }

      id = R.id.emptyStateLayout;
      LinearLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rvCampaigns;
      RecyclerView rvCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (rvCampaigns == null) {
        break missingId;
      }

      id = R.id.statsLayout;
      LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvActiveCount;
      TextView tvActiveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveCount == null) {
        break missingId;
      }

      id = R.id.tvTotalSpentINR;
      TextView tvTotalSpentINR = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpentINR == null) {
        break missingId;
      }

      id = R.id.tvTotalSpentUSD;
      TextView tvTotalSpentUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSpentUSD == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast requires the layout root to be
      // a ConstraintLayout.
      return new AdvertisementDashboardBinding((ConstraintLayout) rootView, btnCreateFirstCampaign,
          cardINR, cardUSD, emptyStateLayout, headerLayout, rvCampaigns, statsLayout,
          swipeRefreshLayout, tvActiveCount, tvTotalSpentINR, tvTotalSpentUSD);
    }
    // getResourceName turns the numeric id into its full name, package:id/entry, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
