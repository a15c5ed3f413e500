/*
 * Holds typed references to the dialog_report layout: an EditText, a RadioGroup and five
 * RadioButtons inside a LinearLayout root. Both inflate overloads end in bind, which checks all
 * seven ids in turn and builds the binding only when every one resolves. The radio buttons are
 * separate fields from reasonGroup, so callers can read either the group's checked id or
 * individual buttons, all from the same tree.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class DialogReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like the radio views: if the layout lacks this EditText, bind throws instead of
   * leaving the field null.
   */
  @NonNull
  public final EditText customReason;

  @NonNull
  public final RadioButton radioFake;

  @NonNull
  public final RadioButton radioHarassment;

  @NonNull
  public final RadioButton radioInappropriate;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final RadioButton radioSpam;

  @NonNull
  public final RadioGroup reasonGroup;

  private DialogReportBinding(@NonNull LinearLayout rootView, @NonNull EditText customReason,
      @NonNull RadioButton radioFake, @NonNull RadioButton radioHarassment,
      @NonNull RadioButton radioInappropriate, @NonNull RadioButton radioOther,
      @NonNull RadioButton radioSpam, @NonNull RadioGroup reasonGroup) {
    this.rootView = rootView;
    this.customReason = customReason;
    this.radioFake = radioFake;
    this.radioHarassment = radioHarassment;
    this.radioInappropriate = radioInappropriate;
    this.radioOther = radioOther;
    this.radioSpam = radioSpam;
    this.reasonGroup = reasonGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no container-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_report, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.customReason;
      EditText customReason = ViewBindings.findChildViewById(rootView, id);
      if (customReason == null) {
        break missingId;
      }

      id = R.id.radioFake;
      RadioButton radioFake = ViewBindings.findChildViewById(rootView, id);
      if (radioFake == null) {
        break missingId;
      }

      id = R.id.radioHarassment;
      RadioButton radioHarassment = ViewBindings.findChildViewById(rootView, id);
      if (radioHarassment == null) {
        break missingId;
      }

      id = R.id.radioInappropriate;
      RadioButton radioInappropriate = ViewBindings.findChildViewById(rootView, id);
      if (radioInappropriate == null) {
        break missingId;
      }

      id = R.id.radioOther;
      RadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.radioSpam;
      RadioButton radioSpam = ViewBindings.findChildViewById(rootView, id);
      if (radioSpam == null) {
        break missingId;
      }

      // reasonGroup is checked last, after its buttons, so a missing group is reported only if all
      // five buttons were found.
      id = R.id.reasonGroup;
      RadioGroup reasonGroup = ViewBindings.findChildViewById(rootView, id);
      if (reasonGroup == null) {
        break missingId;
      }

      // All seven views exist here; five arguments share the RadioButton type, so their order must
      // match the constructor's parameters, and a swap would still compile while binding fields to
      // the wrong buttons.
      return new DialogReportBinding((LinearLayout) rootView, customReason, radioFake,
          radioHarassment, radioInappropriate, radioOther, radioSpam, reasonGroup);
    }
    // With radioFake missing, id is R.id.radioFake and the message ends in
    // com.dalrovan.c:id/radioFake; the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
