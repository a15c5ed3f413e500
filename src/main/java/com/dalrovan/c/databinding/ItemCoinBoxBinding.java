/*
 * Wraps one inflated item_coin_box layout with a RelativeLayout root and typed references to eight
 * children: a button, an image view, five text views and a LinearLayout. Either inflate overload
 * creates the tree and passes it to bind. bind finds each child by ID in a fixed order and only
 * builds the instance once all eight are present. Otherwise it throws, naming the first ID that
 * could not be found. The instance adds no behaviour of its own beyond holding these references.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemCoinBoxBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnBuyNow;

    @NonNull
    public final ImageView coinImage;

    @NonNull
    public final TextView coinPrice;

    @NonNull
    public final TextView coinQuantity;

    @NonNull
    public final TextView discountBadge;

    @NonNull
    public final TextView discountedPriceText;

    @NonNull
    public final TextView originalPriceText;

    /**
     * Typed as LinearLayout, so the view with this ID must be a LinearLayout or a subclass for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final LinearLayout priceContainer;

    /**
     * Private, so an instance exists only once bind has confirmed all eight children.
     */
    private ItemCoinBoxBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBuyNow,
            @NonNull ImageView coinImage, @NonNull TextView coinPrice, @NonNull TextView coinQuantity,
            @NonNull TextView discountBadge, @NonNull TextView discountedPriceText,
            @NonNull TextView originalPriceText, @NonNull LinearLayout priceContainer) {
        this.rootView = rootView;
        this.btnBuyNow = btnBuyNow;
        this.coinImage = coinImage;
        this.coinPrice = coinPrice;
        this.coinQuantity = coinQuantity;
        this.discountBadge = discountBadge;
        this.discountedPriceText = discountedPriceText;
        this.originalPriceText = originalPriceText;
        this.priceContainer = priceContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCoinBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoinBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so any parent passed in only resolves the root's layout
        // parameters; whether it is attached depends on attachToParent.
        View root = inflater.inflate(R.layout.item_coin_box, parent, false);
        // With attachToParent true, parent must be non-null; a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoinBoxBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, which skips the return and leads to the
        // exception below.
        missingId: {
            id = R.id.btnBuyNow;
            Button btnBuyNow = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyNow == null) {
                break missingId;
            }

            id = R.id.coinImage;
            ImageView coinImage = ViewBindings.findChildViewById(rootView, id);
            if (coinImage == null) {
                break missingId;
            }

            id = R.id.coinPrice;
            TextView coinPrice = ViewBindings.findChildViewById(rootView, id);
            if (coinPrice == null) {
                break missingId;
            }

            id = R.id.coinQuantity;
            TextView coinQuantity = ViewBindings.findChildViewById(rootView, id);
            if (coinQuantity == null) {
                break missingId;
            }

            id = R.id.discountBadge;
            TextView discountBadge = ViewBindings.findChildViewById(rootView, id);
            if (discountBadge == null) {
                break missingId;
            }

            id = R.id.discountedPriceText;
            TextView discountedPriceText = ViewBindings.findChildViewById(rootView, id);
            if (discountedPriceText == null) {
                break missingId;
            }

            id = R.id.originalPriceText;
            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (originalPriceText == null) {
                break missingId;
            }

            // Last lookup; an absent priceContainer is reported only if every earlier child was
            // found.
            id = R.id.priceContainer;
            LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceContainer == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ItemCoinBoxBinding((RelativeLayout) rootView, btnBuyNow, coinImage, coinPrice,
                    coinQuantity, discountBadge, discountedPriceText, originalPriceText, priceContainer);
        }
        // For example, a missing discountBadge leaves id at its ID, and the message ends in
        // id/discountBadge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
