/*
 * Binds the menu_icon_combined layout, a LinearLayout root with one required TextView, and fails
 * if that view is absent.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class MenuIconCombinedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewMenu;

  /**
   * Private; bind calls it only once textViewMenu is found.
   */
  private MenuIconCombinedBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewMenu) {
    this.rootView = rootView;
    this.textViewMenu = textViewMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuIconCombinedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuIconCombinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind receives the layout root.
    View root = inflater.inflate(R.layout.menu_icon_combined, parent, false);
    if (attachToParent) {
      // Needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuIconCombinedBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break means textViewMenu was not found.
    missingId: {
      id = R.id.textViewMenu;
      TextView textViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (textViewMenu == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MenuIconCombinedBinding((LinearLayout) rootView, textViewMenu);
    }
    // The exception message ends with the full resource name of textViewMenu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
