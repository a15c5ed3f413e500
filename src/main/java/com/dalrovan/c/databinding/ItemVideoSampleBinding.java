/*
 * Holds the delete ImageButton and thumbnail ImageView of the item_video_sample layout under a
 * FrameLayout root. The inflate overloads create the tree and call bind. bind finds both children
 * by ID and builds the holder, or throws naming the first one missing.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemVideoSampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * deleteButton is typed ImageButton, so the view with this ID must be an ImageButton or
   * subclass. A plain ImageView there would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView videoThumbnail;

  private ItemVideoSampleBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.item_video_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSampleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // deleteButton is checked before videoThumbnail, so if both are missing the error names
    // deleteButton.
    missingId: {
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.videoThumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // Reached only with both children found. The root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new ItemVideoSampleBinding((FrameLayout) rootView, deleteButton, videoThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
