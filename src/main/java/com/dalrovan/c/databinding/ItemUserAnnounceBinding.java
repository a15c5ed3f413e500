/*
 * Binds the item_user_announce layout, a CardView holding title, content and date TextViews.
 * inflate builds the tree and calls bind. bind takes the root itself as the cardView field and
 * looks up the three text children by ID, throwing with the missing ID's name if any is absent.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemUserAnnounceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cardView is the same object as rootView, because bind assigns it from the root rather than
   * from a child lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemUserAnnounceBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull TextView contentTextView, @NonNull TextView dateTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentTextView = contentTextView;
    this.dateTextView = dateTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the CardView root itself, which bind then
    // casts. Attaching to parent, if asked, follows through addView.
    View root = inflater.inflate(R.layout.item_user_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAnnounceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing-view error. id is not set for this step because the
      // root cannot go missing.
      CardView cardView = (CardView) rootView;

      // Three lookups follow in the order contentTextView, dateTextView, titleTextView. If
      // dateTextView is missing, id stays at R.id.dateTextView and titleTextView is not searched.
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardView.
      return new ItemUserAnnounceBinding((CardView) rootView, cardView, contentTextView, dateTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
