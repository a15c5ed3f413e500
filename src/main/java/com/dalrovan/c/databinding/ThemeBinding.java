/*
 * Binds the theme layout to its two views, an apply button and a ListView. inflate creates the
 * hierarchy and passes it to bind, which finds each view by id. A holder is returned only when
 * both views exist; otherwise the call throws, naming whichever view was missing first. The root
 * must be a LinearLayout, which getRoot returns.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ListView themeListView;

  /**
   * Private; bind constructs the holder only once both views are known to be non-null.
   */
  private ThemeBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull ListView themeListView) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.themeListView = themeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the view is attached at most once, by the check below.
    View root = inflater.inflate(R.layout.theme, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return and leaves id set to the view that was not found.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // Reached only if applyButton was found, so a missing list view is reported only when the
      // button exists.
      id = R.id.themeListView;
      ListView themeListView = ViewBindings.findChildViewById(rootView, id);
      if (themeListView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout as the outermost element of the layout.
      return new ThemeBinding((LinearLayout) rootView, applyButton, themeListView);
    }
    // The failing id becomes its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
