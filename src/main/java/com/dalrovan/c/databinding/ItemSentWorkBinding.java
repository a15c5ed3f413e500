/*
 * Gives typed access to the five child views of the item_sent_work layout: a status ImageView, a
 * Button, and three TextViews for time, description and status. inflate creates the LinearLayout
 * tree, optionally attaches it to a parent, and calls bind. bind resolves every child by ID before
 * constructing the holder, whose fields cannot change afterwards. Callers keep the returned object
 * and use its fields; the root is reached only through getRoot.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemSentWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTickStatus;

  /**
   * seeDetailBtn is typed as Button, so the view with this ID must be a Button or subclass. A
   * different widget type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Button seeDetailBtn;

  @NonNull
  public final TextView textMessageTime;

  @NonNull
  public final TextView textViewWorkDescription;

  @NonNull
  public final TextView workStatusText;

  private ItemSentWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTickStatus,
      @NonNull Button seeDetailBtn, @NonNull TextView textMessageTime,
      @NonNull TextView textViewWorkDescription, @NonNull TextView workStatusText) {
    this.rootView = rootView;
    this.imageTickStatus = imageTickStatus;
    this.seeDetailBtn = seeDetailBtn;
    this.textMessageTime = textMessageTime;
    this.textViewWorkDescription = textViewWorkDescription;
    this.workStatusText = workStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that attaching stays under this method's control. The
    // one-argument inflate passes null and false, giving a detached root with no parent layout
    // parameters.
    View root = inflater.inflate(R.layout.item_sent_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSentWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Five lookups run in declaration order, and the first null breaks out with id set to that
    // view's ID. For example, with imageTickStatus present but seeDetailBtn missing, the error
    // reports seeDetailBtn and the last three views are not searched.
    missingId: {
      id = R.id.imageTickStatus;
      ImageView imageTickStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageTickStatus == null) {
        break missingId;
      }

      id = R.id.seeDetailBtn;
      Button seeDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailBtn == null) {
        break missingId;
      }

      id = R.id.textMessageTime;
      TextView textMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (textMessageTime == null) {
        break missingId;
      }

      id = R.id.textViewWorkDescription;
      TextView textViewWorkDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewWorkDescription == null) {
        break missingId;
      }

      id = R.id.workStatusText;
      TextView workStatusText = ViewBindings.findChildViewById(rootView, id);
      if (workStatusText == null) {
        break missingId;
      }

      return new ItemSentWorkBinding((LinearLayout) rootView, imageTickStatus, seeDetailBtn,
          textMessageTime, textViewWorkDescription, workStatusText);
    }
    // Runs only after a break. A successful pass returns inside the block and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
