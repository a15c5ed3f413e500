/*
 * Gives typed access to the six required child views of the coin_trade_now layout, whose root must
 * be a LinearLayout. Inflation hands the new root to bind. bind checks the children in a fixed
 * order and either returns a fully populated instance or throws a NullPointerException carrying
 * the name of the first id it could not find. References never change after construction.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class CoinTradeNowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView coinRecyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Spinner spinnerCurrency;

  @NonNull
  public final Spinner spinnerType;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvResultsCount;

  private CoinTradeNowBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coinRecyclerView, @NonNull SearchView searchView,
      @NonNull Spinner spinnerCurrency, @NonNull Spinner spinnerType,
      @NonNull TextView tvEmptyState, @NonNull TextView tvResultsCount) {
    this.rootView = rootView;
    this.coinRecyclerView = coinRecyclerView;
    this.searchView = searchView;
    this.spinnerCurrency = spinnerCurrency;
    this.spinnerType = spinnerType;
    this.tvEmptyState = tvEmptyState;
    this.tvResultsCount = tvResultsCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinTradeNowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root without container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinTradeNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so root is the layout's own root; parent
    // contributes only layout parameters.
    View root = inflater.inflate(R.layout.coin_trade_now, parent, false);
    // Requires a non-null parent in this case, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinTradeNowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id set to the view it was searching for and jumps past the return to
    // the error path.
    missingId: {
      id = R.id.coinRecyclerView;
      RecyclerView coinRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coinRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.spinnerCurrency;
      Spinner spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvResultsCount;
      TextView tvResultsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultsCount == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; a root of another type fails here with
      // ClassCastException.
      return new CoinTradeNowBinding((LinearLayout) rootView, coinRecyclerView, searchView,
          spinnerCurrency, spinnerType, tvEmptyState, tvResultsCount);
    }
    // Converts the failing id to its resource name. For example, if tvEmptyState is missing but
    // tvResultsCount is present, the message names tvEmptyState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
