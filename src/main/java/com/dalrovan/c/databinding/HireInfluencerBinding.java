/*
 * Binds the hire-influencer layout, a ConstraintLayout root holding a RecyclerView, a ProgressBar
 * and two TextViews. inflate builds R.layout.hire_influencer and hands the root to bind. bind
 * finds the four children by id in the character order of their field names and creates the
 * binding only if all are present. The first missing one in that order is named in the
 * NullPointerException that bind throws.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class HireInfluencerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView HirerecyclerView;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  private HireInfluencerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView HirerecyclerView, @NonNull TextView emptyStateText,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.HirerecyclerView = HirerecyclerView;
    this.emptyStateText = emptyStateText;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HireInfluencerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is done by parent.addView after
   * an unattached inflation.
   */
  @NonNull
  public static HireInfluencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hire_influencer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HireInfluencerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Uppercase sorts before lowercase, which is why this lookup comes first; if both it and
      // titleText are missing, only HirerecyclerView is reported.
      id = R.id.HirerecyclerView;
      RecyclerView HirerecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (HirerecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new HireInfluencerBinding((ConstraintLayout) rootView, HirerecyclerView, emptyStateText,
          progressBar, titleText);
    }
    // Only a break reaches here, so id is the first view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
