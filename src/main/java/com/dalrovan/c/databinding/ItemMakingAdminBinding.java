/*
 * Wraps the item_making_admin layout, a LinearLayout root with four text views and one image view,
 * as a set of final fields. Either inflate overload builds the view tree from that layout and
 * passes it to bind. bind resolves the five children by id in the order the fields are declared.
 * It throws a NullPointerException naming the first id it cannot resolve, or builds the binding
 * when all five resolve.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemMakingAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adminCustomUid;

  @NonNull
  public final ImageView adminImage;

  @NonNull
  public final TextView adminRole;

  @NonNull
  public final TextView adminUsername;

  @NonNull
  public final TextView roleBadge;

  /**
   * Private, so bind is the only path to an instance, which is what keeps the non-null promise of
   * all five view fields.
   */
  private ItemMakingAdminBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adminCustomUid, @NonNull ImageView adminImage,
      @NonNull TextView adminRole, @NonNull TextView adminUsername, @NonNull TextView roleBadge) {
    this.rootView = rootView;
    this.adminCustomUid = adminCustomUid;
    this.adminImage = adminImage;
    this.adminRole = adminRole;
    this.adminUsername = adminUsername;
    this.roleBadge = roleBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakingAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakingAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so bind always runs on the inflated root. The returned root
    // is this layout's root whether or not attachToParent adds it to the parent.
    View root = inflater.inflate(R.layout.item_making_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakingAdminBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup leaves id at that child's id. For example, missing adminRole ends the block
    // with id equal to R.id.adminRole, and adminUsername and roleBadge are not searched.
    missingId: {
      id = R.id.adminCustomUid;
      TextView adminCustomUid = ViewBindings.findChildViewById(rootView, id);
      if (adminCustomUid == null) {
        break missingId;
      }

      id = R.id.adminImage;
      ImageView adminImage = ViewBindings.findChildViewById(rootView, id);
      if (adminImage == null) {
        break missingId;
      }

      id = R.id.adminRole;
      TextView adminRole = ViewBindings.findChildViewById(rootView, id);
      if (adminRole == null) {
        break missingId;
      }

      id = R.id.adminUsername;
      TextView adminUsername = ViewBindings.findChildViewById(rootView, id);
      if (adminUsername == null) {
        break missingId;
      }

      id = R.id.roleBadge;
      TextView roleBadge = ViewBindings.findChildViewById(rootView, id);
      if (roleBadge == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ItemMakingAdminBinding((LinearLayout) rootView, adminCustomUid, adminImage,
          adminRole, adminUsername, roleBadge);
    }
    // Runs only after a break. getResourceName turns the integer id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
