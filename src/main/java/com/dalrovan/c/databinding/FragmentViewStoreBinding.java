/*
 * Binds the store-list screen's LinearLayout root to eight required children: a back control, a
 * search row, loading and empty states, and the stores list. inflate produces the tree from
 * R.layout.fragment_view_store and passes it to bind. bind looks up each child in a fixed order,
 * exits the labeled block on the first null and throws with that view's resource name. Only a
 * fully resolved set reaches the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * Fields are public and final, so callers read views directly; nothing in this class reassigns or
 * clears them.
 */
public final class FragmentViewStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView fakeSearchBox;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingSubText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchLinear;

  @NonNull
  public final RecyclerView storesRecyclerView;

  /**
   * Only bind invokes this private constructor, once all eight lookups have returned non-null
   * views.
   */
  private FragmentViewStoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout emptyLayout, @NonNull TextView fakeSearchBox,
      @NonNull LinearLayout loadingLayout, @NonNull TextView loadingSubText,
      @NonNull ImageView searchIcon, @NonNull LinearLayout searchLinear,
      @NonNull RecyclerView storesRecyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyLayout = emptyLayout;
    this.fakeSearchBox = fakeSearchBox;
    this.loadingLayout = loadingLayout;
    this.loadingSubText = loadingSubText;
    this.searchIcon = searchIcon;
    this.searchLinear = searchLinear;
    this.storesRecyclerView = storesRecyclerView;
  }

  /**
   * Returns the root typed as LinearLayout, the class that bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: delegates with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentViewStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is the layout root that bind
    // expects. The parent, when present, only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_view_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the fragment_view_store root. The LinearLayout cast is evaluated only when
   * the binding is built, after all the lookups have succeeded.
   */
  @NonNull
  public static FragmentViewStoreBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fakeSearchBox;
      TextView fakeSearchBox = ViewBindings.findChildViewById(rootView, id);
      if (fakeSearchBox == null) {
        break missingId;
      }

      // R.id.loadingLayout is also looked up by the profile binding. findChildViewById searches
      // only under the rootView it is given, so the match comes from this screen's tree.
      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingSubText;
      TextView loadingSubText = ViewBindings.findChildViewById(rootView, id);
      if (loadingSubText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchLinear;
      LinearLayout searchLinear = ViewBindings.findChildViewById(rootView, id);
      if (searchLinear == null) {
        break missingId;
      }

      id = R.id.storesRecyclerView;
      RecyclerView storesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storesRecyclerView == null) {
        break missingId;
      }

      return new FragmentViewStoreBinding((LinearLayout) rootView, backButton, emptyLayout,
          fakeSearchBox, loadingLayout, loadingSubText, searchIcon, searchLinear,
          storesRecyclerView);
    }
    // Only reached by a break, with id left at the lookup that returned null, for example
    // R.id.searchIcon if that was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare nothing. The message format matches the other
    // bindings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
