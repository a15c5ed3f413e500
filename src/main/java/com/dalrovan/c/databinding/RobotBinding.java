/*
 * Binds the robot layout, whose RelativeLayout root holds a scan Button, a CardView, a custom-id
 * EditText, a profile ImageView, a ScrollView and ten TextViews for messages, loading text, timer,
 * title and similar output. inflate loads the layout and hands the root to bind, which checks for
 * all fifteen children by id before creating the holder. An instance therefore only exists when
 * every field refers to a real view, and a layout change that drops or renames any of these ids
 * makes bind throw at runtime rather than leaving a null field.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class RobotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final CardView cardBox;

  @NonNull
  public final EditText etCustomId;

  @NonNull
  public final ImageView ivProfile;

  /**
   * A ScrollView nested inside the RelativeLayout root, distinct from the root itself.
   */
  @NonNull
  public final ScrollView svData;

  @NonNull
  public final TextView tvCoinsAdded;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvInvalid;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final TextView tvRoboticLoading;

  @NonNull
  public final TextView tvRoboticMessage;

  @NonNull
  public final TextView tvSuccessMessage;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor only stores references; all checking happens in bind before it is called.
   */
  private RobotBinding(@NonNull RelativeLayout rootView, @NonNull Button btnScan,
      @NonNull CardView cardBox, @NonNull EditText etCustomId, @NonNull ImageView ivProfile,
      @NonNull ScrollView svData, @NonNull TextView tvCoinsAdded, @NonNull TextView tvData,
      @NonNull TextView tvError, @NonNull TextView tvInvalid, @NonNull TextView tvLoadingText,
      @NonNull TextView tvRoboticLoading, @NonNull TextView tvRoboticMessage,
      @NonNull TextView tvSuccessMessage, @NonNull TextView tvTimer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.cardBox = cardBox;
    this.etCustomId = etCustomId;
    this.ivProfile = ivProfile;
    this.svData = svData;
    this.tvCoinsAdded = tvCoinsAdded;
    this.tvData = tvData;
    this.tvError = tvError;
    this.tvInvalid = tvInvalid;
    this.tvLoadingText = tvLoadingText;
    this.tvRoboticLoading = tvRoboticLoading;
    this.tvRoboticMessage = tvRoboticMessage;
    this.tvSuccessMessage = tvSuccessMessage;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the RelativeLayout itself, not svData; callers wanting the scrolling area use svData.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so the same path serves both flag values; attachment, if
    // any, is the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    // Fifteen lookups run in declaration order, btnScan first and tvTitle last; each stops the
    // chain on null, so a layout missing tvTimer and tvTitle reports tvTimer, and the later
    // lookups never run.
    missingId: {
      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.cardBox;
      CardView cardBox = ViewBindings.findChildViewById(rootView, id);
      if (cardBox == null) {
        break missingId;
      }

      id = R.id.etCustomId;
      EditText etCustomId = ViewBindings.findChildViewById(rootView, id);
      if (etCustomId == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // The lookup is typed by the local's declared type; a view with this id that is not a
      // ScrollView fails with ClassCastException, not the missing-view exception.
      id = R.id.svData;
      ScrollView svData = ViewBindings.findChildViewById(rootView, id);
      if (svData == null) {
        break missingId;
      }

      id = R.id.tvCoinsAdded;
      TextView tvCoinsAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsAdded == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInvalid;
      TextView tvInvalid = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalid == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tvRoboticLoading;
      TextView tvRoboticLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvRoboticLoading == null) {
        break missingId;
      }

      id = R.id.tvRoboticMessage;
      TextView tvRoboticMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRoboticMessage == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout to match getRoot; a different root type throws here.
      return new RobotBinding((RelativeLayout) rootView, btnScan, cardBox, etCustomId, ivProfile,
          svData, tvCoinsAdded, tvData, tvError, tvInvalid, tvLoadingText, tvRoboticLoading,
          tvRoboticMessage, tvSuccessMessage, tvTimer, tvTitle);
    }
    // Only reached via a break, with id naming the first absent view; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
