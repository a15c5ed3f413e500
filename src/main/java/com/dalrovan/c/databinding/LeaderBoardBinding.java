/*
 * Binds the leader_board layout, a LinearLayout root with a SwitchMaterial, a ProgressBar and a
 * RecyclerView, and checks that all three exist before constructing the binding.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class LeaderBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial currencySwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private LeaderBoardBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial currencySwitch, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.currencySwitch = currencySwitch;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.leader_board, parent, false);
    if (attachToParent) {
      // parent must not be null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderBoardBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order: currencySwitch, progressBar, recyclerView. A null result
    // breaks out with id naming that view.
    missingId: {
      id = R.id.currencySwitch;
      SwitchMaterial currencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (currencySwitch == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new LeaderBoardBinding((LinearLayout) rootView, currencySwitch, progressBar,
          recyclerView);
    }
    // A missing view surfaces as a NullPointerException whose message carries the full resource
    // name of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
