/*
 * Binds the activity_fragment_campaign_application layout, rooted in a ConstraintLayout, to
 * references for its list of pending influencers, a progress bar and a title. inflate creates the
 * tree and bind checks all three children by id. bind then returns the binding, or throws with the
 * name of the first child that is absent.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ActivityFragmentCampaignApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView pendingInfluencerRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind supplies the three views only after each lookup has succeeded.
   */
  private ActivityFragmentCampaignApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView pendingInfluencerRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.pendingInfluencerRecyclerView = pendingInfluencerRecyclerView;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentCampaignApplicationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation; when attachToParent is true it must be
   * non-null, because addView is then called on it.
   */
  @NonNull
  public static ActivityFragmentCampaignApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_campaign_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentCampaignApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks go list, then progress bar, then title; with both progressBar and titleText missing,
    // the break leaves id at R.id.progressBar, so only that one is reported.
    missingId: {
      id = R.id.pendingInfluencerRecyclerView;
      RecyclerView pendingInfluencerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pendingInfluencerRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFragmentCampaignApplicationBinding((ConstraintLayout) rootView,
          pendingInfluencerRecyclerView, progressBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
