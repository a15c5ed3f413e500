/*
 * Binds the change_password layout, giving typed access to three password fields and the button
 * under a LinearLayout root. The inflate overloads create the tree and pass it to bind, which
 * looks up the four children in order. It throws on the first that is absent, so no instance
 * exists with a missing field.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changePasswordButton;

  @NonNull
  public final EditText confirmPasswordEditText;

  @NonNull
  public final EditText currentPasswordEditText;

  @NonNull
  public final EditText newPasswordEditText;

  private ChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull Button changePasswordButton, @NonNull EditText confirmPasswordEditText,
      @NonNull EditText currentPasswordEditText, @NonNull EditText newPasswordEditText) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.currentPasswordEditText = currentPasswordEditText;
    this.newPasswordEditText = newPasswordEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; the root is added to it here only if
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    // Order is changePasswordButton, confirmPasswordEditText, currentPasswordEditText,
    // newPasswordEditText, so with both current and new fields absent, only
    // currentPasswordEditText is named.
    missingId: {
      id = R.id.changePasswordButton;
      Button changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      EditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.currentPasswordEditText;
      EditText currentPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordEditText == null) {
        break missingId;
      }

      id = R.id.newPasswordEditText;
      EditText newPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEditText == null) {
        break missingId;
      }

      // All four children were found; a root that is not a LinearLayout fails at this cast.
      return new ChangePasswordBinding((LinearLayout) rootView, changePasswordButton,
          confirmPasswordEditText, currentPasswordEditText, newPasswordEditText);
    }
    // Converts the failing id to its resource name so the exception text names the view to restore
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
