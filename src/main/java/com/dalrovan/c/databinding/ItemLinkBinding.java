/*
 * Binds the item_link layout, a LinearLayout root holding one text view and one image view, and
 * exposes them through two final fields. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up both children by id and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class ItemLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoLinkText;

  @NonNull
  public final ImageView videoPlayIcon;

  private ItemLinkBinding(@NonNull LinearLayout rootView, @NonNull TextView videoLinkText,
      @NonNull ImageView videoPlayIcon) {
    this.rootView = rootView;
    this.videoLinkText = videoLinkText;
    this.videoPlayIcon = videoPlayIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added with
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // videoLinkText is checked before videoPlayIcon, so if both are missing, only the name for
    // R.id.videoLinkText appears in the message.
    missingId: {
      id = R.id.videoLinkText;
      TextView videoLinkText = ViewBindings.findChildViewById(rootView, id);
      if (videoLinkText == null) {
        break missingId;
      }

      id = R.id.videoPlayIcon;
      ImageView videoPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayIcon == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast assumes the layout root is a LinearLayout
      // and throws ClassCastException otherwise.
      return new ItemLinkBinding((LinearLayout) rootView, videoLinkText, videoPlayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
