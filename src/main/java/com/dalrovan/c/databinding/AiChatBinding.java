/*
 * Wraps the ai_chat layout: the inflate overloads build the tree, and bind checks that the five
 * named children exist before returning one object that holds them with the LinearLayout root. The
 * list, input card, text field, mic image and send button are then reached as fields. Because bind
 * stops at the first absent child, an instance always has every field set.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class AiChatBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts the layout root to that type; getRoot hands it back
   * with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final CardView inputContainer;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final ImageView micToggleImage;

  @NonNull
  public final ImageButton sendButton;

  private AiChatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView chatRecyclerView,
      @NonNull CardView inputContainer, @NonNull EditText messageEditText,
      @NonNull ImageView micToggleImage, @NonNull ImageButton sendButton) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.inputContainer = inputContainer;
    this.messageEditText = messageEditText;
    this.micToggleImage = micToggleImage;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation; it is added to the parent
   * afterwards, and only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static AiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in id.
    int id;
    // Checks go chatRecyclerView, inputContainer, messageEditText, micToggleImage, sendButton;
    // with messageEditText and sendButton both absent, the exception names messageEditText only.
    missingId: {
      id = R.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      CardView inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.micToggleImage;
      ImageView micToggleImage = ViewBindings.findChildViewById(rootView, id);
      if (micToggleImage == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // All five lookups succeeded here; a root that is not a LinearLayout fails at this cast
      // instead.
      return new AiChatBinding((LinearLayout) rootView, chatRecyclerView, inputContainer,
          messageEditText, micToggleImage, sendButton);
    }
    // The numeric id left by the break is turned back into its resource name so the exception text
    // shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
