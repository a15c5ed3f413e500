package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * Binding class for {@link AdminDashboardBinding}
 * Auto generated View Binding class.
 */
public final class AdminDashboardBinding implements ViewBinding {
  /**
   * Root of R.layout.admin_dashboard. bind casts to ScrollView, so changing the layout's top
   * element to another type makes bind throw ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Binding Variable {@link TextView} -- id : adminStatusText
   */
  @NonNull
  public final TextView adminStatusText;

  /**
   * Binding Variable {@link ImageView} -- id : announce
   */
  @NonNull
  public final ImageView announce;

  /**
   * Binding Variable {@link ImageView} -- id : badgesbtn
   */
  @NonNull
  public final ImageView badgesbtn;

  /**
   * Binding Variable {@link ImageView} -- id : coin_trading
   */
  @NonNull
  public final ImageView coinTrading;

  /**
   * Binding Variable {@link ImageView} -- id : sendCoin
   */
  @NonNull
  public final ImageView sendCoin;

  /**
   * Binding Variable {@link ImageView} -- id : sendNotification
   */
  @NonNull
  public final ImageView sendNotification;

  /**
   * Binding Variable {@link TextView} -- id : totalCoinsText
   */
  @NonNull
  public final TextView totalCoinsText;

  /**
   * Binding Variable {@link TextView} -- id : totalUsersText
   */
  @NonNull
  public final TextView totalUsersText;

  /**
   * Binding Variable {@link ImageView} -- id : userDetails
   */
  @NonNull
  public final ImageView userDetails;

  /**
   * Binding Variable {@link ImageView} -- id : viewReportsBtn
   */
  @NonNull
  public final ImageView viewReportsBtn;

  /**
   * Binding Variable {@link ImageView} -- id : viewRewardsBtn
   */
  @NonNull
  public final ImageView viewRewardsBtn;

  /**
   * Binding Variable {@link ImageView} -- id : viewWithdrawsBtn
   */
  @NonNull
  public final ImageView viewWithdrawsBtn;

  /**
   * Private, so instances exist only after bind has found all twelve views. Callers can rely on
   * every field being non-null.
   */
  private AdminDashboardBinding(@NonNull ScrollView rootView, @NonNull TextView adminStatusText,
      @NonNull ImageView announce, @NonNull ImageView badgesbtn, @NonNull ImageView coinTrading,
      @NonNull ImageView sendCoin, @NonNull ImageView sendNotification,
      @NonNull TextView totalCoinsText, @NonNull TextView totalUsersText,
      @NonNull ImageView userDetails, @NonNull ImageView viewReportsBtn,
      @NonNull ImageView viewRewardsBtn, @NonNull ImageView viewWithdrawsBtn) {
    this.rootView = rootView;
    this.adminStatusText = adminStatusText;
    this.announce = announce;
    this.badgesbtn = badgesbtn;
    this.coinTrading = coinTrading;
    this.sendCoin = sendCoin;
    this.sendNotification = sendNotification;
    this.totalCoinsText = totalCoinsText;
    this.totalUsersText = totalUsersText;
    this.userDetails = userDetails;
    this.viewReportsBtn = viewReportsBtn;
    this.viewRewardsBtn = viewRewardsBtn;
    this.viewWithdrawsBtn = viewWithdrawsBtn;
  }

  /**
   * Returns ScrollView rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate {@link AdminDashboardBinding} from @{@link LayoutRes} R.layout.admin_dashboard.
   */
  @NonNull
  public static AdminDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate {@link AdminDashboardBinding} from @{@link LayoutRes} R.layout.admin_dashboard.
   *
   * @param attachToParent When {@code true}, the inflated XML file will be attached to the parent view
   * as a child.
   * @param inflater The LayoutInflater used to inflate the XML file
   */
  @NonNull
  public static AdminDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with parent still applies parent's LayoutParams to the root. inflate(...,
    // true) would hand back parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.admin_dashboard, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link AdminDashboardBinding} from {@link #rootView}
   */
  @NonNull
  public static AdminDashboardBinding bind(@NonNull View rootView) {

    int id;
    // id is assigned before each lookup, so after a break it names the first missing view in the
    // order below. The other eleven are not checked once one fails.
    missingId: {
      id = R.id.adminStatusText;
      TextView adminStatusText = ViewBindings.findChildViewById(rootView, id);
      if (adminStatusText == null) {
        break missingId;
      }

      id = R.id.announce;
      ImageView announce = ViewBindings.findChildViewById(rootView, id);
      if (announce == null) {
        break missingId;
      }

      id = R.id.badgesbtn;
      ImageView badgesbtn = ViewBindings.findChildViewById(rootView, id);
      if (badgesbtn == null) {
        break missingId;
      }

      // The field is coinTrading although the XML id is coin_trading. The field name follows the
      // id, so renaming the id renames the field for all users.
      id = R.id.coin_trading;
      ImageView coinTrading = ViewBindings.findChildViewById(rootView, id);
      if (coinTrading == null) {
        break missingId;
      }

      id = R.id.sendCoin;
      ImageView sendCoin = ViewBindings.findChildViewById(rootView, id);
      if (sendCoin == null) {
        break missingId;
      }

      id = R.id.sendNotification;
      ImageView sendNotification = ViewBindings.findChildViewById(rootView, id);
      if (sendNotification == null) {
        break missingId;
      }

      id = R.id.totalCoinsText;
      TextView totalCoinsText = ViewBindings.findChildViewById(rootView, id);
      if (totalCoinsText == null) {
        break missingId;
      }

      id = R.id.totalUsersText;
      TextView totalUsersText = ViewBindings.findChildViewById(rootView, id);
      if (totalUsersText == null) {
        break missingId;
      }

      id = R.id.userDetails;
      ImageView userDetails = ViewBindings.findChildViewById(rootView, id);
      if (userDetails == null) {
        break missingId;
      }

      id = R.id.viewReportsBtn;
      ImageView viewReportsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewReportsBtn == null) {
        break missingId;
      }

      id = R.id.viewRewardsBtn;
      ImageView viewRewardsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewRewardsBtn == null) {
        break missingId;
      }

      id = R.id.viewWithdrawsBtn;
      ImageView viewWithdrawsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewWithdrawsBtn == null) {
        break missingId;
      }

      return new AdminDashboardBinding((ScrollView) rootView, adminStatusText, announce, badgesbtn,
          coinTrading, sendCoin, sendNotification, totalCoinsText, totalUsersText, userDetails,
          viewReportsBtn, viewRewardsBtn, viewWithdrawsBtn);
    }
    // The message uses the "package:id/name" form from getResourceName, e.g. ending in
    // ":id/sendCoin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
