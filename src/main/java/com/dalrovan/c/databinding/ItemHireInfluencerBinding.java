/*
 * Binds the item_hire_influencer layout, a LinearLayout root holding a Button, an ImageView and
 * eight TextViews, into one object with public view fields. Both inflate overloads inflate without
 * attaching, attach manually when asked, and call bind. bind resolves the ten children in one
 * fixed order. It returns an object only if every lookup succeeds, and otherwise throws naming the
 * first absent id.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemHireInfluencerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChatNow;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView postedTimeTextView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvListAmount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOfferAmount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView valid;

  @NonNull
  public final TextView viewStore;

  /**
   * Private, so every instance comes from bind with each of the ten views already found.
   */
  private ItemHireInfluencerBinding(@NonNull LinearLayout rootView, @NonNull Button btnChatNow,
      @NonNull ImageView imgProfile, @NonNull TextView postedTimeTextView,
      @NonNull TextView tvDescription, @NonNull TextView tvListAmount, @NonNull TextView tvName,
      @NonNull TextView tvOfferAmount, @NonNull TextView tvTitle, @NonNull TextView valid,
      @NonNull TextView viewStore) {
    this.rootView = rootView;
    this.btnChatNow = btnChatNow;
    this.imgProfile = imgProfile;
    this.postedTimeTextView = postedTimeTextView;
    this.tvDescription = tvDescription;
    this.tvListAmount = tvListAmount;
    this.tvName = tvName;
    this.tvOfferAmount = tvOfferAmount;
    this.tvTitle = tvTitle;
    this.valid = valid;
    this.viewStore = viewStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHireInfluencerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHireInfluencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so root is the item view rather than the parent. A given parent
    // only shapes the root's layout parameters, and the one-argument overload passes none.
    View root = inflater.inflate(R.layout.item_hire_influencer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHireInfluencerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run from btnChatNow to viewStore in field order, and a break leaves id on the failed
    // lookup. With btnChatNow, imgProfile and postedTimeTextView present but tvDescription absent,
    // the exception names tvDescription even if valid or viewStore are missing too.
    missingId: {
      id = R.id.btnChatNow;
      Button btnChatNow = ViewBindings.findChildViewById(rootView, id);
      if (btnChatNow == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.postedTimeTextView;
      TextView postedTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (postedTimeTextView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvListAmount;
      TextView tvListAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvListAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOfferAmount;
      TextView tvOfferAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ids valid and viewStore are resolved just like the others, and their TextView type is
      // checked only through the assignment's cast.
      id = R.id.valid;
      TextView valid = ViewBindings.findChildViewById(rootView, id);
      if (valid == null) {
        break missingId;
      }

      id = R.id.viewStore;
      TextView viewStore = ViewBindings.findChildViewById(rootView, id);
      if (viewStore == null) {
        break missingId;
      }

      // The root is cast, not found by id, so a layout whose root is not a LinearLayout throws
      // ClassCastException instead of the missing-view message.
      return new ItemHireInfluencerBinding((LinearLayout) rootView, btnChatNow, imgProfile,
          postedTimeTextView, tvDescription, tvListAmount, tvName, tvOfferAmount, tvTitle, valid,
          viewStore);
    }
    // The package:type/entry resource name follows the fixed prefix, so the message for a missing
    // title view ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
