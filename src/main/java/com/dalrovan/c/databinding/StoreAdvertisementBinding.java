/*
 * Binds the store_advertisement layout to typed fields so callers reach its views without repeated
 * lookups. Callers either inflate the layout, optionally attaching it to a parent, or hand an
 * existing root to bind. Both paths end in bind, which looks up all twelve child views and builds
 * the holder only when each one is found. Otherwise it throws, naming the first view that is
 * absent. The root is cast to ScrollView, so the layout's outermost element must be one, and after
 * construction no field ever changes.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class StoreAdvertisementBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnCreateCampaign;

  @NonNull
  public final CardView cardTotalAmount;

  @NonNull
  public final LinearLayout currencyLayout;

  @NonNull
  public final EditText etDailyBudget;

  @NonNull
  public final EditText etDays;

  @NonNull
  public final Spinner spinnerCurrency;

  @NonNull
  public final TextView tvCurrencySymbol;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTotalINR;

  @NonNull
  public final TextView tvTotalUSD;

  /**
   * Private, so bind is the only way to build an instance, and every view handed in here has
   * already been checked as non-null.
   */
  private StoreAdvertisementBinding(@NonNull ScrollView rootView, @NonNull Button btnCreateCampaign,
      @NonNull CardView cardTotalAmount, @NonNull LinearLayout currencyLayout,
      @NonNull EditText etDailyBudget, @NonNull EditText etDays, @NonNull Spinner spinnerCurrency,
      @NonNull TextView tvCurrencySymbol, @NonNull TextView tvDescription,
      @NonNull TextView tvOwnerName, @NonNull TextView tvStoreName, @NonNull TextView tvTotalINR,
      @NonNull TextView tvTotalUSD) {
    this.rootView = rootView;
    this.btnCreateCampaign = btnCreateCampaign;
    this.cardTotalAmount = cardTotalAmount;
    this.currencyLayout = currencyLayout;
    this.etDailyBudget = etDailyBudget;
    this.etDays = etDays;
    this.spinnerCurrency = spinnerCurrency;
    this.tvCurrencySymbol = tvCurrencySymbol;
    this.tvDescription = tvDescription;
    this.tvOwnerName = tvOwnerName;
    this.tvStoreName = tvStoreName;
    this.tvTotalINR = tvTotalINR;
    this.tvTotalUSD = tvTotalUSD;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container from which to build layout params
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to that
    // parent while leaving the view detached; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.store_advertisement, parent, false);
    // When attachToParent is true the caller must supply a parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the lookup checks run the same way whatever produced the
    // root.
    return bind(root);
  }

  @NonNull
  public static StoreAdvertisementBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a lookup fails
    // and control jumps past the block.
    int id;
    // Each break leaves this block and skips the return, landing on the error path below; reaching
    // the return means all twelve lookups succeeded.
    missingId: {
      // The id is set before each lookup so a failure reports exactly that view; for example, if
      // the first four views are found but etDays is absent, id equals R.id.etDays at the break.
      id = R.id.btnCreateCampaign;
      Button btnCreateCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateCampaign == null) {
        break missingId;
      }

      id = R.id.cardTotalAmount;
      CardView cardTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (cardTotalAmount == null) {
        break missingId;
      }

      id = R.id.currencyLayout;
      LinearLayout currencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = R.id.etDailyBudget;
      EditText etDailyBudget = ViewBindings.findChildViewById(rootView, id);
      if (etDailyBudget == null) {
        break missingId;
      }

      id = R.id.etDays;
      EditText etDays = ViewBindings.findChildViewById(rootView, id);
      if (etDays == null) {
        break missingId;
      }

      id = R.id.spinnerCurrency;
      Spinner spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.tvCurrencySymbol;
      TextView tvCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvTotalINR;
      TextView tvTotalINR = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalINR == null) {
        break missingId;
      }

      id = R.id.tvTotalUSD;
      TextView tvTotalUSD = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalUSD == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's outermost element is not a ScrollView.
      return new StoreAdvertisementBinding((ScrollView) rootView, btnCreateCampaign, cardTotalAmount,
          currencyLayout, etDailyBudget, etDays, spinnerCurrency, tvCurrencySymbol, tvDescription,
          tvOwnerName, tvStoreName, tvTotalINR, tvTotalUSD);
    }
    // getResourceName turns the numeric id into its readable package, type and entry name, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
