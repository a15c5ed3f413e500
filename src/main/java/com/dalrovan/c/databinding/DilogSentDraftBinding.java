/*
 * Binds the sent-draft dialog layout to typed fields: a LinearLayout root holding three
 * TextInputEditText fields, a RadioGroup with two RadioButtons, and a TextView. Both inflate
 * overloads funnel into bind, which resolves the seven children one by one and only then calls the
 * private constructor, so a constructed instance never carries a null child. A layout missing any
 * required id throws a NullPointerException naming that id instead of yielding a partial binding.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.google.android.material.textfield.TextInputEditText;

public final class DilogSentDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText amountEditText;

  @NonNull
  public final RadioGroup currencyRadioGroup;

  @NonNull
  public final TextInputEditText deliveryTimeEditText;

  @NonNull
  public final TextInputEditText draftEditText;

  /**
   * Both radio buttons are exposed on their own as well as through currencyRadioGroup. The binding
   * itself sets no checked state on either.
   */
  @NonNull
  public final RadioButton radioINR;

  @NonNull
  public final RadioButton radioUSD;

  @NonNull
  public final TextView textMessageTime;

  private DilogSentDraftBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText amountEditText, @NonNull RadioGroup currencyRadioGroup,
      @NonNull TextInputEditText deliveryTimeEditText, @NonNull TextInputEditText draftEditText,
      @NonNull RadioButton radioINR, @NonNull RadioButton radioUSD,
      @NonNull TextView textMessageTime) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.currencyRadioGroup = currencyRadioGroup;
    this.deliveryTimeEditText = deliveryTimeEditText;
    this.draftEditText = draftEditText;
    this.radioINR = radioINR;
    this.radioUSD = radioUSD;
    this.textMessageTime = textMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DilogSentDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DilogSentDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching, if requested, is done by addView
    // below, so the same root can then be passed to bind.
    View root = inflater.inflate(R.layout.dilog_sent_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DilogSentDraftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The seven lookups run from amountEditText through textMessageTime in id order. The first
    // null one breaks out with id still set to it, so a layout lacking both radioUSD and
    // textMessageTime reports radioUSD.
    missingId: {
      id = R.id.amountEditText;
      TextInputEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.currencyRadioGroup;
      RadioGroup currencyRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (currencyRadioGroup == null) {
        break missingId;
      }

      id = R.id.deliveryTimeEditText;
      TextInputEditText deliveryTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeEditText == null) {
        break missingId;
      }

      id = R.id.draftEditText;
      TextInputEditText draftEditText = ViewBindings.findChildViewById(rootView, id);
      if (draftEditText == null) {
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

      id = R.id.textMessageTime;
      TextView textMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new DilogSentDraftBinding((LinearLayout) rootView, amountEditText, currencyRadioGroup,
          deliveryTimeEditText, draftEditText, radioINR, radioUSD, textMessageTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
