/*
 * Binds the activity_fragment_daily_reward layout, with a LinearLayout root, to ten child views: a
 * countdown text, an id text, a team list, a notification icon, team count and earnings texts, a
 * nested user info box, and the user's name and picture. Either inflate overload produces the tree
 * and calls bind. bind resolves the ten ids one after another and creates the binding only if none
 * is missing. At the first missing id it stops and throws a NullPointerException carrying that
 * id's resource name. A tree that is already inflated can be passed straight to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ActivityFragmentDailyRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView customUID;

  @NonNull
  public final RecyclerView recyclerViewTeam;

  @NonNull
  public final ImageView rewardNotifyIcon;

  @NonNull
  public final TextView teamCount;

  @NonNull
  public final TextView teamEarnings;

  @NonNull
  public final TextView teamEarningsUsd;

  /**
   * A LinearLayout found below the root, distinct from the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout userInfoBox;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userProfileImage;

  /**
   * Private; reached only from bind, once all ten references are known to be non-null.
   */
  private ActivityFragmentDailyRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countdownText, @NonNull TextView customUID,
      @NonNull RecyclerView recyclerViewTeam, @NonNull ImageView rewardNotifyIcon,
      @NonNull TextView teamCount, @NonNull TextView teamEarnings,
      @NonNull TextView teamEarningsUsd, @NonNull LinearLayout userInfoBox,
      @NonNull TextView userName, @NonNull ImageView userProfileImage) {
    this.rootView = rootView;
    this.countdownText = countdownText;
    this.customUID = customUID;
    this.recyclerViewTeam = recyclerViewTeam;
    this.rewardNotifyIcon = rewardNotifyIcon;
    this.teamCount = teamCount;
    this.teamEarnings = teamEarnings;
    this.teamEarningsUsd = teamEarningsUsd;
    this.userInfoBox = userInfoBox;
    this.userName = userName;
    this.userProfileImage = userProfileImage;
  }

  /**
   * Typed as LinearLayout, so callers get the root's concrete class without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs the layout params built for the root; when attachToParent is true, addView
   * is called on it, so a null parent is then not allowed.
   */
  @NonNull
  public static ActivityFragmentDailyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fragment_daily_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentDailyRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order decides the report: with customUID and userName both absent, customUID comes first, so
    // the break happens there and userName is never looked up.
    missingId: {
      id = R.id.countdownText;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.customUID;
      TextView customUID = ViewBindings.findChildViewById(rootView, id);
      if (customUID == null) {
        break missingId;
      }

      id = R.id.recyclerViewTeam;
      RecyclerView recyclerViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTeam == null) {
        break missingId;
      }

      id = R.id.rewardNotifyIcon;
      ImageView rewardNotifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardNotifyIcon == null) {
        break missingId;
      }

      id = R.id.teamCount;
      TextView teamCount = ViewBindings.findChildViewById(rootView, id);
      if (teamCount == null) {
        break missingId;
      }

      id = R.id.teamEarnings;
      TextView teamEarnings = ViewBindings.findChildViewById(rootView, id);
      if (teamEarnings == null) {
        break missingId;
      }

      id = R.id.teamEarningsUsd;
      TextView teamEarningsUsd = ViewBindings.findChildViewById(rootView, id);
      if (teamEarningsUsd == null) {
        break missingId;
      }

      // The type argument is inferred as LinearLayout; a view with this id of any other class
      // fails the assignment with a ClassCastException.
      id = R.id.userInfoBox;
      LinearLayout userInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBox == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userProfileImage;
      ImageView userProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (userProfileImage == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; since the lookups searched only below the root, the
      // root itself never fills userInfoBox.
      return new ActivityFragmentDailyRewardBinding((LinearLayout) rootView, countdownText,
          customUID, recyclerViewTeam, rewardNotifyIcon, teamCount, teamEarnings, teamEarningsUsd,
          userInfoBox, userName, userProfileImage);
    }
    // Example: if rewardNotifyIcon is absent, id holds R.id.rewardNotifyIcon here, and the message
    // ends with id/rewardNotifyIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
