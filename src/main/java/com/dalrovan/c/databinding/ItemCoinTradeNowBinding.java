/*
 * Wraps the item_coin_trade_now layout, whose root is a CardView holding one Button and ten
 * TextViews, in one typed object. Both inflate overloads end in bind, and callers that already
 * hold an inflated root can call bind directly. bind resolves every child by id in a fixed order.
 * It either returns an object with every field set, or throws naming the first id it could not
 * resolve. Nothing else is kept, and getRoot returns the same CardView that bind received.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemCoinTradeNowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TextView tvAcceptedBy;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvCountryBadge;

  @NonNull
  public final TextView tvCurrencyBadge;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUsername;

  private ItemCoinTradeNowBinding(@NonNull CardView rootView, @NonNull Button btnAccept,
      @NonNull TextView tvAcceptedBy, @NonNull TextView tvAction, @NonNull TextView tvCountryBadge,
      @NonNull TextView tvCurrencyBadge, @NonNull TextView tvPrice, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvType, @NonNull TextView tvUserId,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.tvAcceptedBy = tvAcceptedBy;
    this.tvAction = tvAction;
    this.tvCountryBadge = tvCountryBadge;
    this.tvCurrencyBadge = tvCurrencyBadge;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUserId = tvUserId;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinTradeNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinTradeNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. The parent is used
    // only to build layout parameters for the root, and attaching by hand below means root stays
    // the inflated item; an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.item_coin_trade_now, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it with no
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinTradeNowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break skips the constructor call and falls through to the throw with id still set to the
    // failed lookup, so lookup order decides the report. If btnAccept, tvAcceptedBy and tvAction
    // resolve but tvCountryBadge does not, the message names tvCountryBadge even when later views
    // are missing too.
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.tvAcceptedBy;
      TextView tvAcceptedBy = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptedBy == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvCountryBadge;
      TextView tvCountryBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryBadge == null) {
        break missingId;
      }

      id = R.id.tvCurrencyBadge;
      TextView tvCurrencyBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyBadge == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, so a layout whose root is not a CardView
      // fails here with a ClassCastException instead of the missing-view message.
      return new ItemCoinTradeNowBinding((CardView) rootView, btnAccept, tvAcceptedBy, tvAction,
          tvCountryBadge, tvCurrencyBadge, tvPrice, tvStatus, tvTime, tvType, tvUserId, tvUsername);
    }
    // getResourceName gives the full package:type/entry form, so a missing price view shows as the
    // prefix followed by something ending in :id/tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
