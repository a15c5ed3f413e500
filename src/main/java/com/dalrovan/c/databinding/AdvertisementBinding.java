package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * Binding class for {@link AdvertisementBinding}
 * Auto generated View Binding class.
 */
public final class AdvertisementBinding implements ViewBinding {
  /**
   * Root of R.layout.advertisement. bind casts to LinearLayout, so the layout's top element must
   * remain one or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding Variable {@link CardView} -- id : cardCreateCampaign
   */
  @NonNull
  public final CardView cardCreateCampaign;

  /**
   * Binding Variable {@link CardView} -- id : cardCreateStore
   */
  @NonNull
  public final CardView cardCreateStore;

  /**
   * Binding Variable {@link CardView} -- id : cardDashboard
   */
  @NonNull
  public final CardView cardDashboard;

  /**
   * Private, so every instance comes from bind with all three cards found.
   */
  private AdvertisementBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardCreateCampaign, @NonNull CardView cardCreateStore,
      @NonNull CardView cardDashboard) {
    this.rootView = rootView;
    this.cardCreateCampaign = cardCreateCampaign;
    this.cardCreateStore = cardCreateStore;
    this.cardDashboard = cardDashboard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate {@link AdvertisementBinding} from @{@link LayoutRes} R.layout.advertisement.
   */
  @NonNull
  public static AdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes take no effect until the view is
    // attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate {@link AdvertisementBinding} from @{@link LayoutRes} R.layout.advertisement.
   *
   * @param attachToParent When {@code true}, the inflated XML file will be attached to the parent view
   * as a child.
   * @param inflater The LayoutInflater used to inflate the XML file
   */
  @NonNull
  public static AdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; true would return parent instead.
    View root = inflater.inflate(R.layout.advertisement, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link AdvertisementBinding} from {@link #rootView}
   */
  @NonNull
  public static AdvertisementBinding bind(@NonNull View rootView) {

    int id;
    // id is updated before each lookup, so a missing card is reported by its own name, checked in
    // the order campaign, store, dashboard.
    missingId: {
      id = R.id.cardCreateCampaign;
      CardView cardCreateCampaign = ViewBindings.findChildViewById(rootView, id);
      if (cardCreateCampaign == null) {
        break missingId;
      }

      id = R.id.cardCreateStore;
      CardView cardCreateStore = ViewBindings.findChildViewById(rootView, id);
      if (cardCreateStore == null) {
        break missingId;
      }

      id = R.id.cardDashboard;
      CardView cardDashboard = ViewBindings.findChildViewById(rootView, id);
      if (cardDashboard == null) {
        break missingId;
      }

      return new AdvertisementBinding((LinearLayout) rootView, cardCreateCampaign, cardCreateStore,
          cardDashboard);
    }
    // The message ends in the "package:id/name" form, e.g. ":id/cardDashboard".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
