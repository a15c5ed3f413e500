/*
 * Gives typed handles to the manage_admin_by_ceo layout: a ScrollView root with ten required
 * descendants, which are four Buttons, two LinearLayouts, one EditText and three TextViews. Both
 * inflate methods pass the new tree to bind, which looks up all ten in a fixed order and throws on
 * the first missing one. The private constructor runs only after every lookup succeeds.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ManageAdminByCeoBinding implements ViewBinding {
  /**
   * A ScrollView accepts only one direct child, so the views bound below sit deeper in the tree;
   * the lookups in bind search descendants, not just direct children.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button addAdminBtn;

  @NonNull
  public final LinearLayout adminListContainer;

  /**
   * The only EditText among the bound views; bind looks it up with that type.
   */
  @NonNull
  public final EditText adminUidEditText;

  @NonNull
  public final TextView adminsTitle;

  @NonNull
  public final TextView loadedUserNameText;

  @NonNull
  public final Button makeMasterAdminBtn;

  @NonNull
  public final LinearLayout manageAdminLayout;

  @NonNull
  public final Button removeAdminBtn;

  @NonNull
  public final Button removeMasterAdminBtn;

  @NonNull
  public final TextView statusTextView;

  /**
   * Takes the root and the ten views already found by bind, storing each in its final field.
   */
  private ManageAdminByCeoBinding(@NonNull ScrollView rootView, @NonNull Button addAdminBtn,
      @NonNull LinearLayout adminListContainer, @NonNull EditText adminUidEditText,
      @NonNull TextView adminsTitle, @NonNull TextView loadedUserNameText,
      @NonNull Button makeMasterAdminBtn, @NonNull LinearLayout manageAdminLayout,
      @NonNull Button removeAdminBtn, @NonNull Button removeMasterAdminBtn,
      @NonNull TextView statusTextView) {
    this.rootView = rootView;
    this.addAdminBtn = addAdminBtn;
    this.adminListContainer = adminListContainer;
    this.adminUidEditText = adminUidEditText;
    this.adminsTitle = adminsTitle;
    this.loadedUserNameText = loadedUserNameText;
    this.makeMasterAdminBtn = makeMasterAdminBtn;
    this.manageAdminLayout = manageAdminLayout;
    this.removeAdminBtn = removeAdminBtn;
    this.removeMasterAdminBtn = removeMasterAdminBtn;
    this.statusTextView = statusTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageAdminByCeoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout_ attributes on the root are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageAdminByCeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ScrollView root; the parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.manage_admin_by_ceo, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageAdminByCeoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break happens it still names the view just
    // searched. With removeAdminBtn and statusTextView both missing, removeAdminBtn is reported
    // because it is checked eighth.
    missingId: {
      id = R.id.addAdminBtn;
      Button addAdminBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAdminBtn == null) {
        break missingId;
      }

      id = R.id.adminListContainer;
      LinearLayout adminListContainer = ViewBindings.findChildViewById(rootView, id);
      if (adminListContainer == null) {
        break missingId;
      }

      id = R.id.adminUidEditText;
      EditText adminUidEditText = ViewBindings.findChildViewById(rootView, id);
      if (adminUidEditText == null) {
        break missingId;
      }

      id = R.id.adminsTitle;
      TextView adminsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adminsTitle == null) {
        break missingId;
      }

      id = R.id.loadedUserNameText;
      TextView loadedUserNameText = ViewBindings.findChildViewById(rootView, id);
      if (loadedUserNameText == null) {
        break missingId;
      }

      id = R.id.makeMasterAdminBtn;
      Button makeMasterAdminBtn = ViewBindings.findChildViewById(rootView, id);
      if (makeMasterAdminBtn == null) {
        break missingId;
      }

      id = R.id.manageAdminLayout;
      LinearLayout manageAdminLayout = ViewBindings.findChildViewById(rootView, id);
      if (manageAdminLayout == null) {
        break missingId;
      }

      id = R.id.removeAdminBtn;
      Button removeAdminBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeAdminBtn == null) {
        break missingId;
      }

      id = R.id.removeMasterAdminBtn;
      Button removeMasterAdminBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeMasterAdminBtn == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException for any other root type.
      return new ManageAdminByCeoBinding((ScrollView) rootView, addAdminBtn, adminListContainer,
          adminUidEditText, adminsTitle, loadedUserNameText, makeMasterAdminBtn, manageAdminLayout,
          removeAdminBtn, removeMasterAdminBtn, statusTextView);
    }
    // getResourceName yields the full name of the missing ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
