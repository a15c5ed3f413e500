/*
 * Binds the item_top_stores layout, exposing its store logo ImageView and its name and tagline
 * TextViews. Callers either inflate through one of the inflate overloads or pass an existing tree
 * to bind, and then read the fields. bind fails fast if any of the three views is absent.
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

public final class ItemTopStoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView storeLogo;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeTagline;

  private ItemTopStoresBinding(@NonNull LinearLayout rootView, @NonNull ImageView storeLogo,
      @NonNull TextView storeName, @NonNull TextView storeTagline) {
    this.rootView = rootView;
    this.storeLogo = storeLogo;
    this.storeName = storeName;
    this.storeTagline = storeTagline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout parameters only. Attaching is done below, so
    // the returned view is always the item's own root.
    View root = inflater.inflate(R.layout.item_top_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopStoresBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Three checks run in the order storeLogo, storeName, storeTagline. id always holds the ID of
    // the lookup being made, so the first failure is the one reported.
    missingId: {
      id = R.id.storeLogo;
      ImageView storeLogo = ViewBindings.findChildViewById(rootView, id);
      if (storeLogo == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.storeTagline;
      TextView storeTagline = ViewBindings.findChildViewById(rootView, id);
      if (storeTagline == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemTopStoresBinding((LinearLayout) rootView, storeLogo, storeName, storeTagline);
    }
    // For a missing storeTagline, the message reads "Missing required view with ID: " followed by
    // its package:id/storeTagline resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
