/*
 * Holds typed references to the four views in the submit_work_dialog layout: two buttons, a radio
 * group and a message text. inflate creates the hierarchy and hands it to bind, which finds each
 * view by id and builds the holder only if all four exist. If one is missing it throws with that
 * view's name, and the root must be a LinearLayout.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class SubmitWorkDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final RadioGroup radioGroupOrders;

  @NonNull
  public final TextView tvDialogMessage;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private SubmitWorkDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSelect, @NonNull RadioGroup radioGroupOrders,
      @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.radioGroupOrders = radioGroupOrders;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitWorkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitWorkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is deferred, so the view is attached at most
    // once and only on request.
    View root = inflater.inflate(R.layout.submit_work_dialog, parent, false);
    // A null parent with attachToParent true leads to addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitWorkDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to that view, bypassing the return.
    missingId: {
      // Checked in order; if btnSelect were missing while btnCancel exists, id would hold
      // R.id.btnSelect at the break.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.radioGroupOrders;
      RadioGroup radioGroupOrders = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupOrders == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new SubmitWorkDialogBinding((LinearLayout) rootView, btnCancel, btnSelect,
          radioGroupOrders, tvDialogMessage);
    }
    // Builds the error message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
