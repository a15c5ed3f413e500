/*
 * Wraps the menu_icon_layout_wallet layout, whose root is a ConstraintLayout with no child views
 * looked up by id, so bind only null-checks and casts the root. The inflate overloads load the
 * layout and hand the root to bind, which builds the single-field holder.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalrovan.c.R;

public final class MenuIconLayoutWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MenuIconLayoutWalletBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuIconLayoutWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuIconLayoutWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view; attaching is done
    // below only when asked, and then parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.menu_icon_layout_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuIconLayoutWalletBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuIconLayoutWalletBinding((ConstraintLayout) rootView);
  }
}
