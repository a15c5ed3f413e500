/*
 * Binds the item_full_screen layout, whose root is itself a PhotoView, so there are no child
 * lookups and no missing-view error path.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrovan.c.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class ItemFullScreenBinding implements ViewBinding {
  @NonNull
  private final PhotoView rootView;

  @NonNull
  public final PhotoView photoView;

  private ItemFullScreenBinding(@NonNull PhotoView rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullScreenBinding bind(@NonNull View rootView) {
    // An explicit null check, since there is no lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // photoView and rootView end up as the same object. The cast throws ClassCastException if the
    // layout root is not a PhotoView.
    PhotoView photoView = (PhotoView) rootView;

    return new ItemFullScreenBinding((PhotoView) rootView, photoView);
  }
}
