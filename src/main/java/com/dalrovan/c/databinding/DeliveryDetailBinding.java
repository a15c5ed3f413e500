/*
 * Binds the delivery_detail layout, whose top view is a ConstraintLayout, so that callers get its
 * RecyclerView and the root through final fields. inflate produces the tree, bind checks the
 * single child lookup, and the private constructor stores the results. If deliveryRecyclerView is
 * absent, bind throws NullPointerException carrying that id's resource name.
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

public final class DeliveryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deliveryRecyclerView;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private DeliveryDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deliveryRecyclerView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.deliveryRecyclerView = deliveryRecyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeliveryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeliveryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root to parent only when asked; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.delivery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeliveryDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.deliveryRecyclerView;
      RecyclerView deliveryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryRecyclerView == null) {
        break missingId;
      }

      // No id check is needed because the root is the view itself. id still holds
      // R.id.deliveryRecyclerView but is never read on this path.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new DeliveryDetailBinding((ConstraintLayout) rootView, deliveryRecyclerView,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
