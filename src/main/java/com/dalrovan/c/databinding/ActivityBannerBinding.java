/*
 * Binds the views of the banner activity layout to typed fields so callers skip per-view lookups.
 * Either inflate overload inflates the layout and passes its root to bind, which resolves seven
 * child views by id in a fixed order. It then builds the binding or throws NullPointerException
 * naming the first id it could not find. All fields are final and set once in the private
 * constructor, so a binding always points into one inflated tree.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ActivityBannerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout emptyCampaignsLayout;

  @NonNull
  public final LinearLayout emptyStoresLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCampaigns;

  @NonNull
  public final RecyclerView rvStores;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityBannerBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout emptyCampaignsLayout, @NonNull LinearLayout emptyStoresLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCampaigns,
      @NonNull RecyclerView rvStores, @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.emptyCampaignsLayout = emptyCampaignsLayout;
    this.emptyStoresLayout = emptyStoresLayout;
    this.progressBar = progressBar;
    this.rvCampaigns = rvCampaigns;
    this.rvStores = rvStores;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build layout params; attaching is done
    // below, exactly once.
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The lookup order decides which id gets reported when several views are missing. For
      // example, if both emptyCampaignsLayout and tvUserName are absent, only emptyCampaignsLayout
      // is named.
      id = R.id.emptyCampaignsLayout;
      LinearLayout emptyCampaignsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyCampaignsLayout == null) {
        break missingId;
      }

      id = R.id.emptyStoresLayout;
      LinearLayout emptyStoresLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStoresLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCampaigns;
      RecyclerView rvCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (rvCampaigns == null) {
        break missingId;
      }

      id = R.id.rvStores;
      RecyclerView rvStores = ViewBindings.findChildViewById(rootView, id);
      if (rvStores == null) {
        break missingId;
      }

      id = R.id.tvUserEmail;
      TextView tvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException here, even after all children were found.
      return new ActivityBannerBinding((NestedScrollView) rootView, emptyCampaignsLayout,
          emptyStoresLayout, progressBar, rvCampaigns, rvStores, tvUserEmail, tvUserName);
    }
    // This is reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
