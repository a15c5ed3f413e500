/*
 * Holds typed references to the views of the poast_offer layout: a ScrollView root containing a
 * post button, text inputs for title, description, validity and two amounts, and a currency
 * RadioGroup with two RadioButtons. Callers get an instance from inflate, which loads the layout
 * and passes the root to bind, or call bind directly on an already inflated tree. bind looks up
 * each view by id in a fixed order and either returns a fully populated instance or throws, so
 * every public field is set once and is never null.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class PoastOfferBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnPostOffer;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etOfferTitle;

  @NonNull
  public final TextInputEditText etOfferValidity;

  @NonNull
  public final RadioGroup radioCurrency;

  @NonNull
  public final RadioButton radioINR;

  @NonNull
  public final RadioButton radioUSD;

  @NonNull
  public final TextInputEditText tvListAmount;

  @NonNull
  public final TextInputEditText tvOfferAmount;

  private PoastOfferBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnPostOffer,
      @NonNull TextInputEditText etDescription, @NonNull TextInputEditText etOfferTitle,
      @NonNull TextInputEditText etOfferValidity, @NonNull RadioGroup radioCurrency,
      @NonNull RadioButton radioINR, @NonNull RadioButton radioUSD,
      @NonNull TextInputEditText tvListAmount, @NonNull TextInputEditText tvOfferAmount) {
    this.rootView = rootView;
    this.btnPostOffer = btnPostOffer;
    this.etDescription = etDescription;
    this.etOfferTitle = etOfferTitle;
    this.etOfferValidity = etOfferValidity;
    this.radioCurrency = radioCurrency;
    this.radioINR = radioINR;
    this.radioUSD = radioUSD;
    this.tvListAmount = tvListAmount;
    this.tvOfferAmount = tvOfferAmount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoastOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoastOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the view while still letting a non-null parent
    // supply layout params; the addView below then attaches it only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.poast_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoastOfferBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    // id always holds the id being tried, so after a break it names the missing view; the checks
    // run in the order below and stop at the first null, so if both etDescription and etOfferTitle
    // are absent only etDescription is reported.
    missingId: {
      id = R.id.btnPostOffer;
      MaterialButton btnPostOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnPostOffer == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etOfferTitle;
      TextInputEditText etOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (etOfferTitle == null) {
        break missingId;
      }

      id = R.id.etOfferValidity;
      TextInputEditText etOfferValidity = ViewBindings.findChildViewById(rootView, id);
      if (etOfferValidity == null) {
        break missingId;
      }

      id = R.id.radioCurrency;
      RadioGroup radioCurrency = ViewBindings.findChildViewById(rootView, id);
      if (radioCurrency == null) {
        break missingId;
      }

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

      id = R.id.tvListAmount;
      TextInputEditText tvListAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvListAmount == null) {
        break missingId;
      }

      id = R.id.tvOfferAmount;
      TextInputEditText tvOfferAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferAmount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; another root type throws
      // ClassCastException here even though all children were found.
      return new PoastOfferBinding((ScrollView) rootView, btnPostOffer, etDescription, etOfferTitle,
          etOfferValidity, radioCurrency, radioINR, radioUSD, tvListAmount, tvOfferAmount);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
