package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * Binding class for {@link AdminSendCoinsBinding}
 * Auto generated View Binding class.
 */
public final class AdminSendCoinsBinding implements ViewBinding {
  /**
   * Root of R.layout.admin_send_coins. bind casts to ConstraintLayout, so the layout's top element
   * must remain one or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding Variable {@link Button} -- id : btnDeduct
   */
  @NonNull
  public final Button btnDeduct;

  /**
   * Binding Variable {@link Button} -- id : btnLoad
   */
  @NonNull
  public final Button btnLoad;

  /**
   * Binding Variable {@link Button} -- id : btnSend
   */
  @NonNull
  public final Button btnSend;

  /**
   * Binding Variable {@link EditText} -- id : etCoins
   */
  @NonNull
  public final EditText etCoins;

  /**
   * Binding Variable {@link EditText} -- id : etReason
   */
  @NonNull
  public final EditText etReason;

  /**
   * Binding Variable {@link EditText} -- id : etUid
   */
  @NonNull
  public final EditText etUid;

  /**
   * Binding Variable {@link ProgressBar} -- id : progress
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * Binding Variable {@link TextView} -- id : tvUserInfo
   */
  @NonNull
  public final TextView tvUserInfo;

  /**
   * Private, so every instance comes from bind after all eight views were found non-null.
   */
  private AdminSendCoinsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDeduct,
      @NonNull Button btnLoad, @NonNull Button btnSend, @NonNull EditText etCoins,
      @NonNull EditText etReason, @NonNull EditText etUid, @NonNull ProgressBar progress,
      @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.btnDeduct = btnDeduct;
    this.btnLoad = btnLoad;
    this.btnSend = btnSend;
    this.etCoins = etCoins;
    this.etReason = etReason;
    this.etUid = etUid;
    this.progress = progress;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate {@link AdminSendCoinsBinding} from @{@link LayoutRes} R.layout.admin_send_coins.
   */
  @NonNull
  public static AdminSendCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored until the caller attaches
    // the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate {@link AdminSendCoinsBinding} from @{@link LayoutRes} R.layout.admin_send_coins.
   *
   * @param attachToParent When {@code true}, the inflated XML file will be attached to the parent view
   * as a child.
   * @param inflater The LayoutInflater used to inflate the XML file
   */
  @NonNull
  public static AdminSendCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; with true, inflate returns parent, and
    // bind would cast the wrong view.
    View root = inflater.inflate(R.layout.admin_send_coins, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link AdminSendCoinsBinding} from {@link #rootView}
   */
  @NonNull
  public static AdminSendCoinsBinding bind(@NonNull View rootView) {

    int id;
    // id tracks the current lookup, so the exception names the first missing view in this order,
    // starting with btnDeduct.
    missingId: {
      id = R.id.btnDeduct;
      Button btnDeduct = ViewBindings.findChildViewById(rootView, id);
      if (btnDeduct == null) {
        break missingId;
      }

      id = R.id.btnLoad;
      Button btnLoad = ViewBindings.findChildViewById(rootView, id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.etCoins;
      EditText etCoins = ViewBindings.findChildViewById(rootView, id);
      if (etCoins == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.etUid;
      EditText etUid = ViewBindings.findChildViewById(rootView, id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // admin_send_notification uses the same tvUserInfo id. Lookups are confined to this
      // rootView, so each binding gets its own layout's view.
      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      return new AdminSendCoinsBinding((ConstraintLayout) rootView, btnDeduct, btnLoad, btnSend,
          etCoins, etReason, etUid, progress, tvUserInfo);
    }
    // Produces a message like "Missing required view with ID: ...:id/etUid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
