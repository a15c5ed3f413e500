/*
 * Wraps one inflated item_brand_my_campaign layout whose root is a CardView and keeps direct
 * references to its two buttons and seven text views, so callers need no repeated view lookups.
 * Both inflate overloads lead into bind. bind resolves every child by ID and builds the instance
 * through the private constructor, so an existing binding always has all nine child fields set. If
 * a child is absent, bind stops at the first one in lookup order and throws with that ID's name.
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

public final class ItemBrandMyCampaignBinding implements ViewBinding {
    /**
     * Root of the layout, handed out only through getRoot() so callers can place it in a hierarchy
     * or use it as a list row.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final Button btnViewApplications;

    @NonNull
    public final TextView campaignDates;

    @NonNull
    public final TextView campaignDescription;

    @NonNull
    public final TextView campaignPayout;

    @NonNull
    public final TextView campaignStatus;

    @NonNull
    public final TextView campaignTitle;

    @NonNull
    public final TextView currencyBadge;

    @NonNull
    public final TextView tvAppliedCount;

    /**
     * Private: the only caller is bind, which passes views it has already checked against null.
     */
    private ItemBrandMyCampaignBinding(@NonNull CardView rootView, @NonNull Button btnDelete,
            @NonNull Button btnViewApplications, @NonNull TextView campaignDates,
            @NonNull TextView campaignDescription, @NonNull TextView campaignPayout,
            @NonNull TextView campaignStatus, @NonNull TextView campaignTitle,
            @NonNull TextView currencyBadge, @NonNull TextView tvAppliedCount) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnViewApplications = btnViewApplications;
        this.campaignDates = campaignDates;
        this.campaignDescription = campaignDescription;
        this.campaignPayout = campaignPayout;
        this.campaignStatus = campaignStatus;
        this.campaignTitle = campaignTitle;
        this.currencyBadge = currencyBadge;
        this.tvAppliedCount = tvAppliedCount;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater creates no parent layout parameters for the root
     * and attaches it nowhere.
     */
    @NonNull
    public static ItemBrandMyCampaignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBrandMyCampaignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a given parent only supplies layout parameters;
        // attaching is done explicitly below, once inflation has finished.
        View root = inflater.inflate(R.layout.item_brand_my_campaign, parent, false);
        // attachToParent true needs a non-null parent; with a null parent this branch throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBrandMyCampaignBinding bind(@NonNull View rootView) {
        // Set to each ID just before that ID's lookup, so after a break it still names the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnViewApplications;
            Button btnViewApplications = ViewBindings.findChildViewById(rootView, id);
            if (btnViewApplications == null) {
                break missingId;
            }

            id = R.id.campaignDates;
            TextView campaignDates = ViewBindings.findChildViewById(rootView, id);
            if (campaignDates == null) {
                break missingId;
            }

            id = R.id.campaignDescription;
            TextView campaignDescription = ViewBindings.findChildViewById(rootView, id);
            if (campaignDescription == null) {
                break missingId;
            }

            id = R.id.campaignPayout;
            TextView campaignPayout = ViewBindings.findChildViewById(rootView, id);
            if (campaignPayout == null) {
                break missingId;
            }

            id = R.id.campaignStatus;
            TextView campaignStatus = ViewBindings.findChildViewById(rootView, id);
            if (campaignStatus == null) {
                break missingId;
            }

            id = R.id.campaignTitle;
            TextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
            if (campaignTitle == null) {
                break missingId;
            }

            id = R.id.currencyBadge;
            TextView currencyBadge = ViewBindings.findChildViewById(rootView, id);
            if (currencyBadge == null) {
                break missingId;
            }

            id = R.id.tvAppliedCount;
            TextView tvAppliedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAppliedCount == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a CardView; any other view type passed
            // straight to bind throws ClassCastException here, after all nine lookups have
            // succeeded.
            return new ItemBrandMyCampaignBinding((CardView) rootView, btnDelete, btnViewApplications,
                    campaignDates, campaignDescription, campaignPayout, campaignStatus, campaignTitle,
                    currencyBadge, tvAppliedCount);
        }
        // getResourceName returns the package:type/entry form, so a missing btnDelete gives a
        // message ending in id/btnDelete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
