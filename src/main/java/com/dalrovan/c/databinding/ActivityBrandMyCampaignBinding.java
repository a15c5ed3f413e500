/*
 * Binds the brand campaign layout's title, list, filter spinner and refresh container to typed
 * fields. inflate builds the view tree and passes its root to bind, which looks up the four
 * children by id in order. bind then creates the binding or throws NullPointerException naming the
 * first missing id. getRoot returns the ConstraintLayout at the top of that same tree.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ActivityBrandMyCampaignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView brandCampaignTitle;

  @NonNull
  public final RecyclerView brandCampaignsRecyclerView;

  @NonNull
  public final Spinner filterSpinner;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityBrandMyCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView brandCampaignTitle, @NonNull RecyclerView brandCampaignsRecyclerView,
      @NonNull Spinner filterSpinner, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.brandCampaignTitle = brandCampaignTitle;
    this.brandCampaignsRecyclerView = brandCampaignsRecyclerView;
    this.filterSpinner = filterSpinner;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandMyCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandMyCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView attaches the root at most once; with
    // attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_brand_my_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandMyCampaignBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // When several views are absent, the error names the earliest in this order, so
      // brandCampaignTitle is reported before swipeRefresh.
      id = R.id.brandCampaignTitle;
      TextView brandCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandCampaignTitle == null) {
        break missingId;
      }

      id = R.id.brandCampaignsRecyclerView;
      RecyclerView brandCampaignsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandCampaignsRecyclerView == null) {
        break missingId;
      }

      id = R.id.filterSpinner;
      Spinner filterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (filterSpinner == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityBrandMyCampaignBinding((ConstraintLayout) rootView, brandCampaignTitle,
          brandCampaignsRecyclerView, filterSpinner, swipeRefresh);
    }
    // id holds the id of the lookup that broke out, which turns the failure into a message naming
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
