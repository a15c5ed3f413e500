/*
 * Binds the item_pending_influencer layout, a CardView root holding five text views. Callers
 * either inflate the layout through one of the inflate overloads or pass an existing root to bind
 * directly. Both routes check the five children by id in a fixed order. They throw a
 * NullPointerException naming the first missing id, or return a binding whose final fields all
 * hold found views. getRoot returns the same CardView that bind received.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemPendingInfluencerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * First child checked in bind, so its absence is reported even if later children are also
   * missing.
   */
  @NonNull
  public final TextView campaignCategory;

  @NonNull
  public final TextView campaignPayout;

  @NonNull
  public final TextView campaignStatus;

  @NonNull
  public final TextView campaignTitle;

  @NonNull
  public final TextView currencyBadge;

  /**
   * Private constructor; bind calls it only after all five lookups have returned non-null views.
   */
  private ItemPendingInfluencerBinding(@NonNull CardView rootView,
      @NonNull TextView campaignCategory, @NonNull TextView campaignPayout,
      @NonNull TextView campaignStatus, @NonNull TextView campaignTitle,
      @NonNull TextView currencyBadge) {
    this.rootView = rootView;
    this.campaignCategory = campaignCategory;
    this.campaignPayout = campaignPayout;
    this.campaignStatus = campaignStatus;
    this.campaignTitle = campaignTitle;
    this.currencyBadge = currencyBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingInfluencerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingInfluencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params, but the root is added only through the
    // addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pending_influencer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingInfluencerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Breaking out leaves id at the child that failed. If campaignPayout were absent, the message
    // would name R.id.campaignPayout, and campaignStatus, campaignTitle and currencyBadge would go
    // unchecked.
    missingId: {
      id = R.id.campaignCategory;
      TextView campaignCategory = ViewBindings.findChildViewById(rootView, id);
      if (campaignCategory == null) {
        break missingId;
      }

      id = R.id.campaignPayout;
      TextView campaignPayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignPayout == null) {
        break missingId;
      }

      id = R.id.campaignStatus;
      TextView campaignStatus = ViewBindings.findChildViewById(rootView, id);
      if (campaignStatus == null) {
        break missingId;
      }

      id = R.id.campaignTitle;
      TextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      id = R.id.currencyBadge;
      TextView currencyBadge = ViewBindings.findChildViewById(rootView, id);
      if (currencyBadge == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The root is cast to CardView here and throws
      // ClassCastException if it has another type.
      return new ItemPendingInfluencerBinding((CardView) rootView, campaignCategory, campaignPayout,
          campaignStatus, campaignTitle, currencyBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
