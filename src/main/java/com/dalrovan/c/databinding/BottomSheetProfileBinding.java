/*
 * Binds the bottom_sheet_profile layout, which holds a profile image, three option rows and a
 * progress bar under a LinearLayout root. inflate creates the tree, then bind looks up the five
 * children in turn. The first absent child ends the lookups with an exception; otherwise all five
 * go to the private constructor.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class BottomSheetProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogProfileImage;

  @NonNull
  public final LinearLayout optionChange;

  @NonNull
  public final LinearLayout optionRemove;

  @NonNull
  public final LinearLayout optionUpload;

  @NonNull
  public final ProgressBar progressBar;

  private BottomSheetProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogProfileImage, @NonNull LinearLayout optionChange,
      @NonNull LinearLayout optionRemove, @NonNull LinearLayout optionUpload,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.dialogProfileImage = dialogProfileImage;
    this.optionChange = optionChange;
    this.optionRemove = optionRemove;
    this.optionUpload = optionUpload;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the root is added to it here only when attachToParent
    // is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetProfileBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    // Checks go dialogProfileImage, option_change, option_remove, option_upload, progressBar, and
    // the first absent one is the one reported.
    missingId: {
      id = R.id.dialogProfileImage;
      ImageView dialogProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogProfileImage == null) {
        break missingId;
      }

      // The option ids use underscores while the fields are camel case, so option_change is held
      // as optionChange.
      id = R.id.option_change;
      LinearLayout optionChange = ViewBindings.findChildViewById(rootView, id);
      if (optionChange == null) {
        break missingId;
      }

      id = R.id.option_remove;
      LinearLayout optionRemove = ViewBindings.findChildViewById(rootView, id);
      if (optionRemove == null) {
        break missingId;
      }

      id = R.id.option_upload;
      LinearLayout optionUpload = ViewBindings.findChildViewById(rootView, id);
      if (optionUpload == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must be a LinearLayout for this cast to pass.
      return new BottomSheetProfileBinding((LinearLayout) rootView, dialogProfileImage,
          optionChange, optionRemove, optionUpload, progressBar);
    }
    // The failing id becomes its full resource name, for example one ending in id/option_remove,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
