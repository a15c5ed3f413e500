/*
 * Binds the item_daily_reward layout, a LinearLayout root with four TextViews and one ImageView,
 * into one object with public view fields. Either inflate overload ends in bind. bind resolves the
 * five children in declaration order and builds the object only when all are found; otherwise it
 * throws naming the first id that failed.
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

public final class ItemDailyRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memberEarning;

  @NonNull
  public final TextView memberEarningUsd;

  @NonNull
  public final ImageView memberImage;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberUID;

  private ItemDailyRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView memberEarning,
      @NonNull TextView memberEarningUsd, @NonNull ImageView memberImage,
      @NonNull TextView memberName, @NonNull TextView memberUID) {
    this.rootView = rootView;
    this.memberEarning = memberEarning;
    this.memberEarningUsd = memberEarningUsd;
    this.memberImage = memberImage;
    this.memberName = memberName;
    this.memberUID = memberUID;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach gives the root layout parameters from the parent's
    // type. With the one-argument overload the parent is null, so the root's layout attributes get
    // no parent to size against.
    View root = inflater.inflate(R.layout.item_daily_reward, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The five lookups run in a fixed order, and a break leaves id on the failed one. With
    // memberEarning and memberEarningUsd found but memberImage absent, the exception names
    // memberImage no matter what follows.
    missingId: {
      id = R.id.memberEarning;
      TextView memberEarning = ViewBindings.findChildViewById(rootView, id);
      if (memberEarning == null) {
        break missingId;
      }

      id = R.id.memberEarningUsd;
      TextView memberEarningUsd = ViewBindings.findChildViewById(rootView, id);
      if (memberEarningUsd == null) {
        break missingId;
      }

      id = R.id.memberImage;
      // findChildViewById is generic over the target type, so the ImageView type here comes from
      // the assignment, not from a check; a view of another type under that id would fail on
      // assignment.
      ImageView memberImage = ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.memberUID;
      TextView memberUID = ViewBindings.findChildViewById(rootView, id);
      if (memberUID == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root throws ClassCastException
      // here.
      return new ItemDailyRewardBinding((LinearLayout) rootView, memberEarning, memberEarningUsd,
          memberImage, memberName, memberUID);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
