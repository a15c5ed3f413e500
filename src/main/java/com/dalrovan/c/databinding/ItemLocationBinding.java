/*
 * Gives typed access to the eleven views of a card layout showing one location entry: ten children
 * found by id plus the card root itself. inflate builds the view tree from item_location and
 * always routes through bind. bind checks the ten children in a fixed order, stops at the first
 * absent one, and turns its numeric id into a resource name for a NullPointerException. When every
 * lookup succeeds, the private constructor stores the views in final fields. A constructed binding
 * therefore never holds a null view, and getRoot and locationCard refer to the same
 * MaterialCardView.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView areaText;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView coordinatesText;

  @NonNull
  public final TextView deviceInfoText;

  /**
   * Same object as the one getRoot returns. bind fills it by casting the root rather than by a
   * child lookup.
   */
  @NonNull
  public final MaterialCardView locationCard;

  @NonNull
  public final MaterialButton mapButton;

  @NonNull
  public final TextView providerText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeBadge;

  private ItemLocationBinding(@NonNull MaterialCardView rootView, @NonNull TextView accuracyText,
      @NonNull TextView addressText, @NonNull TextView areaText, @NonNull TextView batteryText,
      @NonNull TextView coordinatesText, @NonNull TextView deviceInfoText,
      @NonNull MaterialCardView locationCard, @NonNull MaterialButton mapButton,
      @NonNull TextView providerText, @NonNull TextView timeText, @NonNull TextView typeBadge) {
    this.rootView = rootView;
    this.accuracyText = accuracyText;
    this.addressText = addressText;
    this.areaText = areaText;
    this.batteryText = batteryText;
    this.coordinatesText = coordinatesText;
    this.deviceInfoText = deviceInfoText;
    this.locationCard = locationCard;
    this.mapButton = mapButton;
    this.providerText = providerText;
    this.timeText = timeText;
    this.typeBadge = typeBadge;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id already
    // set. For instance, a layout lacking batteryText breaks out on the fourth lookup with id
    // equal to R.id.batteryText, and the remaining six are never searched.
    missingId: {
      id = R.id.accuracyText;
      TextView accuracyText = ViewBindings.findChildViewById(rootView, id);
      if (accuracyText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.areaText;
      TextView areaText = ViewBindings.findChildViewById(rootView, id);
      if (areaText == null) {
        break missingId;
      }

      id = R.id.batteryText;
      TextView batteryText = ViewBindings.findChildViewById(rootView, id);
      if (batteryText == null) {
        break missingId;
      }

      id = R.id.coordinatesText;
      TextView coordinatesText = ViewBindings.findChildViewById(rootView, id);
      if (coordinatesText == null) {
        break missingId;
      }

      id = R.id.deviceInfoText;
      TextView deviceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoText == null) {
        break missingId;
      }

      // The card is cast instead of looked up because it is the root. A root of another type
      // throws ClassCastException here, after the first six lookups have already run.
      MaterialCardView locationCard = (MaterialCardView) rootView;

      id = R.id.mapButton;
      // findChildViewById is generic, so the MaterialButton type comes from this variable. A view
      // with this id but of another type throws ClassCastException rather than being reported as
      // missing.
      MaterialButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.providerText;
      TextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.typeBadge;
      TextView typeBadge = ViewBindings.findChildViewById(rootView, id);
      if (typeBadge == null) {
        break missingId;
      }

      return new ItemLocationBinding((MaterialCardView) rootView, accuracyText, addressText,
          areaText, batteryText, coordinatesText, deviceInfoText, locationCard, mapButton,
          providerText, timeText, typeBadge);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the exception
    // message readable where the bare integer would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
