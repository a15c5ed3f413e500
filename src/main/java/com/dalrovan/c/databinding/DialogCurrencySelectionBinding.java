/*
 * Binds the dialog_currency_selection layout: a Button, a RadioGroup with two RadioButtons, and a
 * message TextView, all exposed as non-null public fields. The inflate overloads create the tree
 * and delegate to bind. bind resolves every view by id and only then calls the private
 * constructor, so a constructed binding never holds a null field. getRoot returns the same
 * LinearLayout the fields were found under.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class DialogCurrencySelectionBinding implements ViewBinding {
  /**
   * Root of the dialog tree, returned by getRoot as the view a caller shows or attaches.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final RadioGroup paymentRadioGroup;

  @NonNull
  public final RadioButton radioPayPal;

  @NonNull
  public final RadioButton radioPhonePeINR;

  @NonNull
  public final TextView tvMessage;

  private DialogCurrencySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnProceed, @NonNull RadioGroup paymentRadioGroup,
      @NonNull RadioButton radioPayPal, @NonNull RadioButton radioPhonePeINR,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.paymentRadioGroup = paymentRadioGroup;
    this.radioPayPal = radioPayPal;
    this.radioPhonePeINR = radioPhonePeINR;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurrencySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurrencySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the inflated root and not parent; any
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.dialog_currency_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurrencySelectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      // Both radio buttons are looked up from rootView rather than from paymentRadioGroup, so they
      // are found anywhere beneath the root.
      id = R.id.paymentRadioGroup;
      RadioGroup paymentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentRadioGroup == null) {
        break missingId;
      }

      id = R.id.radioPayPal;
      RadioButton radioPayPal = ViewBindings.findChildViewById(rootView, id);
      if (radioPayPal == null) {
        break missingId;
      }

      id = R.id.radioPhonePeINR;
      RadioButton radioPhonePeINR = ViewBindings.findChildViewById(rootView, id);
      if (radioPhonePeINR == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the two RadioButton arguments share a type, so their
      // order must match the constructor's parameters, and a swap would still compile.
      return new DialogCurrencySelectionBinding((LinearLayout) rootView, btnProceed,
          paymentRadioGroup, radioPayPal, radioPhonePeINR, tvMessage);
    }
    // Reached only through a break; with btnProceed present but paymentRadioGroup absent, id is
    // R.id.paymentRadioGroup and the message ends in com.dalrovan.c:id/paymentRadioGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
