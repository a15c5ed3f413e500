/*
 * Binds the item_admin_all_user_tracker layout, a CardView root with an ImageView, four TextViews
 * and a plain View. inflate builds R.layout.item_admin_all_user_tracker and passes the root to
 * bind. bind finds the six children by id in the character order of their field names and returns
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemAdminAllUserTrackerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivProfileImage;

  @NonNull
  public final TextView tvCustomUid;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFirebaseUid;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed as plain View, so any kind of view with this id satisfies bind.
   */
  @NonNull
  public final View viewStatus;

  private ItemAdminAllUserTrackerBinding(@NonNull CardView rootView,
      @NonNull ImageView ivProfileImage, @NonNull TextView tvCustomUid, @NonNull TextView tvEmail,
      @NonNull TextView tvFirebaseUid, @NonNull TextView tvUsername, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
    this.tvCustomUid = tvCustomUid;
    this.tvEmail = tvEmail;
    this.tvFirebaseUid = tvFirebaseUid;
    this.tvUsername = tvUsername;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdminAllUserTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root gets layout params for parent without being added; with
   * true, parent must be non-null for addView.
   */
  @NonNull
  public static ItemAdminAllUserTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_admin_all_user_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdminAllUserTrackerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivProfileImage;
      ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.tvCustomUid;
      TextView tvCustomUid = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomUid == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFirebaseUid;
      TextView tvFirebaseUid = ViewBindings.findChildViewById(rootView, id);
      if (tvFirebaseUid == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      // Unlike the lookups above, this one cannot fail on type, since every view is a View; only
      // absence stops it.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemAdminAllUserTrackerBinding((CardView) rootView, ivProfileImage, tvCustomUid,
          tvEmail, tvFirebaseUid, tvUsername, viewStatus);
    }
    // Only a break reaches here, so id is the first lookup that came back null, for example
    // R.id.tvEmail when the ivProfileImage and tvCustomUid lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
