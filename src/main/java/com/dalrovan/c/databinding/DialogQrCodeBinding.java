/*
 * Binds the dialog_qr_code layout, whose FrameLayout root holds one required ImageView. inflate
 * creates the tree and passes it to bind, which checks for that view before building the binding.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogQrImageView;

  private DialogQrCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogQrImageView) {
    this.rootView = rootView;
    this.dialogQrImageView = dialogQrImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's own root, which bind casts and
    // searches.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.dialogQrImageView;
      ImageView dialogQrImageView = ViewBindings.findChildViewById(rootView, id);
      if (dialogQrImageView == null) {
        break missingId;
      }

      // rootView must be the FrameLayout root itself; passing a child view, or a root of another
      // type, throws ClassCastException.
      return new DialogQrCodeBinding((FrameLayout) rootView, dialogQrImageView);
    }
    // With dialogQrImageView absent, the message ends in com.dalrovan.c:id/dialogQrImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
