/*
 * Binds the dialog_client_detail layout, a LinearLayout root holding an EditText and a Spinner, to
 * typed final fields. inflate creates the tree and passes it to bind, which finds editAddress and
 * then spinnerCountry by id. Whichever is absent first is named in a NullPointerException, so a
 * constructed binding always has both views.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class DialogClientDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final Spinner spinnerCountry;

  private DialogClientDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText editAddress,
      @NonNull Spinner spinnerCountry) {
    this.rootView = rootView;
    this.editAddress = editAddress;
    this.spinnerCountry = spinnerCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClientDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional unless attachToParent is true, in which case it is dereferenced to add the
   * root after inflation.
   */
  @NonNull
  public static DialogClientDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_client_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClientDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editAddress;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      // Both lookups succeeded. The root is cast to LinearLayout without a check of its own, so a
      // differently rooted tree fails here with ClassCastException.
      return new DialogClientDetailBinding((LinearLayout) rootView, editAddress, spinnerCountry);
    }
    // If editAddress is missing, spinnerCountry is never searched, and id still holds
    // R.id.editAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
