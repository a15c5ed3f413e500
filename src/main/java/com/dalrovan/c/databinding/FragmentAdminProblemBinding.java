/*
 * Binds the admin problem layout, a LinearLayout root with one RecyclerView, so callers get the
 * list view without calling findViewById. inflate delegates to bind, which either returns a
 * complete binding or throws naming the missing id.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class FragmentAdminProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null after construction, because bind throws before reaching the constructor if the layout
   * lacks reportRecyclerView. The binding attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView reportRecyclerView;

  private FragmentAdminProblemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView reportRecyclerView) {
    this.rootView = rootView;
    this.reportRecyclerView = reportRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_admin_problem, parent, false);
    // When attachToParent is true, a null parent makes addView throw, so callers that attach must
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminProblemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reportRecyclerView;
      RecyclerView reportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportRecyclerView == null) {
        break missingId;
      }

      return new FragmentAdminProblemBinding((LinearLayout) rootView, reportRecyclerView);
    }
    // id is the last value assigned before the break. Here that is always reportRecyclerView,
    // since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
