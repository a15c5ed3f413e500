/*
 * Gives typed access to the item_payment_draft layout: a FrameLayout root with two buttons and
 * seven text views held in final fields. inflate either leaves the new tree unattached or adds it
 * to the given parent, then always calls bind. bind searches for the nine children in a fixed
 * order and breaks out at the first one not found. That absent id becomes a resource name in a
 * NullPointerException. Only when all nine are present does the private constructor store them, so
 * a returned binding never carries a null view.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemPaymentDraftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so a layout without it fails before any other child is searched.
   */
  @NonNull
  public final Button acceptDraftButton;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView deliveryTimeText;

  @NonNull
  public final TextView draftAmountText;

  @NonNull
  public final TextView draftMessageText;

  @NonNull
  public final TextView draftStatusText;

  @NonNull
  public final TextView paymentStatusText;

  @NonNull
  public final Button rejectDraftButton;

  @NonNull
  public final TextView textMessageTime;

  /**
   * Private and reached only from bind, after every argument has passed its null check.
   */
  private ItemPaymentDraftBinding(@NonNull FrameLayout rootView,
      @NonNull Button acceptDraftButton, @NonNull TextView currencyText,
      @NonNull TextView deliveryTimeText, @NonNull TextView draftAmountText,
      @NonNull TextView draftMessageText, @NonNull TextView draftStatusText,
      @NonNull TextView paymentStatusText, @NonNull Button rejectDraftButton,
      @NonNull TextView textMessageTime) {
    this.rootView = rootView;
    this.acceptDraftButton = acceptDraftButton;
    this.currencyText = currencyText;
    this.deliveryTimeText = deliveryTimeText;
    this.draftAmountText = draftAmountText;
    this.draftMessageText = draftMessageText;
    this.draftStatusText = draftStatusText;
    this.paymentStatusText = paymentStatusText;
    this.rejectDraftButton = rejectDraftButton;
    this.textMessageTime = textMessageTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a layout-params source here. If attachToParent is true, it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_payment_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDraftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // id is reassigned before each search so the error path always knows which lookup broke. For
    // example, missing draftStatusText breaks on the sixth lookup, leaving id equal to
    // R.id.draftStatusText, and the last three are skipped.
    missingId: {
      id = R.id.acceptDraftButton;
      // The Button type comes from this variable through the generic lookup. A view with this id
      // but another type throws ClassCastException instead of counting as missing.
      Button acceptDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptDraftButton == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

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

      id = R.id.paymentStatusText;
      TextView paymentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusText == null) {
        break missingId;
      }

      id = R.id.rejectDraftButton;
      // Like acceptDraftButton, this id must resolve to a Button for the implicit cast to succeed.
      Button rejectDraftButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectDraftButton == null) {
        break missingId;
      }

      id = R.id.textMessageTime;
      TextView textMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTime == null) {
        break missingId;
      }

      // The FrameLayout cast applies to the root itself, which was never searched for by id, and
      // throws ClassCastException if the root has another type.
      return new ItemPaymentDraftBinding((FrameLayout) rootView, acceptDraftButton, currencyText,
          deliveryTimeText, draftAmountText, draftMessageText, draftStatusText, paymentStatusText,
          rejectDraftButton, textMessageTime);
    }
    // getResourceName turns the stored integer id into its resource name before the exception is
    // thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
