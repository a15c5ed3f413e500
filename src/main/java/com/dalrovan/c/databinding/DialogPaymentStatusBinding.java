/*
 * Gives typed, non-null access to the views of the dialog_payment_status layout: two Buttons, a
 * ProgressBar and three TextViews. Callers get an instance either from inflate, which creates and
 * optionally attaches the view tree, or from bind on a root they already hold; both paths end in
 * bind's id checks. Every field refers to a view inside the tree that getRoot returns.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class DialogPaymentStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheckStatus;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvStatus;

  private DialogPaymentStatusBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCheckStatus, @NonNull ProgressBar progressBar,
      @NonNull TextView tvGateway, @NonNull TextView tvOrderId, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCheckStatus = btnCheckStatus;
    this.progressBar = progressBar;
    this.tvGateway = tvGateway;
    this.tvOrderId = tvOrderId;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root element of dialog_payment_status must stay a LinearLayout, or the cast in bind
    // fails.
    View root = inflater.inflate(R.layout.dialog_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCheckStatus;
      Button btnCheckStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckStatus == null) {
        break missingId;
      }

      // The lookup order (btnCancel, btnCheckStatus, progressBar, tvGateway, tvOrderId, tvStatus)
      // decides which id is named when several are absent.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvGateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // btnCancel and btnCheckStatus share the Button type, and the three TextViews share theirs,
      // so the argument order must match the constructor parameters.
      return new DialogPaymentStatusBinding((LinearLayout) rootView, btnCancel, btnCheckStatus,
          progressBar, tvGateway, tvOrderId, tvStatus);
    }
    // If only tvOrderId is missing, the message reads "Missing required view with ID:
    // com.dalrovan.c:id/tvOrderId".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
