/*
 * Wraps one inflated item_chat_list layout whose LinearLayout root also serves as the row
 * container, plus two text views, two image views and a checkbox. inflate creates the tree and
 * passes it to bind. bind finds each child by ID, stops at the first one missing and throws with
 * its ID's name; otherwise it builds the instance through the private constructor. The
 * chatListItem field and getRoot() return the same root object.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemChatListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView badgeTextView;

    /**
     * Same object as rootView: bind assigns the root itself here and does no lookup.
     */
    @NonNull
    public final LinearLayout chatListItem;

    @NonNull
    public final TextView lastMessageTextView;

    @NonNull
    public final ImageView onlineStatusView;

    @NonNull
    public final CheckBox selectionCheckbox;

    @NonNull
    public final ImageView userImageView;

    @NonNull
    public final TextView usernameTextView;

    /**
     * Only bind calls this, so each argument has already passed a null check or is the root
     * itself.
     */
    private ItemChatListBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeTextView,
            @NonNull LinearLayout chatListItem, @NonNull TextView lastMessageTextView,
            @NonNull ImageView onlineStatusView, @NonNull CheckBox selectionCheckbox,
            @NonNull ImageView userImageView, @NonNull TextView usernameTextView) {
        this.rootView = rootView;
        this.badgeTextView = badgeTextView;
        this.chatListItem = chatListItem;
        this.lastMessageTextView = lastMessageTextView;
        this.onlineStatusView = onlineStatusView;
        this.selectionCheckbox = selectionCheckbox;
        this.userImageView = userImageView;
        this.usernameTextView = usernameTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only supplies layout parameters; attaching is
        // the explicit step below.
        View root = inflater.inflate(R.layout.item_chat_list, parent, false);
        // Requires a non-null parent; a null parent with attachToParent true throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatListBinding bind(@NonNull View rootView) {
        // Holds the most recent ID looked up; the error path after the block reports this value.
        int id;
        missingId: {
            id = R.id.badgeTextView;
            TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
            if (badgeTextView == null) {
                break missingId;
            }

            // Taken from the root instead of searched for, so it cannot fail and leaves id
            // unchanged; the cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout chatListItem = (LinearLayout) rootView;

            id = R.id.lastMessageTextView;
            TextView lastMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (lastMessageTextView == null) {
                break missingId;
            }

            id = R.id.onlineStatusView;
            ImageView onlineStatusView = ViewBindings.findChildViewById(rootView, id);
            if (onlineStatusView == null) {
                break missingId;
            }

            id = R.id.selectionCheckbox;
            CheckBox selectionCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (selectionCheckbox == null) {
                break missingId;
            }

            id = R.id.userImageView;
            ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
            if (userImageView == null) {
                break missingId;
            }

            id = R.id.usernameTextView;
            TextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
            if (usernameTextView == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as chatListItem.
            return new ItemChatListBinding((LinearLayout) rootView, badgeTextView, chatListItem,
                    lastMessageTextView, onlineStatusView, selectionCheckbox, userImageView, usernameTextView);
        }
        // For example, a missing selectionCheckbox leaves id at its ID, and the message ends in
        // id/selectionCheckbox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
