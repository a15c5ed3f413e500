/*
 * Binds the application campaign layout: a ConstraintLayout root containing a RecyclerView, two
 * TextViews and a ProgressBar. Either inflate overload ends in bind, which checks four ids in a
 * fixed order and builds the instance only when all exist. The binding holds references only and
 * changes no visibility or text.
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

public final class FragmentApplicationCampaignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four view fields are public final and set exactly once in the constructor, so they stay
   * tied to the same root for the life of this object.
   */
  @NonNull
  public final RecyclerView applicationsRecyclerView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  private FragmentApplicationCampaignBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView applicationsRecyclerView, @NonNull TextView emptyTextView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.applicationsRecyclerView = applicationsRecyclerView;
    this.emptyTextView = emptyTextView;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_application_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationCampaignBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The order is applicationsRecyclerView, emptyTextView, progressBar, titleText. If the layout
    // lacked both progressBar and titleText, the exception would name progressBar, because the
    // block exits at the first null.
    missingId: {
      id = R.id.applicationsRecyclerView;
      RecyclerView applicationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (applicationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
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

      return new FragmentApplicationCampaignBinding((ConstraintLayout) rootView,
          applicationsRecyclerView, emptyTextView, progressBar, titleText);
    }
    // getResourceName turns the int id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
