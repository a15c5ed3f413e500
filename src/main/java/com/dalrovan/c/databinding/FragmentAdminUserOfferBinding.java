/*
 * Binds the admin user-offer layout, whose root is a ConstraintLayout holding a single
 * RecyclerView, and hands both out through getRoot and usersRecyclerView. Every instance is built
 * by bind, whether the view is freshly inflated or already exists.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class FragmentAdminUserOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView usersRecyclerView;

  private FragmentAdminUserOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView usersRecyclerView) {
    this.rootView = rootView;
    this.usersRecyclerView = usersRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast in bind, the view a host places on screen.
    return rootView;
  }

  @NonNull
  public static FragmentAdminUserOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminUserOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout attributes be resolved against the
    // container's layout params before any addView.
    View root = inflater.inflate(R.layout.fragment_admin_user_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminUserOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.usersRecyclerView;
      RecyclerView usersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (usersRecyclerView == null) {
        break missingId;
      }

      // The cast ties this binding to a ConstraintLayout root. Any other root type fails here with
      // ClassCastException after the child lookup has already succeeded.
      return new FragmentAdminUserOfferBinding((ConstraintLayout) rootView, usersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
