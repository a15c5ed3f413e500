/*
 * Wraps one inflated item_chat_receiver layout: a LinearLayout root with a FrameLayout container
 * and two text views. Both inflate overloads pass the new tree to bind. bind looks up the
 * container first, then the two text views, and builds the instance only if all three are found.
 * Otherwise it throws, naming the first ID that could not be found.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemChatReceiverBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as FrameLayout, so bind's lookup for this ID needs a FrameLayout or a subclass of it.
     */
    @NonNull
    public final FrameLayout messageContainer;

    @NonNull
    public final TextView textMessageTime;

    @NonNull
    public final TextView textReceivedMessage;

    private ItemChatReceiverBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout messageContainer, @NonNull TextView textMessageTime,
            @NonNull TextView textReceivedMessage) {
        this.rootView = rootView;
        this.messageContainer = messageContainer;
        this.textMessageTime = textMessageTime;
        this.textReceivedMessage = textReceivedMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatReceiverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatReceiverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached by the inflater; a parent passed in only gives it layout
        // parameters, and the next step attaches it.
        View root = inflater.inflate(R.layout.item_chat_receiver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatReceiverBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block and skips the return, with id still
        // holding the ID that failed.
        missingId: {
            id = R.id.messageContainer;
            FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageContainer == null) {
                break missingId;
            }

            id = R.id.textMessageTime;
            TextView textMessageTime = ViewBindings.findChildViewById(rootView, id);
            if (textMessageTime == null) {
                break missingId;
            }

            id = R.id.textReceivedMessage;
            TextView textReceivedMessage = ViewBindings.findChildViewById(rootView, id);
            if (textReceivedMessage == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ItemChatReceiverBinding((LinearLayout) rootView, messageContainer,
                    textMessageTime, textReceivedMessage);
        }
        // Uses the package:type/entry resource name, so a missing textMessageTime yields a message
        // ending in id/textMessageTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
