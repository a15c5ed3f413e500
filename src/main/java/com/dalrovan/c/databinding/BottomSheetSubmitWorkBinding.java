/*
 * Binds the bottom_sheet_submit_work layout: a LinearLayout root with a link field and three
 * buttons, for submitting a link and uploading photos and videos. Both inflate overloads end in
 * bind, which needs all four children before it builds the object. The first absent child stops
 * the lookups and is named in the exception.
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

public final class BottomSheetSubmitWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSubmitLink;

  @NonNull
  public final Button buttonUploadPhotos;

  @NonNull
  public final Button buttonUploadVideos;

  @NonNull
  public final EditText editTextLink;

  private BottomSheetSubmitWorkBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSubmitLink, @NonNull Button buttonUploadPhotos,
      @NonNull Button buttonUploadVideos, @NonNull EditText editTextLink) {
    this.rootView = rootView;
    this.buttonSubmitLink = buttonSubmitLink;
    this.buttonUploadPhotos = buttonUploadPhotos;
    this.buttonUploadVideos = buttonUploadVideos;
    this.editTextLink = editTextLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSubmitWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSubmitWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params but is not attached by the inflater; the explicit
    // addView below does that, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_submit_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSubmitWorkBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    // Buttons are checked before editTextLink; if buttonUploadVideos and editTextLink are both
    // absent, the break at buttonUploadVideos reports that id.
    missingId: {
      id = R.id.buttonSubmitLink;
      Button buttonSubmitLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitLink == null) {
        break missingId;
      }

      id = R.id.buttonUploadPhotos;
      Button buttonUploadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadPhotos == null) {
        break missingId;
      }

      id = R.id.buttonUploadVideos;
      Button buttonUploadVideos = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadVideos == null) {
        break missingId;
      }

      id = R.id.editTextLink;
      EditText editTextLink = ViewBindings.findChildViewById(rootView, id);
      if (editTextLink == null) {
        break missingId;
      }

      // Reached only once all four lookups found a view, and only a LinearLayout root passes the
      // cast.
      return new BottomSheetSubmitWorkBinding((LinearLayout) rootView, buttonSubmitLink,
          buttonUploadPhotos, buttonUploadVideos, editTextLink);
    }
    // The id left by the break is converted to its resource name, package:id/entry, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
