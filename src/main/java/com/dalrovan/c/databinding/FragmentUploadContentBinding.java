/*
 * Gives typed access to the upload screen's views: a ScrollView root holding six required
 * children. inflate creates the tree from R.layout.fragment_upload_content and hands its root to
 * bind. bind looks up the children in order and throws on the first one absent. The private
 * constructor then just stores them.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class FragmentUploadContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView successCard;

  @NonNull
  public final TextView successMessage;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final TextView uploadTitle;

  @NonNull
  public final TextView uploadsLeftText;

  /**
   * Private, and bind is its only caller here, so each argument has already passed its null check.
   */
  private FragmentUploadContentBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull CardView successCard,
      @NonNull TextView successMessage, @NonNull Button uploadButton,
      @NonNull TextView uploadTitle, @NonNull TextView uploadsLeftText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.successCard = successCard;
    this.successMessage = successMessage;
    this.uploadButton = uploadButton;
    this.uploadTitle = uploadTitle;
    this.uploadsLeftText = uploadsLeftText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Null parent with no attachment: the root is returned detached, and its layout params come from
   * the XML alone.
   */
  @NonNull
  public static FragmentUploadContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upload_content, parent, false);
    // attachToParent true needs a non-null parent. Because attaching happens here, before bind, a
    // bind failure still leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the fragment_upload_content root. A root that is not a ScrollView fails the cast when
   * the binding is constructed, which happens only after all six lookups succeed.
   */
  @NonNull
  public static FragmentUploadContentBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Each step sets id before searching, so a break carries the failing id out of the block. For
    // example, with successCard missing, id is R.id.successCard when the block exits, and the
    // later lookups never run.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.successCard;
      CardView successCard = ViewBindings.findChildViewById(rootView, id);
      if (successCard == null) {
        break missingId;
      }

      id = R.id.successMessage;
      TextView successMessage = ViewBindings.findChildViewById(rootView, id);
      if (successMessage == null) {
        break missingId;
      }

      id = R.id.uploadButton;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.uploadTitle;
      TextView uploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (uploadTitle == null) {
        break missingId;
      }

      id = R.id.uploadsLeftText;
      TextView uploadsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (uploadsLeftText == null) {
        break missingId;
      }

      return new FragmentUploadContentBinding((ScrollView) rootView, recyclerView, successCard,
          successMessage, uploadButton, uploadTitle, uploadsLeftText);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
