/*
 * Typed binding for the dilog_deposite layout: an upload Button, two EditTexts and an ImageView
 * inside a LinearLayout root. inflate builds the tree from that resource and calls bind. bind
 * resolves the four views and returns a binding only when all of them exist, so callers can use
 * every field without null checks.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class DilogDepositeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUploadScreenshot;

  @NonNull
  public final EditText etAmount;

  /**
   * etAmount and etTxnId share the EditText type, so their order in the constructor call must
   * match the parameters; a swap would compile silently.
   */
  @NonNull
  public final EditText etTxnId;

  /**
   * Required view: bind throws instead of leaving this null if the layout lacks it.
   */
  @NonNull
  public final ImageView ivScreenshot;

  private DilogDepositeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUploadScreenshot, @NonNull EditText etAmount, @NonNull EditText etTxnId,
      @NonNull ImageView ivScreenshot) {
    this.rootView = rootView;
    this.btnUploadScreenshot = btnUploadScreenshot;
    this.etAmount = etAmount;
    this.etTxnId = etTxnId;
    this.ivScreenshot = ivScreenshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DilogDepositeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DilogDepositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind needs, instead of
    // parent.
    View root = inflater.inflate(R.layout.dilog_deposite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DilogDepositeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnUploadScreenshot;
      Button btnUploadScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadScreenshot == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etTxnId;
      EditText etTxnId = ViewBindings.findChildViewById(rootView, id);
      if (etTxnId == null) {
        break missingId;
      }

      id = R.id.ivScreenshot;
      ImageView ivScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenshot == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a LinearLayout, matching getRoot.
      return new DilogDepositeBinding((LinearLayout) rootView, btnUploadScreenshot, etAmount,
          etTxnId, ivScreenshot);
    }
    // If etAmount is missing, the message ends in com.dalrovan.c:id/etAmount, and etTxnId and
    // ivScreenshot are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
