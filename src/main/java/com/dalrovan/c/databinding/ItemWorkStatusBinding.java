/*
 * Exposes the item_work_status layout as a CardView root plus eight required children: one Button,
 * one ImageView and six TextViews. Every path to an instance goes through bind. It checks the
 * eight IDs in a set order and either builds the binding or throws for the first absent view.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemWorkStatusBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot hands callers a CardView and bind casts to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWorkStatus;

  /**
   * Private; the values arrive already checked non-null by bind.
   */
  private ItemWorkStatusBinding(@NonNull CardView rootView, @NonNull Button btnApprove,
      @NonNull ImageView ivProfile, @NonNull TextView tvAmount, @NonNull TextView tvCountdown,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvWorkStatus) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.ivProfile = ivProfile;
    this.tvAmount = tvAmount;
    this.tvCountdown = tvCountdown;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvWorkStatus = tvWorkStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes produce no LayoutParams at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because with true it would return the
    // parent rather than the CardView root that bind expects.
    View root = inflater.inflate(R.layout.item_work_status, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkStatusBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup; when btnApprove is present but ivProfile is not, the
    // second step breaks and id holds ivProfile's ID.
    missingId: {
      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWorkStatus;
      TextView tvWorkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ItemWorkStatusBinding((CardView) rootView, btnApprove, ivProfile, tvAmount,
          tvCountdown, tvName, tvStatus, tvTime, tvWorkStatus);
    }
    // Resolves the numeric ID to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
