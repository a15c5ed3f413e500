/*
 * Wraps one inflated item_campaign layout with a LinearLayout root and holds typed references to
 * its twelve children: one button, one image view and ten text views. inflate creates the view
 * tree and passes it to bind. bind looks up each child by ID in a fixed order and only calls the
 * private constructor once all of them are found, so every public field of an instance is
 * non-null. The first child that cannot be found ends the lookup, and bind throws an exception
 * naming that child's ID.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemCampaignBinding implements ViewBinding {
    /**
     * Root of the inflated tree; getRoot() returns it typed as LinearLayout, so callers need no
     * cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnViewApplications;

    @NonNull
    public final TextView campaignDates;

    @NonNull
    public final TextView campaignDescription;

    @NonNull
    public final TextView campaignPayout;

    @NonNull
    public final TextView campaignTitle;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final TextView tvAppliedCount;

    @NonNull
    public final TextView tvExpired;

    @NonNull
    public final TextView tvPlatforms;

    @NonNull
    public final TextView tvPostedTime;

    @NonNull
    public final TextView userCustomUid;

    @NonNull
    public final TextView userName;

    /**
     * Reached only from bind, after all twelve lookups have returned non-null views.
     */
    private ItemCampaignBinding(@NonNull LinearLayout rootView, @NonNull Button btnViewApplications,
            @NonNull TextView campaignDates, @NonNull TextView campaignDescription,
            @NonNull TextView campaignPayout, @NonNull TextView campaignTitle,
            @NonNull ImageView profileImage, @NonNull TextView tvAppliedCount,
            @NonNull TextView tvExpired, @NonNull TextView tvPlatforms, @NonNull TextView tvPostedTime,
            @NonNull TextView userCustomUid, @NonNull TextView userName) {
        this.rootView = rootView;
        this.btnViewApplications = btnViewApplications;
        this.campaignDates = campaignDates;
        this.campaignDescription = campaignDescription;
        this.campaignPayout = campaignPayout;
        this.campaignTitle = campaignTitle;
        this.profileImage = profileImage;
        this.tvAppliedCount = tvAppliedCount;
        this.tvExpired = tvExpired;
        this.tvPlatforms = tvPlatforms;
        this.tvPostedTime = tvPostedTime;
        this.userCustomUid = userCustomUid;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument overload with no parent and no attachment; the caller adds
     * getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCampaignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. Any parent passed in only lets the root's
        // layout attributes be resolved, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.item_campaign, parent, false);
        // When attachToParent is true, the parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCampaignBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up; the error path after the labeled block reads it
        // to say which view was missing.
        int id;
        // Every failed lookup breaks out of this block, which skips the return and falls through
        // to the exception at its end.
        missingId: {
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

            id = R.id.campaignTitle;
            TextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
            if (campaignTitle == null) {
                break missingId;
            }

            // The lookup's result type comes from the variable it is assigned to; if a view with
            // this ID exists but is not an ImageView, the assignment throws ClassCastException
            // instead of taking the missing-view path.
            id = R.id.profileImage;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.tvAppliedCount;
            TextView tvAppliedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvAppliedCount == null) {
                break missingId;
            }

            id = R.id.tvExpired;
            TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
            if (tvExpired == null) {
                break missingId;
            }

            id = R.id.tvPlatforms;
            TextView tvPlatforms = ViewBindings.findChildViewById(rootView, id);
            if (tvPlatforms == null) {
                break missingId;
            }

            id = R.id.tvPostedTime;
            TextView tvPostedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPostedTime == null) {
                break missingId;
            }

            id = R.id.userCustomUid;
            TextView userCustomUid = ViewBindings.findChildViewById(rootView, id);
            if (userCustomUid == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a root of any other type fails here, after every
            // child lookup has passed.
            return new ItemCampaignBinding((LinearLayout) rootView, btnViewApplications, campaignDates,
                    campaignDescription, campaignPayout, campaignTitle, profileImage, tvAppliedCount,
                    tvExpired, tvPlatforms, tvPostedTime, userCustomUid, userName);
        }
        // Turns the numeric ID into its package:type/entry name, so an absent userName yields a
        // message ending in id/userName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
