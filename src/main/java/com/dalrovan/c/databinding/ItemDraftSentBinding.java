/*
 * Binds the item_draft_sent layout: a LinearLayout root holding five TextViews and one ImageView.
 * Every inflate path inflates without attaching, attaches manually when requested, then passes the
 * root to bind. bind resolves the six children in a fixed order and builds the object only when
 * all of them are present. Otherwise it throws naming the first id that was not found.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemDraftSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliveryTimeText;

  @NonNull
  public final TextView draftAmountText;

  @NonNull
  public final TextView draftMessageText;

  @NonNull
  public final TextView draftStatusText;

  @NonNull
  public final ImageView imageTickStatus;

  @NonNull
  public final TextView textMessageTime;

  /**
   * Private, so bind is the only caller; it stores views exactly as found and does not check them
   * again.
   */
  private ItemDraftSentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deliveryTimeText, @NonNull TextView draftAmountText,
      @NonNull TextView draftMessageText, @NonNull TextView draftStatusText,
      @NonNull ImageView imageTickStatus, @NonNull TextView textMessageTime) {
    this.rootView = rootView;
    this.deliveryTimeText = deliveryTimeText;
    this.draftAmountText = draftAmountText;
    this.draftMessageText = draftMessageText;
    this.draftStatusText = draftStatusText;
    this.imageTickStatus = imageTickStatus;
    this.textMessageTime = textMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftSentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag given to the inflater is always false, so root is the inflated item and can
    // be bound. When a parent is given, it only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_draft_sent, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftSentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break jumps past the constructor call to the throw with id on the failing view. If
    // deliveryTimeText and draftAmountText are found but draftMessageText is not, draftMessageText
    // is reported even if later views are also absent.
    missingId: {
      id = R.id.deliveryTimeText;
      TextView deliveryTimeText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.draftAmountText;
      TextView draftAmountText = ViewBindings.findChildViewById(rootView, id);
      if (draftAmountText == null) {
        break missingId;
      }

      id = R.id.draftMessageText;
      TextView draftMessageText = ViewBindings.findChildViewById(rootView, id);
      if (draftMessageText == null) {
        break missingId;
      }

      id = R.id.draftStatusText;
      TextView draftStatusText = ViewBindings.findChildViewById(rootView, id);
      if (draftStatusText == null) {
        break missingId;
      }

      id = R.id.imageTickStatus;
      // The ImageView type here comes only from the declared type of the local variable; a
      // different view class under that id would fail with a ClassCastException.
      ImageView imageTickStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageTickStatus == null) {
        break missingId;
      }

      id = R.id.textMessageTime;
      TextView textMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTime == null) {
        break missingId;
      }

      // The root is cast, not found by id, so a layout with a different root class throws
      // ClassCastException here.
      return new ItemDraftSentBinding((LinearLayout) rootView, deliveryTimeText, draftAmountText,
          draftMessageText, draftStatusText, imageTickStatus, textMessageTime);
    }
    // getResourceName returns package:type/entry, for example a name ending in id/textMessageTime
    // when that view is the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
