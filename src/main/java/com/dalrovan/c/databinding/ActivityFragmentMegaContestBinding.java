/*
 * Binds the activity_fragment_mega_contest layout, whose root is a ScrollView, to references for
 * an entry-fee text, a join button and a seats-left text. The inflate overloads create the tree
 * and pass it to bind. bind confirms all three ids and otherwise throws, naming the first one
 * absent.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ActivityFragmentMegaContestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView entryFeeTextView;

  @NonNull
  public final Button joinNowButton;

  @NonNull
  public final TextView seatsLeftTextView;

  /**
   * Private; bind calls it only after each of the three lookups has found a view.
   */
  private ActivityFragmentMegaContestBinding(@NonNull ScrollView rootView,
      @NonNull TextView entryFeeTextView, @NonNull Button joinNowButton,
      @NonNull TextView seatsLeftTextView) {
    this.rootView = rootView;
    this.entryFeeTextView = entryFeeTextView;
    this.joinNowButton = joinNowButton;
    this.seatsLeftTextView = seatsLeftTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentMegaContestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent shapes the root's layout params during inflation; attaching happens only through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityFragmentMegaContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_mega_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentMegaContestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is entry fee, join button, seats left; a layout lacking joinNowButton breaks at
    // the second step, and the message names id/joinNowButton.
    missingId: {
      id = R.id.entryFeeTextView;
      TextView entryFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (entryFeeTextView == null) {
        break missingId;
      }

      id = R.id.joinNowButton;
      Button joinNowButton = ViewBindings.findChildViewById(rootView, id);
      if (joinNowButton == null) {
        break missingId;
      }

      id = R.id.seatsLeftTextView;
      TextView seatsLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (seatsLeftTextView == null) {
        break missingId;
      }

      // The cast assumes a ScrollView root and throws ClassCastException otherwise.
      return new ActivityFragmentMegaContestBinding((ScrollView) rootView, entryFeeTextView,
          joinNowButton, seatsLeftTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
