package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * Binding class for {@link AdminCoinTradingBinding}
 * Auto generated View Binding class.
 */
public final class AdminCoinTradingBinding implements ViewBinding {
  /**
   * Root of R.layout.admin_coin_trading. bind casts the view it is given to ScrollView, so the
   * layout's top element must stay a ScrollView or bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Binding Variable {@link TextView} -- id : currentInrValue
   */
  @NonNull
  public final TextView currentInrValue;

  /**
   * Binding Variable {@link TextView} -- id : currentUsdValue
   */
  @NonNull
  public final TextView currentUsdValue;

  /**
   * Binding Variable {@link EditText} -- id : inrValueInput
   */
  @NonNull
  public final EditText inrValueInput;

  /**
   * Binding Variable {@link TextView} -- id : lastUpdated
   */
  @NonNull
  public final TextView lastUpdated;

  /**
   * Binding Variable {@link Button} -- id : updateInrButton
   */
  @NonNull
  public final Button updateInrButton;

  /**
   * Binding Variable {@link Button} -- id : updateUsdButton
   */
  @NonNull
  public final Button updateUsdButton;

  /**
   * Binding Variable {@link EditText} -- id : usdValueInput
   */
  @NonNull
  public final EditText usdValueInput;

  /**
   * Private, so every instance comes from bind, which has already checked that all seven views are
   * non-null.
   */
  private AdminCoinTradingBinding(@NonNull ScrollView rootView,
      @NonNull TextView currentInrValue, @NonNull TextView currentUsdValue,
      @NonNull EditText inrValueInput, @NonNull TextView lastUpdated,
      @NonNull Button updateInrButton, @NonNull Button updateUsdButton,
      @NonNull EditText usdValueInput) {
    this.rootView = rootView;
    this.currentInrValue = currentInrValue;
    this.currentUsdValue = currentUsdValue;
    this.inrValueInput = inrValueInput;
    this.lastUpdated = lastUpdated;
    this.updateInrButton = updateInrButton;
    this.updateUsdButton = updateUsdButton;
    this.usdValueInput = usdValueInput;
  }

  /**
   * Returns ScrollView rather than View, so callers get scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate {@link AdminCoinTradingBinding} from @{@link LayoutRes} R.layout.admin_coin_trading.
   */
  @NonNull
  public static AdminCoinTradingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate {@link AdminCoinTradingBinding} from @{@link LayoutRes} R.layout.admin_coin_trading.
   *
   * @param attachToParent When {@code true}, the inflated XML file will be attached to the parent view
   * as a child.
   * @param inflater The LayoutInflater used to inflate the XML file
   */
  @NonNull
  public static AdminCoinTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent build LayoutParams for the root without attaching it.
    // inflate(..., true) would return parent instead of the root, and bind must receive the
    // layout's own top view.
    View root = inflater.inflate(R.layout.admin_coin_trading, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link AdminCoinTradingBinding} from {@link #rootView}
   */
  @NonNull
  public static AdminCoinTradingBinding bind(@NonNull View rootView) {

    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order. For example, if lastUpdated and usdValueInput are both absent, only lastUpdated
    // is reported.
    missingId: {
      id = R.id.currentInrValue;
      TextView currentInrValue = ViewBindings.findChildViewById(rootView, id);
      if (currentInrValue == null) {
        break missingId;
      }

      id = R.id.currentUsdValue;
      TextView currentUsdValue = ViewBindings.findChildViewById(rootView, id);
      if (currentUsdValue == null) {
        break missingId;
      }

      id = R.id.inrValueInput;
      EditText inrValueInput = ViewBindings.findChildViewById(rootView, id);
      if (inrValueInput == null) {
        break missingId;
      }

      id = R.id.lastUpdated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.updateInrButton;
      Button updateInrButton = ViewBindings.findChildViewById(rootView, id);
      if (updateInrButton == null) {
        break missingId;
      }

      id = R.id.updateUsdButton;
      Button updateUsdButton = ViewBindings.findChildViewById(rootView, id);
      if (updateUsdButton == null) {
        break missingId;
      }

      id = R.id.usdValueInput;
      EditText usdValueInput = ViewBindings.findChildViewById(rootView, id);
      if (usdValueInput == null) {
        break missingId;
      }

      return new AdminCoinTradingBinding((ScrollView) rootView, currentInrValue, currentUsdValue,
          inrValueInput, lastUpdated, updateInrButton, updateUsdButton, usdValueInput);
    }
    // getResourceName gives the "package:id/name" form, so the message ends in something like
    // ":id/lastUpdated".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
