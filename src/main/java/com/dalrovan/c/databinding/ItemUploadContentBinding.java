/*
 * Exposes the score and date TextViews and the content ImageView of the item_upload_content
 * layout, whose root is a CardView. inflate builds the tree, optionally attaches it, and hands it
 * to bind. bind resolves the three children by ID and either returns the filled holder or throws
 * naming the missing view.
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

public final class ItemUploadContentBinding implements ViewBinding {
  /**
   * The root is held as a CardView, so getRoot returns it with that type and callers can use card
   * properties without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView aiScoreTextView;

  @NonNull
  public final TextView contentDate;

  @NonNull
  public final ImageView contentImageView;

  private ItemUploadContentBinding(@NonNull CardView rootView,
      @NonNull TextView aiScoreTextView, @NonNull TextView contentDate,
      @NonNull ImageView contentImageView) {
    this.rootView = rootView;
    this.aiScoreTextView = aiScoreTextView;
    this.contentDate = contentDate;
    this.contentImageView = contentImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false. This produces a detached
    // root that the caller must add to a container itself.
    View root = inflater.inflate(R.layout.item_upload_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is aiScoreTextView, contentDate, contentImageView. The block is left at the
    // first null, with id set to that view's ID.
    missingId: {
      id = R.id.aiScoreTextView;
      TextView aiScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (aiScoreTextView == null) {
        break missingId;
      }

      id = R.id.contentDate;
      TextView contentDate = ViewBindings.findChildViewById(rootView, id);
      if (contentDate == null) {
        break missingId;
      }

      id = R.id.contentImageView;
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      // The cast requires the inflated or passed root to be a CardView; otherwise it throws
      // ClassCastException.
      return new ItemUploadContentBinding((CardView) rootView, aiScoreTextView, contentDate,
          contentImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
