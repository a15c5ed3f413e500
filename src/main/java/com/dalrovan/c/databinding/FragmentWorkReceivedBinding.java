/*
 * Binds the work-received layout, whose ConstraintLayout root must contain one RecyclerView with
 * id recyclerViewWorkReceived. inflate builds R.layout.fragment_work_received and hands the root
 * to bind. bind throws a NullPointerException naming the id when that view is absent.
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

public final class FragmentWorkReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewWorkReceived;

  private FragmentWorkReceivedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewWorkReceived) {
    this.rootView = rootView;
    this.recyclerViewWorkReceived = recyclerViewWorkReceived;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with addView
   * only after an unattached inflation.
   */
  @NonNull
  public static FragmentWorkReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkReceivedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, a failure here always reports recyclerViewWorkReceived.
      id = R.id.recyclerViewWorkReceived;
      RecyclerView recyclerViewWorkReceived = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewWorkReceived == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException at this
      // cast.
      return new FragmentWorkReceivedBinding((ConstraintLayout) rootView, recyclerViewWorkReceived);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
