/*
 * Binds the single RecyclerView of the fragment_leaderboard layout, following the same flow as the
 * home binding. An inflate overload builds the tree, and bind looks the child up by id. The
 * private constructor then stores the child with the root, which getRoot returns.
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

public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLeaderboard;

  private FragmentLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewLeaderboard) {
    this.rootView = rootView;
    this.recyclerViewLeaderboard = recyclerViewLeaderboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches as false and adds the view by hand below, so that bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerViewLeaderboard;
      RecyclerView recyclerViewLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLeaderboard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast even though the lookup
      // succeeded.
      return new FragmentLeaderboardBinding((ConstraintLayout) rootView, recyclerViewLeaderboard);
    }
    // Reached only when the lookup returned null; id then holds R.id.recyclerViewLeaderboard, the
    // only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
