/*
 * Binds the success_story layout, whose root is a CardView, to four typed views: three text fields
 * and a profile image. inflate produces the hierarchy and passes it to bind. bind finds each view
 * by id and returns the holder only when all four are present. Otherwise it throws, naming the
 * missing one, and getRoot then hands back the card itself.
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

public final class SuccessStoryBinding implements ViewBinding {
  /**
   * Private; callers reach the card only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView storyBrandName;

  @NonNull
  public final TextView storyEarnings;

  @NonNull
  public final ImageView storyProfileImage;

  @NonNull
  public final TextView storyUserName;

  /**
   * Only bind calls this, after checking each view, so none of the fields can be null.
   */
  private SuccessStoryBinding(@NonNull CardView rootView, @NonNull TextView storyBrandName,
      @NonNull TextView storyEarnings, @NonNull ImageView storyProfileImage,
      @NonNull TextView storyUserName) {
    this.rootView = rootView;
    this.storyBrandName = storyBrandName;
    this.storyEarnings = storyEarnings;
    this.storyProfileImage = storyProfileImage;
    this.storyUserName = storyUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build layout params here; any attaching happens in the
    // next step, so it happens at most once.
    View root = inflater.inflate(R.layout.success_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessStoryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id naming the missing view, so control
    // falls through to the throw.
    missingId: {
      id = R.id.storyBrandName;
      TextView storyBrandName = ViewBindings.findChildViewById(rootView, id);
      if (storyBrandName == null) {
        break missingId;
      }

      id = R.id.storyEarnings;
      TextView storyEarnings = ViewBindings.findChildViewById(rootView, id);
      if (storyEarnings == null) {
        break missingId;
      }

      // storyProfileImage must be an ImageView; a different view type under this id fails the cast
      // at this assignment.
      id = R.id.storyProfileImage;
      ImageView storyProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (storyProfileImage == null) {
        break missingId;
      }

      id = R.id.storyUserName;
      TextView storyUserName = ViewBindings.findChildViewById(rootView, id);
      if (storyUserName == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a CardView.
      return new SuccessStoryBinding((CardView) rootView, storyBrandName, storyEarnings,
          storyProfileImage, storyUserName);
    }
    // The id left from the failed lookup is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
