/*
 * Binds the item_search_sponsored layout, a LinearLayout root holding the sponsoredTag, storeDesc
 * and storeName TextViews. Its fields and checks match the normal search row, but the views come
 * from a different layout resource, so each binding must be used with its own layout. inflate
 * builds the tree and bind resolves the children, so both entry points end in the same checks.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemSearchSponsoredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sponsoredTag;

  @NonNull
  public final TextView storeDesc;

  @NonNull
  public final TextView storeName;

  private ItemSearchSponsoredBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sponsoredTag, @NonNull TextView storeDesc, @NonNull TextView storeName) {
    this.rootView = rootView;
    this.sponsoredTag = sponsoredTag;
    this.storeDesc = storeDesc;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSponsoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSponsoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters, and the later
    // addView does the attaching when asked.
    View root = inflater.inflate(R.layout.item_search_sponsored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSponsoredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run sponsoredTag, storeDesc, storeName. If, say, storeDesc is absent, the break
    // leaves id at R.id.storeDesc and storeName is never searched.
    missingId: {
      id = R.id.sponsoredTag;
      TextView sponsoredTag = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredTag == null) {
        break missingId;
      }

      id = R.id.storeDesc;
      TextView storeDesc = ViewBindings.findChildViewById(rootView, id);
      if (storeDesc == null) {
        break missingId;
      }

      id = R.id.storeName;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      return new ItemSearchSponsoredBinding((LinearLayout) rootView, sponsoredTag, storeDesc,
          storeName);
    }
    // getResourceName turns the integer ID into a readable package:id/name string for the
    // exception message. It throws its own Resources.NotFoundException if the ID is unknown to the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
