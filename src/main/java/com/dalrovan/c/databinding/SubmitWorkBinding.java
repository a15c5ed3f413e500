/*
 * Binds the submit_work layout to fifteen typed view fields, from upload and submit buttons to
 * progress, text and list views, so callers use them directly instead of searching the tree each
 * time. The two inflate methods create the view hierarchy and then call bind; bind can also be
 * called on a root inflated elsewhere. bind checks each required id in a fixed order and returns a
 * holder only after every view is found. If any view is absent it throws, naming that view. The
 * outer view is cast to ScrollView and is returned unchanged by getRoot.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.google.android.material.button.MaterialButton;

public final class SubmitWorkBinding implements ViewBinding {
  /**
   * Private and final; getRoot is the only accessor and always returns this same instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonAddVideoLink;

  @NonNull
  public final MaterialButton buttonSubmitPhotos;

  @NonNull
  public final MaterialButton buttonSubmitVideos;

  @NonNull
  public final MaterialButton buttonUploadPdf;

  @NonNull
  public final MaterialButton buttonUploadPhotos;

  @NonNull
  public final MaterialButton buttonUploadVideos;

  @NonNull
  public final ImageView imageViewSelectedPhoto;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView pdfFileName;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final ProgressBar progressBarUpload;

  @NonNull
  public final TextView textFileSizeWarning;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final LinearLayout videoLinkContainer;

  @NonNull
  public final RecyclerView videoRecyclerView;

  private SubmitWorkBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonAddVideoLink, @NonNull MaterialButton buttonSubmitPhotos,
      @NonNull MaterialButton buttonSubmitVideos, @NonNull MaterialButton buttonUploadPdf,
      @NonNull MaterialButton buttonUploadPhotos, @NonNull MaterialButton buttonUploadVideos,
      @NonNull ImageView imageViewSelectedPhoto, @NonNull LinearLayout mainContainer,
      @NonNull TextView pdfFileName, @NonNull RecyclerView photoRecyclerView,
      @NonNull ProgressBar progressBarUpload, @NonNull TextView textFileSizeWarning,
      @NonNull TextView textProgress, @NonNull LinearLayout videoLinkContainer,
      @NonNull RecyclerView videoRecyclerView) {
    this.rootView = rootView;
    this.buttonAddVideoLink = buttonAddVideoLink;
    this.buttonSubmitPhotos = buttonSubmitPhotos;
    this.buttonSubmitVideos = buttonSubmitVideos;
    this.buttonUploadPdf = buttonUploadPdf;
    this.buttonUploadPhotos = buttonUploadPhotos;
    this.buttonUploadVideos = buttonUploadVideos;
    this.imageViewSelectedPhoto = imageViewSelectedPhoto;
    this.mainContainer = mainContainer;
    this.pdfFileName = pdfFileName;
    this.photoRecyclerView = photoRecyclerView;
    this.progressBarUpload = progressBarUpload;
    this.textFileSizeWarning = textFileSizeWarning;
    this.textProgress = textProgress;
    this.videoLinkContainer = videoLinkContainer;
    this.videoRecyclerView = videoRecyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent is used only so the root receives matching
    // layout params, and adding the view is left to the next step.
    View root = inflater.inflate(R.layout.submit_work, parent, false);
    // A true flag with a null parent would reach addView on null, so callers asking to attach must
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one code path, so a layout lacking a view fails the same way in
    // both cases.
    return bind(root);
  }

  @NonNull
  public static SubmitWorkBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the error path after it can tell which lookup broke out.
    int id;
    // The label names a block, not a loop; break jumps straight to the code after its closing
    // brace, skipping the constructor call.
    missingId: {
      // Lookups run in declaration order, and the first missing id stops the search, so only one
      // absent view is reported even when several are gone.
      id = R.id.buttonAddVideoLink;
      // findChildViewById is generic, so the view is cast to the declared type at this assignment;
      // a view of another class under this id fails with ClassCastException rather than returning
      // null.
      MaterialButton buttonAddVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddVideoLink == null) {
        break missingId;
      }

      id = R.id.buttonSubmitPhotos;
      MaterialButton buttonSubmitPhotos = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitPhotos == null) {
        break missingId;
      }

      id = R.id.buttonSubmitVideos;
      MaterialButton buttonSubmitVideos = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitVideos == null) {
        break missingId;
      }

      id = R.id.buttonUploadPdf;
      MaterialButton buttonUploadPdf = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadPdf == null) {
        break missingId;
      }

      id = R.id.buttonUploadPhotos;
      MaterialButton buttonUploadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadPhotos == null) {
        break missingId;
      }

      id = R.id.buttonUploadVideos;
      MaterialButton buttonUploadVideos = ViewBindings.findChildViewById(rootView, id);
      if (buttonUploadVideos == null) {
        break missingId;
      }

      id = R.id.imageViewSelectedPhoto;
      ImageView imageViewSelectedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedPhoto == null) {
        break missingId;
      }

      // Both mainContainer and videoLinkContainer are LinearLayouts, but each is looked up by its
      // own id, so the two cannot be confused.
      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.pdfFileName;
      TextView pdfFileName = ViewBindings.findChildViewById(rootView, id);
      if (pdfFileName == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBarUpload;
      ProgressBar progressBarUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarUpload == null) {
        break missingId;
      }

      id = R.id.textFileSizeWarning;
      TextView textFileSizeWarning = ViewBindings.findChildViewById(rootView, id);
      if (textFileSizeWarning == null) {
        break missingId;
      }

      id = R.id.textProgress;
      TextView textProgress = ViewBindings.findChildViewById(rootView, id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.videoLinkContainer;
      LinearLayout videoLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoLinkContainer == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // Reached only when none of the fifteen checks broke out; the cast requires a ScrollView as
      // the layout's outermost element.
      return new SubmitWorkBinding((ScrollView) rootView, buttonAddVideoLink, buttonSubmitPhotos,
          buttonSubmitVideos, buttonUploadPdf, buttonUploadPhotos, buttonUploadVideos,
          imageViewSelectedPhoto, mainContainer, pdfFileName, photoRecyclerView, progressBarUpload,
          textFileSizeWarning, textProgress, videoLinkContainer, videoRecyclerView);
    }
    // Converts the failing id to its resource name, for example turning the value of
    // R.id.pdfFileName into a name that ends in pdfFileName.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view break at bind time rather than later,
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
