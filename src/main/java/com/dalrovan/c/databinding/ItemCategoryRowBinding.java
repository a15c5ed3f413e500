/*
 * Wraps one inflated item_category_row layout: a CardView root holding one image view and one text
 * view. Either inflate overload creates the tree, and bind checks for both children, the image
 * first, then builds the instance or throws with the ID of the missing child.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemCategoryRowBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView categoryImage;

    @NonNull
    public final TextView categoryName;

    /**
     * Private, so an instance exists only once bind has found both children.
     */
    private ItemCategoryRowBinding(@NonNull CardView rootView, @NonNull ImageView categoryImage,
            @NonNull TextView categoryName) {
        this.rootView = rootView;
        this.categoryImage = categoryImage;
        this.categoryName = categoryName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so a parent passed in only supplies layout
        // parameters; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_category_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryRowBinding bind(@NonNull View rootView) {
        int id;
        // A null from either lookup breaks out of this block to the error path, with id still
        // naming the view that failed.
        missingId: {
            id = R.id.categoryImage;
            ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
            if (categoryImage == null) {
                break missingId;
            }

            id = R.id.categoryName;
            TextView categoryName = ViewBindings.findChildViewById(rootView, id);
            if (categoryName == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new ItemCategoryRowBinding((CardView) rootView, categoryImage, categoryName);
        }
        // For example, if categoryName is absent, id is still categoryName's ID, and the message
        // ends in id/categoryName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
