/*
 * Binds the item_delivery layout, a LinearLayout root whose children include a CardView, three
 * content LinearLayouts, two RecyclerViews, two ImageViews and two TextViews. The inflate
 * overloads inflate without attaching, attach by hand if asked, then call bind. bind resolves the
 * ten children by id in one fixed order and returns an object only when all ten exist. The first
 * absent id stops the lookups and is named in a thrown NullPointerException.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView groupIndicator;

  @NonNull
  public final LinearLayout imageContentLayout;

  /**
   * imageSlider and videoSlider are plain RecyclerView references; adapters and layout managers
   * are not set by this class, so whoever binds an item must supply them.
   */
  @NonNull
  public final RecyclerView imageSlider;

  /**
   * Unlike the sibling bindings with a CardView root, here the CardView is a child found by id,
   * and the root is the outer LinearLayout.
   */
  @NonNull
  public final CardView mainCardView;

  @NonNull
  public final LinearLayout pdfContentLayout;

  @NonNull
  public final ImageView pdfDownloadIcon;

  @NonNull
  public final TextView pdfFileName;

  @NonNull
  public final LinearLayout videoContentLayout;

  @NonNull
  public final RecyclerView videoSlider;

  private ItemDeliveryBinding(@NonNull LinearLayout rootView, @NonNull ImageView downloadIcon,
      @NonNull TextView groupIndicator, @NonNull LinearLayout imageContentLayout,
      @NonNull RecyclerView imageSlider, @NonNull CardView mainCardView,
      @NonNull LinearLayout pdfContentLayout, @NonNull ImageView pdfDownloadIcon,
      @NonNull TextView pdfFileName, @NonNull LinearLayout videoContentLayout,
      @NonNull RecyclerView videoSlider) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.groupIndicator = groupIndicator;
    this.imageContentLayout = imageContentLayout;
    this.imageSlider = imageSlider;
    this.mainCardView = mainCardView;
    this.pdfContentLayout = pdfContentLayout;
    this.pdfDownloadIcon = pdfDownloadIcon;
    this.pdfFileName = pdfFileName;
    this.videoContentLayout = videoContentLayout;
    this.videoSlider = videoSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so root is the item layout and not the parent. The
    // parent, when given, only supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.item_delivery, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups follow field order from downloadIcon to videoSlider. With the first four present and
    // mainCardView absent, the break leaves id on mainCardView, and only that id is reported.
    missingId: {
      id = R.id.downloadIcon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.groupIndicator;
      TextView groupIndicator = ViewBindings.findChildViewById(rootView, id);
      if (groupIndicator == null) {
        break missingId;
      }

      id = R.id.imageContentLayout;
      LinearLayout imageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageContentLayout == null) {
        break missingId;
      }

      id = R.id.imageSlider;
      // The RecyclerView type comes from the assignment. A view of another class under imageSlider
      // fails with a ClassCastException, not the missing-view message.
      RecyclerView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.mainCardView;
      CardView mainCardView = ViewBindings.findChildViewById(rootView, id);
      if (mainCardView == null) {
        break missingId;
      }

      id = R.id.pdfContentLayout;
      LinearLayout pdfContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pdfContentLayout == null) {
        break missingId;
      }

      id = R.id.pdfDownloadIcon;
      ImageView pdfDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (pdfDownloadIcon == null) {
        break missingId;
      }

      id = R.id.pdfFileName;
      TextView pdfFileName = ViewBindings.findChildViewById(rootView, id);
      if (pdfFileName == null) {
        break missingId;
      }

      id = R.id.videoContentLayout;
      LinearLayout videoContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayout == null) {
        break missingId;
      }

      id = R.id.videoSlider;
      RecyclerView videoSlider = ViewBindings.findChildViewById(rootView, id);
      if (videoSlider == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it is cast, which throws ClassCastException for
      // any root that is not a LinearLayout.
      return new ItemDeliveryBinding((LinearLayout) rootView, downloadIcon, groupIndicator,
          imageContentLayout, imageSlider, mainCardView, pdfContentLayout, pdfDownloadIcon,
          pdfFileName, videoContentLayout, videoSlider);
    }
    // The resource name has the package:type/entry form, so a missing video list reads as the
    // fixed prefix plus a name ending in id/videoSlider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
