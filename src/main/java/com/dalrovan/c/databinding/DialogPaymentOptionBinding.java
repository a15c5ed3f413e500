/*
 * Typed holder for the dialog_payment_option layout: a cancel Button, four LinearLayouts named as
 * buttons, and two TextViews. inflate builds the tree from the layout resource and forwards it to
 * bind. bind resolves the seven children in declaration order and constructs the binding only when
 * all are present. The constructor is private, so bind is the only way to obtain an instance,
 * whether it starts from inflate or from an existing root.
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

public final class DialogPaymentOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Declared as LinearLayout, not Button; if the layout uses a different view class for this id,
   * the assignment in bind fails with ClassCastException instead of yielding null.
   */
  @NonNull
  public final LinearLayout btnCards;

  @NonNull
  public final LinearLayout btnNetbanking;

  @NonNull
  public final LinearLayout btnUpi;

  @NonNull
  public final LinearLayout btnWallets;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvPackageInfo;

  private DialogPaymentOptionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnCards, @NonNull LinearLayout btnNetbanking,
      @NonNull LinearLayout btnUpi, @NonNull LinearLayout btnWallets, @NonNull TextView tvAmount,
      @NonNull TextView tvPackageInfo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCards = btnCards;
    this.btnNetbanking = btnNetbanking;
    this.btnUpi = btnUpi;
    this.btnWallets = btnWallets;
    this.tvAmount = tvAmount;
    this.tvPackageInfo = tvPackageInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and its root layout params are left for whatever later adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_payment_option, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentOptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The four option containers are checked next; if several are missing, only the first one
      // reached, btnCards, is named.
      id = R.id.btnCards;
      LinearLayout btnCards = ViewBindings.findChildViewById(rootView, id);
      if (btnCards == null) {
        break missingId;
      }

      id = R.id.btnNetbanking;
      LinearLayout btnNetbanking = ViewBindings.findChildViewById(rootView, id);
      if (btnNetbanking == null) {
        break missingId;
      }

      id = R.id.btnUpi;
      LinearLayout btnUpi = ViewBindings.findChildViewById(rootView, id);
      if (btnUpi == null) {
        break missingId;
      }

      id = R.id.btnWallets;
      LinearLayout btnWallets = ViewBindings.findChildViewById(rootView, id);
      if (btnWallets == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvPackageInfo;
      TextView tvPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageInfo == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root is cast to LinearLayout to match
      // getRoot's return type.
      return new DialogPaymentOptionBinding((LinearLayout) rootView, btnCancel, btnCards,
          btnNetbanking, btnUpi, btnWallets, tvAmount, tvPackageInfo);
    }
    // getResourceName turns the numeric id into package:type/entry form, e.g.
    // com.dalrovan.c:id/tvAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
