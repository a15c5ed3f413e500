/*
 * Binds the bottom_profile_dialog layout, whose LinearLayout root needs a single child,
 * profileImageView. inflate builds the tree and passes it to bind, which checks for that one child
 * and fails at once if it is absent.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class BottomProfileDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileImageView;

  private BottomProfileDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView profileImageView) {
    this.rootView = rootView;
    this.profileImageView = profileImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it by hand, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_profile_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomProfileDialogBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block: a null lookup throws straight away
    // with the id's resource name.
    int id = R.id.profileImageView;
    ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
    if (profileImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new BottomProfileDialogBinding((LinearLayout) rootView, profileImageView);
  }
}
