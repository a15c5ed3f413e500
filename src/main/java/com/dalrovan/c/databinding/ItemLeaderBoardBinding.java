/*
 * Holds typed references to the views of the item_leader_board layout, so callers read them
 * through fields instead of repeated id lookups. Both inflate overloads end in bind, which finds
 * the four child views by id and otherwise throws a NullPointerException naming the first absent
 * id. Once all four are found, bind hands them and the root to the private constructor. Because
 * bind is the only way to build an instance, every public field is non-null once an object exists.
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

public final class ItemLeaderBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView earningsText;

  @NonNull
  public final LinearLayout leaderUser;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView userName;

  private ItemLeaderBoardBinding(@NonNull LinearLayout rootView, @NonNull TextView earningsText,
      @NonNull LinearLayout leaderUser, @NonNull ImageView profileImage,
      @NonNull TextView rankText, @NonNull TextView userName) {
    this.rootView = rootView;
    this.earningsText = earningsText;
    this.leaderUser = leaderUser;
    this.profileImage = profileImage;
    this.rankText = rankText;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater even when the root is not attached, which lets the inflater
    // build layout params for the root from it. Attaching is done separately by addView, so a true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderBoardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // On any break, id still holds the id that was being searched for. For example, if
    // profileImage is absent, id equals R.id.profileImage when control reaches the message below.
    missingId: {
      id = R.id.earningsText;
      TextView earningsText = ViewBindings.findChildViewById(rootView, id);
      if (earningsText == null) {
        break missingId;
      }

      // leaderUser is the root view itself, taken by a cast rather than a child search, so it has
      // no missing-id check. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout leaderUser = (LinearLayout) rootView;

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemLeaderBoardBinding((LinearLayout) rootView, earningsText, leaderUser,
          profileImage, rankText, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
