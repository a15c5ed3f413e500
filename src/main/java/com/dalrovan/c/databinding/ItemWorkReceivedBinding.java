/*
 * Maps the item_work_received layout to typed fields: a LinearLayout root with three Buttons, a
 * nested LinearLayout and three TextViews. inflate builds the tree and passes it to bind, which
 * must find all seven IDs before any instance exists. Callers therefore get a fully filled binding
 * or an exception naming the first ID not found.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemWorkReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonApprove;

  @NonNull
  public final Button buttonReject;

  /**
   * A LinearLayout found by ID below the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final Button seeDetailBtn;

  @NonNull
  public final TextView textMessageTime;

  @NonNull
  public final TextView textViewWorkAmount;

  @NonNull
  public final TextView textViewWorkDescription;

  /**
   * Stores the root and the seven views exactly as bind found them; no other code path builds an
   * instance.
   */
  private ItemWorkReceivedBinding(@NonNull LinearLayout rootView, @NonNull Button buttonApprove,
      @NonNull Button buttonReject, @NonNull LinearLayout buttonsLayout,
      @NonNull Button seeDetailBtn, @NonNull TextView textMessageTime,
      @NonNull TextView textViewWorkAmount, @NonNull TextView textViewWorkDescription) {
    this.rootView = rootView;
    this.buttonApprove = buttonApprove;
    this.buttonReject = buttonReject;
    this.buttonsLayout = buttonsLayout;
    this.seeDetailBtn = seeDetailBtn;
    this.textMessageTime = textMessageTime;
    this.textViewWorkAmount = textViewWorkAmount;
    this.textViewWorkDescription = textViewWorkDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so the returned View is always the layout root;
    // attachment, if asked for, happens next by hand.
    View root = inflater.inflate(R.layout.item_work_received, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkReceivedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declared order, with buttonApprove first and textViewWorkDescription last,
    // and id tracks the current one so the code after the block knows which failed.
    missingId: {
      id = R.id.buttonApprove;
      Button buttonApprove = ViewBindings.findChildViewById(rootView, id);
      if (buttonApprove == null) {
        break missingId;
      }

      id = R.id.buttonReject;
      Button buttonReject = ViewBindings.findChildViewById(rootView, id);
      if (buttonReject == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.seeDetailBtn;
      Button seeDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailBtn == null) {
        break missingId;
      }

      id = R.id.textMessageTime;
      TextView textMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTime == null) {
        break missingId;
      }

      id = R.id.textViewWorkAmount;
      TextView textViewWorkAmount = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkAmount == null) {
        break missingId;
      }

      id = R.id.textViewWorkDescription;
      TextView textViewWorkDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkDescription == null) {
        break missingId;
      }

      // Reached only after seven non-null results; the root cast fails if the layout root is not a
      // LinearLayout.
      return new ItemWorkReceivedBinding((LinearLayout) rootView, buttonApprove, buttonReject,
          buttonsLayout, seeDetailBtn, textMessageTime, textViewWorkAmount, textViewWorkDescription);
    }
    // The local String shares the label's name, which Java allows because labels live in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
