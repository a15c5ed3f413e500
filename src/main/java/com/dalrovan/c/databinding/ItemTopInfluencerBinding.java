/*
 * Caches the views of the item_top_influencer layout: an image, name and earnings TextViews, and a
 * rank badge TextView under a LinearLayout root. Both inflate forms end in bind. bind looks up
 * each required child by ID and builds the holder, or throws naming the first ID it could not
 * find. The holder keeps no other state.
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

public final class ItemTopInfluencerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView influencerEarning;

  @NonNull
  public final ImageView influencerImage;

  @NonNull
  public final TextView influencerName;

  /**
   * rankBadge must be a TextView or subclass in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView rankBadge;

  private ItemTopInfluencerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView influencerEarning, @NonNull ImageView influencerImage,
      @NonNull TextView influencerName, @NonNull TextView rankBadge) {
    this.rootView = rootView;
    this.influencerEarning = influencerEarning;
    this.influencerImage = influencerImage;
    this.influencerName = influencerName;
    this.rankBadge = rankBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopInfluencerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopInfluencerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_influencer, parent, false);
    if (attachToParent) {
      // With attachToParent true, the view is added as the parent's last child, and a null parent
      // fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopInfluencerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field declaration order, not on-screen order: influencerEarning,
    // influencerImage, influencerName, rankBadge. With influencerEarning missing, the exception
    // reports it even if others are also absent.
    missingId: {
      id = R.id.influencerEarning;
      TextView influencerEarning = ViewBindings.findChildViewById(rootView, id);
      if (influencerEarning == null) {
        break missingId;
      }

      id = R.id.influencerImage;
      ImageView influencerImage = ViewBindings.findChildViewById(rootView, id);
      if (influencerImage == null) {
        break missingId;
      }

      id = R.id.influencerName;
      TextView influencerName = ViewBindings.findChildViewById(rootView, id);
      if (influencerName == null) {
        break missingId;
      }

      id = R.id.rankBadge;
      TextView rankBadge = ViewBindings.findChildViewById(rootView, id);
      if (rankBadge == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException even though every child was found.
      return new ItemTopInfluencerBinding((LinearLayout) rootView, influencerEarning,
          influencerImage, influencerName, rankBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
