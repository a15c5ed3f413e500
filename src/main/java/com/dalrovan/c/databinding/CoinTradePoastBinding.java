/*
 * Binds the coin_trade_poast layout, whose root is a ScrollView, to eight typed fields, one per
 * required child. inflate creates the view tree and passes it to bind. bind resolves every child
 * by id in declaration order and constructs the binding only when all of them exist. The first
 * absent child aborts binding with a NullPointerException naming that id. The radio group and both
 * of its buttons are looked up separately, so each must carry its own id in the layout.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class CoinTradePoastBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnPost;

  @NonNull
  public final EditText etCoinCount;

  @NonNull
  public final EditText etCoinValue;

  @NonNull
  public final RadioGroup radioCurrency;

  @NonNull
  public final RadioButton radioINR;

  @NonNull
  public final RadioButton radioUSD;

  @NonNull
  public final Spinner spinnerAction;

  @NonNull
  public final TextView tvCurrencySymbol;

  private CoinTradePoastBinding(@NonNull ScrollView rootView, @NonNull Button btnPost,
      @NonNull EditText etCoinCount, @NonNull EditText etCoinValue,
      @NonNull RadioGroup radioCurrency, @NonNull RadioButton radioINR,
      @NonNull RadioButton radioUSD, @NonNull Spinner spinnerAction,
      @NonNull TextView tvCurrencySymbol) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.etCoinCount = etCoinCount;
    this.etCoinValue = etCoinValue;
    this.radioCurrency = radioCurrency;
    this.radioINR = radioINR;
    this.radioUSD = radioUSD;
    this.spinnerAction = spinnerAction;
    this.tvCurrencySymbol = tvCurrencySymbol;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinTradePoastBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: null parent, attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinTradePoastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the layout root; a supplied parent
    // only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.coin_trade_poast, parent, false);
    // parent must not be null when attachToParent is true; addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinTradePoastBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out with id naming the missing view; only a full pass through all
    // eight lookups reaches the constructor.
    missingId: {
      id = R.id.btnPost;
      Button btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.etCoinCount;
      EditText etCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (etCoinCount == null) {
        break missingId;
      }

      id = R.id.etCoinValue;
      EditText etCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (etCoinValue == null) {
        break missingId;
      }

      id = R.id.radioCurrency;
      RadioGroup radioCurrency = ViewBindings.findChildViewById(rootView, id);
      if (radioCurrency == null) {
        break missingId;
      }

      // The buttons are found from rootView like every other child, not through radioCurrency, so
      // the binding does not check that they actually sit inside that group.
      id = R.id.radioINR;
      RadioButton radioINR = ViewBindings.findChildViewById(rootView, id);
      if (radioINR == null) {
        break missingId;
      }

      id = R.id.radioUSD;
      RadioButton radioUSD = ViewBindings.findChildViewById(rootView, id);
      if (radioUSD == null) {
        break missingId;
      }

      id = R.id.spinnerAction;
      Spinner spinnerAction = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAction == null) {
        break missingId;
      }

      id = R.id.tvCurrencySymbol;
      TextView tvCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySymbol == null) {
        break missingId;
      }

      // The cast demands a ScrollView root; a different root type throws ClassCastException after
      // all children were found.
      return new CoinTradePoastBinding((ScrollView) rootView, btnPost, etCoinCount, etCoinValue,
          radioCurrency, radioINR, radioUSD, spinnerAction, tvCurrencySymbol);
    }
    // Builds the error text from the failing id's resource name. Since lookups run in order, a
    // layout missing both btnPost and tvCurrencySymbol reports btnPost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
