/*
 * Typed binding for dialog_reward_currency, a LinearLayout that holds a RadioGroup and two
 * RadioButtons. inflate produces the tree and hands it to bind. bind resolves the group first and
 * then each button, and it stops at the first absent view, so a returned binding always has all
 * three fields set.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class DialogRewardCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupCurrency;

  /**
   * The selection can be read either from a button's checked state or from radioGroupCurrency's
   * checked id, since all three come from the same tree.
   */
  @NonNull
  public final RadioButton radioINR;

  @NonNull
  public final RadioButton radioUSD;

  private DialogRewardCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroupCurrency, @NonNull RadioButton radioINR,
      @NonNull RadioButton radioUSD) {
    this.rootView = rootView;
    this.radioGroupCurrency = radioGroupCurrency;
    this.radioINR = radioINR;
    this.radioUSD = radioUSD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params; attachToRoot false keeps the returned
    // view as this layout's root.
    View root = inflater.inflate(R.layout.dialog_reward_currency, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardCurrencyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.radioGroupCurrency;
      RadioGroup radioGroupCurrency = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCurrency == null) {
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

      // radioINR and radioUSD share a type, so swapping them in this call would compile but bind
      // each field to the other button.
      return new DialogRewardCurrencyBinding((LinearLayout) rootView, radioGroupCurrency, radioINR,
          radioUSD);
    }
    // If radioUSD alone is missing, id is R.id.radioUSD and the message ends in
    // com.dalrovan.c:id/radioUSD.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
