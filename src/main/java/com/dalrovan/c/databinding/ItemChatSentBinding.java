/*
 * Wraps one inflated item_chat_sent layout: a LinearLayout root with an image view, a FrameLayout
 * container and two text views. inflate creates the tree and hands it to bind. bind looks up the
 * four children in a fixed order and only calls the private constructor once each one is found. If
 * one is missing, it throws with the ID of the first child not found.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemChatSentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public field here, this is non-null whenever an instance exists, because bind
     * rejects a null lookup before the constructor runs.
     */
    @NonNull
    public final ImageView imageTickStatus;

    @NonNull
    public final FrameLayout messageContainer;

    @NonNull
    public final TextView textMessageTime;

    @NonNull
    public final TextView textSentMessage;

    private ItemChatSentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageTickStatus,
            @NonNull FrameLayout messageContainer, @NonNull TextView textMessageTime,
            @NonNull TextView textSentMessage) {
        this.rootView = rootView;
        this.imageTickStatus = imageTickStatus;
        this.messageContainer = messageContainer;
        this.textMessageTime = textMessageTime;
        this.textSentMessage = textSentMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatSentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatSentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only lends layout parameters; the explicit
        // addView below attaches it.
        View root = inflater.inflate(R.layout.item_chat_sent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatSentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, so if both imageTickStatus and textSentMessage are
            // absent, only imageTickStatus is reported.
            id = R.id.imageTickStatus;
            ImageView imageTickStatus = ViewBindings.findChildViewById(rootView, id);
            if (imageTickStatus == null) {
                break missingId;
            }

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

            id = R.id.textSentMessage;
            TextView textSentMessage = ViewBindings.findChildViewById(rootView, id);
            if (textSentMessage == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed; it runs only after all
            // four lookups pass.
            return new ItemChatSentBinding((LinearLayout) rootView, imageTickStatus, messageContainer,
                    textMessageTime, textSentMessage);
        }
        // getResourceName turns the saved id into package:type/entry form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
