/*
 * Holds typed references to the views of the chat_list layout so callers avoid repeated id
 * lookups. The inflate methods build the view tree and pass its root to bind. bind finds each
 * required child by id and stops at the first one that is absent; if all are found, it builds an
 * instance with every reference filled. A missing child ends binding with a NullPointerException
 * naming that id, so a layout lacking any of the ten ids can never produce an instance. All fields
 * are final and set once in the private constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ChatListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView chatListRecyclerView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView selectAllButton;

  @NonNull
  public final TextView selectedCountText;

  @NonNull
  public final LinearLayout selectionToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView unRead;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ChatListBinding(@NonNull LinearLayout rootView, @NonNull TextView all,
      @NonNull ImageView backButton, @NonNull RecyclerView chatListRecyclerView,
      @NonNull ImageView deleteButton, @NonNull TextView selectAllButton,
      @NonNull TextView selectedCountText, @NonNull LinearLayout selectionToolbar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout topBar,
      @NonNull TextView unRead) {
    this.rootView = rootView;
    this.all = all;
    this.backButton = backButton;
    this.chatListRecyclerView = chatListRecyclerView;
    this.deleteButton = deleteButton;
    this.selectAllButton = selectAllButton;
    this.selectedCountText = selectedCountText;
    this.selectionToolbar = selectionToolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
    this.unRead = unRead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, so a caller can hand it to setContentView or add it to
    // a container.
    return rootView;
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent, when given, only supplies layout
    // parameters, and any attaching is done below, so bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.chat_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. Reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chatListRecyclerView;
      RecyclerView chatListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatListRecyclerView == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.selectAllButton;
      TextView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.selectedCountText;
      TextView selectedCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountText == null) {
        break missingId;
      }

      id = R.id.selectionToolbar;
      LinearLayout selectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectionToolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.unRead;
      TextView unRead = ViewBindings.findChildViewById(rootView, id);
      if (unRead == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ChatListBinding((LinearLayout) rootView, all, backButton, chatListRecyclerView,
          deleteButton, selectAllButton, selectedCountText, selectionToolbar, swipeRefreshLayout,
          topBar, unRead);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form. Lookups run in a fixed order, so if both topBar and unRead are
    // absent, only topBar is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
