/*
 * Wraps the item_review layout, a LinearLayout root with an image view, a rating bar and three
 * text views, in a binding whose public fields are final. Inflating calls bind on the new root.
 * bind looks each child up by id in declaration order and throws a NullPointerException naming the
 * first one absent. When all five lookups succeed, bind passes them to the private constructor, so
 * a returned binding holds no null view.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by searching the root's children. It is the first id bind checks.
   */
  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView reviewText;

  @NonNull
  public final RatingBar userRatingBar;

  @NonNull
  public final TextView username;

  private ItemReviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView profileImage,
      @NonNull TextView ratingText, @NonNull TextView reviewText,
      @NonNull RatingBar userRatingBar, @NonNull TextView username) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.ratingText = ratingText;
    this.reviewText = reviewText;
    this.userRatingBar = userRatingBar;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with a null parent and attachToParent false, leaving the root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached from inflate so that bind always runs on the layout's own
    // root. Attaching happens afterward, if requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // A failed lookup carries its id out of the block. For example, a layout without userRatingBar
    // breaks on the fourth lookup with id equal to R.id.userRatingBar, and username is never
    // searched.
    missingId: {
      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.userRatingBar;
      // The RatingBar type comes from this variable through the generic lookup. A view with this
      // id but a different type throws ClassCastException rather than being reported as missing.
      RatingBar userRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (userRatingBar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ItemReviewBinding((LinearLayout) rootView, profileImage, ratingText, reviewText,
          userRatingBar, username);
    }
    // Reached only through a break. getResourceName converts the integer id to its resource name
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
