/*
 * Gives typed access to the item_view_store layout: a CardView root holding eight required child
 * views, which are two ImageViews, five TextViews and a RatingBar. Both inflate overloads end in
 * bind, which looks up every child by ID, throws at the first one it cannot find, and calls the
 * private constructor only when all eight exist, so a returned instance never holds a null field.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemViewStoreBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the return type to CardView so callers need
   * no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView sponsoredBadge;

  @NonNull
  public final TextView storeDesc;

  @NonNull
  public final ImageView storeLogo;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final RatingBar storeRatingBar;

  /**
   * Private, so an instance can only come from bind after every lookup has succeeded; the
   * arguments are stored unchanged.
   */
  private ItemViewStoreBinding(@NonNull CardView rootView, @NonNull TextView likeCountText,
      @NonNull ImageView likeIcon, @NonNull TextView ratingText, @NonNull TextView sponsoredBadge,
      @NonNull TextView storeDesc, @NonNull ImageView storeLogo, @NonNull TextView storeName,
      @NonNull RatingBar storeRatingBar) {
    this.rootView = rootView;
    this.likeCountText = likeCountText;
    this.likeIcon = likeIcon;
    this.ratingText = ratingText;
    this.sponsoredBadge = sponsoredBadge;
    this.storeDesc = storeDesc;
    this.storeLogo = storeLogo;
    this.storeName = storeName;
    this.storeRatingBar = storeRatingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes are dropped until the caller supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true, inflate would return the parent instead
    // of the layout's root, and bind needs the root; the parent is still passed so its
    // LayoutParams apply.
    View root = inflater.inflate(R.layout.item_view_store, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id on the first missing view;
    // with likeCountText and ratingText both absent, the message names likeCountText because it is
    // checked first.
    missingId: {
      id = R.id.likeCountText;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.sponsoredBadge;
      TextView sponsoredBadge = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredBadge == null) {
        break missingId;
      }

      id = R.id.storeDesc;
      TextView storeDesc = ViewBindings.findChildViewById(rootView, id);
      if (storeDesc == null) {
        break missingId;
      }

      id = R.id.storeLogo;
      ImageView storeLogo = ViewBindings.findChildViewById(rootView, id);
      if (storeLogo == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.storeRatingBar;
      RatingBar storeRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (storeRatingBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new ItemViewStoreBinding((CardView) rootView, likeCountText, likeIcon, ratingText,
          sponsoredBadge, storeDesc, storeLogo, storeName, storeRatingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
