/*
 * Binds the activity_fragment_analytics layout, whose root is a ScrollView, to an object with
 * final references to seven text views: a title plus earnings, campaign, click and impression
 * figures. The inflate overloads create the view tree and defer to bind. bind looks each id up in
 * turn and builds the binding only when all seven exist; otherwise it throws, naming the first
 * absent id. Callers holding an already inflated tree may call bind directly.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ActivityFragmentAnalyticsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvAnalyticsTitle;

  @NonNull
  public final TextView tvAverageEarnings;

  @NonNull
  public final TextView tvCampaignsParticipated;

  @NonNull
  public final TextView tvEarningsTrend;

  @NonNull
  public final TextView tvHighestPerformingCampaign;

  @NonNull
  public final TextView tvTotalClicks;

  @NonNull
  public final TextView tvTotalImpressions;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * stored field is non-null.
   */
  private ActivityFragmentAnalyticsBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvAnalyticsTitle, @NonNull TextView tvAverageEarnings,
      @NonNull TextView tvCampaignsParticipated, @NonNull TextView tvEarningsTrend,
      @NonNull TextView tvHighestPerformingCampaign, @NonNull TextView tvTotalClicks,
      @NonNull TextView tvTotalImpressions) {
    this.rootView = rootView;
    this.tvAnalyticsTitle = tvAnalyticsTitle;
    this.tvAverageEarnings = tvAverageEarnings;
    this.tvCampaignsParticipated = tvCampaignsParticipated;
    this.tvEarningsTrend = tvEarningsTrend;
    this.tvHighestPerformingCampaign = tvHighestPerformingCampaign;
    this.tvTotalClicks = tvTotalClicks;
    this.tvTotalImpressions = tvTotalImpressions;
  }

  /**
   * Returns the ScrollView type rather than View, so scroll-specific methods need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no layout params from a container and is
   * not attached, so the caller must add getRoot() somewhere.
   */
  @NonNull
  public static ActivityFragmentAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that container without adding it; the addView below does the attaching and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_fragment_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentAnalyticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, from tvAnalyticsTitle to tvTotalImpressions; if, say,
    // tvTotalClicks is missing, tvTotalImpressions is never searched, and id keeps
    // R.id.tvTotalClicks for the message.
    missingId: {
      id = R.id.tvAnalyticsTitle;
      TextView tvAnalyticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyticsTitle == null) {
        break missingId;
      }

      id = R.id.tvAverageEarnings;
      TextView tvAverageEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageEarnings == null) {
        break missingId;
      }

      id = R.id.tvCampaignsParticipated;
      TextView tvCampaignsParticipated = ViewBindings.findChildViewById(rootView, id);
      if (tvCampaignsParticipated == null) {
        break missingId;
      }

      id = R.id.tvEarningsTrend;
      TextView tvEarningsTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvEarningsTrend == null) {
        break missingId;
      }

      id = R.id.tvHighestPerformingCampaign;
      TextView tvHighestPerformingCampaign = ViewBindings.findChildViewById(rootView, id);
      if (tvHighestPerformingCampaign == null) {
        break missingId;
      }

      id = R.id.tvTotalClicks;
      TextView tvTotalClicks = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalClicks == null) {
        break missingId;
      }

      id = R.id.tvTotalImpressions;
      TextView tvTotalImpressions = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalImpressions == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView and throws ClassCastException otherwise.
      return new ActivityFragmentAnalyticsBinding((ScrollView) rootView, tvAnalyticsTitle,
          tvAverageEarnings, tvCampaignsParticipated, tvEarningsTrend, tvHighestPerformingCampaign,
          tvTotalClicks, tvTotalImpressions);
    }
    // getResourceName yields a package:type/entry string, so in the example above the exception
    // text ends in id/tvTotalClicks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
