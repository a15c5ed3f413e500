/*
 * Wraps the coin_trading layout, whose root must be a ScrollView, in nine typed fields. These
 * cover a bar chart, two buttons, a switch and several text views. The inflate overloads create
 * the tree and pass its root to bind. bind walks the required ids in a fixed order and returns a
 * populated instance only when every one resolves. Otherwise it throws a NullPointerException
 * naming the first missing id. Fields are final and assigned only in the private constructor.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.github.mikephil.charting.charts.BarChart;

public final class CoinTradingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChart coinChart;

  @NonNull
  public final Button coinPost;

  @NonNull
  public final Button coinTrade;

  @NonNull
  public final TextView coinValueText;

  @NonNull
  public final TextView currencyInfoText;

  @NonNull
  public final Switch currencySwitch;

  @NonNull
  public final TextView currencySymbolText;

  @NonNull
  public final TextView lastUpdatedText;

  @NonNull
  public final TextView previousValueText;

  private CoinTradingBinding(@NonNull ScrollView rootView, @NonNull BarChart coinChart,
      @NonNull Button coinPost, @NonNull Button coinTrade, @NonNull TextView coinValueText,
      @NonNull TextView currencyInfoText, @NonNull Switch currencySwitch,
      @NonNull TextView currencySymbolText, @NonNull TextView lastUpdatedText,
      @NonNull TextView previousValueText) {
    this.rootView = rootView;
    this.coinChart = coinChart;
    this.coinPost = coinPost;
    this.coinTrade = coinTrade;
    this.coinValueText = coinValueText;
    this.currencyInfoText = currencyInfoText;
    this.currencySwitch = currencySwitch;
    this.currencySymbolText = currencySymbolText;
    this.lastUpdatedText = lastUpdatedText;
    this.previousValueText = previousValueText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinTradingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinTradingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root instead of the parent. Attaching is done
    // explicitly below when requested.
    View root = inflater.inflate(R.layout.coin_trading, parent, false);
    // attachToParent true assumes a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinTradingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup jumps out of this block with id holding the unresolved id; falling through
    // to the return means all nine were found.
    missingId: {
      id = R.id.coinChart;
      BarChart coinChart = ViewBindings.findChildViewById(rootView, id);
      if (coinChart == null) {
        break missingId;
      }

      id = R.id.coinPost;
      Button coinPost = ViewBindings.findChildViewById(rootView, id);
      if (coinPost == null) {
        break missingId;
      }

      id = R.id.coinTrade;
      Button coinTrade = ViewBindings.findChildViewById(rootView, id);
      if (coinTrade == null) {
        break missingId;
      }

      id = R.id.coinValueText;
      TextView coinValueText = ViewBindings.findChildViewById(rootView, id);
      if (coinValueText == null) {
        break missingId;
      }

      id = R.id.currencyInfoText;
      TextView currencyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (currencyInfoText == null) {
        break missingId;
      }

      id = R.id.currencySwitch;
      // Typed as the platform Switch widget, so the view declared under this id must be that class
      // or a subclass of it.
      Switch currencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (currencySwitch == null) {
        break missingId;
      }

      id = R.id.currencySymbolText;
      TextView currencySymbolText = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolText == null) {
        break missingId;
      }

      id = R.id.lastUpdatedText;
      TextView lastUpdatedText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdatedText == null) {
        break missingId;
      }

      id = R.id.previousValueText;
      TextView previousValueText = ViewBindings.findChildViewById(rootView, id);
      if (previousValueText == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type raises ClassCastException here.
      return new CoinTradingBinding((ScrollView) rootView, coinChart, coinPost, coinTrade,
          coinValueText, currencyInfoText, currencySwitch, currencySymbolText, lastUpdatedText,
          previousValueText);
    }
    // Resolves the failing id to its resource name for the message. If coinChart and
    // previousValueText are both absent, coinChart is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
