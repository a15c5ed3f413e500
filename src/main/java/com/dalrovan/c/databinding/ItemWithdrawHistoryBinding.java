/*
 * Holds references to the views of item_withdraw_history: a LinearLayout root and twelve required
 * children, which are eleven TextViews and one Button. Callers either inflate a fresh tree or pass
 * an existing one to bind, and both routes run the same twelve lookups in a fixed order. A binding
 * is built only when all of them succeed; otherwise an exception reports the first ID that failed.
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

public final class ItemWithdrawHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; unlike the child fields it is not public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountDetails;

  @NonNull
  public final TextView accountHolder;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView approvedAt;

  /**
   * The only Button here; bind looks it up as a Button, so a view of an unrelated class under this
   * ID makes bind throw ClassCastException.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView currencyInfo;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView paymentInfo;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView withdrawId;

  /**
   * Reached only from bind, once all twelve views are known to exist; each field is assigned once
   * and never changes.
   */
  private ItemWithdrawHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountDetails, @NonNull TextView accountHolder,
      @NonNull TextView amountText, @NonNull TextView approvedAt, @NonNull Button cancelButton,
      @NonNull TextView createdAt, @NonNull TextView currencyInfo, @NonNull TextView methodText,
      @NonNull TextView nameText, @NonNull TextView paymentInfo, @NonNull TextView statusText,
      @NonNull TextView withdrawId) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.accountHolder = accountHolder;
    this.amountText = amountText;
    this.approvedAt = approvedAt;
    this.cancelButton = cancelButton;
    this.createdAt = createdAt;
    this.currencyInfo = currencyInfo;
    this.methodText = methodText;
    this.nameText = nameText;
    this.paymentInfo = paymentInfo;
    this.statusText = statusText;
    this.withdrawId = withdrawId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no LayoutParams from its XML layout_
    // attributes; set them before adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its LayoutParams be generated while keeping the
    // layout root as the return value that bind receives.
    View root = inflater.inflate(R.layout.item_withdraw_history, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for twelve nested ifs: any missing view breaks out with id still
    // set to its ID. If approvedAt and withdrawId were both absent, approvedAt is reported,
    // because its lookup runs fourth and withdrawId's runs last.
    missingId: {
      id = R.id.accountDetails;
      TextView accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.accountHolder;
      TextView accountHolder = ViewBindings.findChildViewById(rootView, id);
      if (accountHolder == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.approvedAt;
      TextView approvedAt = ViewBindings.findChildViewById(rootView, id);
      if (approvedAt == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.createdAt;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.currencyInfo;
      TextView currencyInfo = ViewBindings.findChildViewById(rootView, id);
      if (currencyInfo == null) {
        break missingId;
      }

      id = R.id.methodText;
      TextView methodText = ViewBindings.findChildViewById(rootView, id);
      if (methodText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.paymentInfo;
      TextView paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.withdrawId;
      TextView withdrawId = ViewBindings.findChildViewById(rootView, id);
      if (withdrawId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ItemWithdrawHistoryBinding((LinearLayout) rootView, accountDetails, accountHolder,
          amountText, approvedAt, cancelButton, createdAt, currencyInfo, methodText, nameText,
          paymentInfo, statusText, withdrawId);
    }
    // Converts the int ID to its full resource name, ending in id/ plus the entry name, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
