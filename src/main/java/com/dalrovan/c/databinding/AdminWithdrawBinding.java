package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * Binding class for {@link AdminWithdrawBinding}
 * Auto generated View Binding class.
 */
public final class AdminWithdrawBinding implements ViewBinding {
  /**
   * Root of R.layout.admin_withdraw. bind casts to LinearLayout, so the layout's top element must
   * remain one or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding Variable {@link TextView} -- id : emptyView
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Binding Variable {@link ProgressBar} -- id : progressBar
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Binding Variable {@link RecyclerView} -- id : withdrawRecyclerView
   */
  @NonNull
  public final RecyclerView withdrawRecyclerView;

  /**
   * Private, so all three views are known non-null once an instance exists.
   */
  private AdminWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView withdrawRecyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.withdrawRecyclerView = withdrawRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate {@link AdminWithdrawBinding} from @{@link LayoutRes} R.layout.admin_withdraw.
   */
  @NonNull
  public static AdminWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate {@link AdminWithdrawBinding} from @{@link LayoutRes} R.layout.admin_withdraw.
   *
   * @param attachToParent When {@code true}, the inflated XML file will be attached to the parent view
   * as a child.
   * @param inflater The LayoutInflater used to inflate the XML file
   */
  @NonNull
  public static AdminWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root; true would return parent and break the cast in
    // bind.
    View root = inflater.inflate(R.layout.admin_withdraw, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link AdminWithdrawBinding} from {@link #rootView}
   */
  @NonNull
  public static AdminWithdrawBinding bind(@NonNull View rootView) {

    int id;
    // All three views are required. id holds the first missing one in this order, so the message
    // names emptyView before the others.
    missingId: {
      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // admin_send_notification uses the same progressBar id. The lookup stays within this
      // rootView.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.withdrawRecyclerView;
      RecyclerView withdrawRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawRecyclerView == null) {
        break missingId;
      }

      return new AdminWithdrawBinding((LinearLayout) rootView, emptyView, progressBar,
          withdrawRecyclerView);
    }
    // The message is in "package:id/name" form, e.g. ending in ":id/emptyView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
