/*
 * Binds the create_store layout to typed references. inflate turns the layout into a view tree,
 * and bind then looks up twenty-four child views by id under that root. The private constructor
 * stores those views and the root in public final fields. Every lookup must succeed before an
 * object exists, so a caller holding a CreateStoreBinding can use each field without null checks.
 * The root must be a ScrollView, and getRoot and the scrollView field return that same object.
 * Nothing is cached between calls, so each inflate or bind builds a new object over the views it
 * is given.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrovan.c.R;

public final class CreateStoreBinding implements ViewBinding {
  /**
   * The inflated root. bind receives it only as a View and casts it, so a layout whose root is not
   * a ScrollView fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * RedHeart and the other public fields are set once in the constructor and stay tied to the
   * views found in this tree. The binding keeps those views reachable for as long as the binding
   * itself is referenced.
   */
  @NonNull
  public final ImageView RedHeart;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final Switch activeSwitch;

  @NonNull
  public final TextView bannerIndicatorText;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final Button createStoreButton;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final EditText dollarPriceEditText;

  @NonNull
  public final LinearLayout dollarPriceLayout;

  @NonNull
  public final Spinner dollarPriceTypeSpinner;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final EditText locationEditText;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final EditText priceEditText;

  @NonNull
  public final Spinner priceTypeSpinner;

  @NonNull
  public final LinearLayout rupeePriceLayout;

  /**
   * Not looked up by id: bind fills it with the root itself, so it and rootView always refer to
   * one object.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText storeNameEditText;

  @NonNull
  public final Button uploadGalleryImagesButton;

  @NonNull
  public final ProgressBar uploadProgressBar;

  @NonNull
  public final TextView uploadProgressText;

  @NonNull
  public final Button uploadVideoButton;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final EditText workingHoursEditText;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected every
   * null view before calling here.
   */
  private CreateStoreBinding(@NonNull ScrollView rootView, @NonNull ImageView RedHeart,
      @NonNull ImageView actionIcon, @NonNull Switch activeSwitch,
      @NonNull TextView bannerIndicatorText, @NonNull ViewPager2 bannerViewPager,
      @NonNull Button createStoreButton, @NonNull EditText descriptionEditText,
      @NonNull EditText dollarPriceEditText, @NonNull LinearLayout dollarPriceLayout,
      @NonNull Spinner dollarPriceTypeSpinner, @NonNull FrameLayout fullscreenContainer,
      @NonNull TextView likeCountText, @NonNull EditText locationEditText,
      @NonNull ImageView logoImageView, @NonNull EditText priceEditText,
      @NonNull Spinner priceTypeSpinner, @NonNull LinearLayout rupeePriceLayout,
      @NonNull ScrollView scrollView, @NonNull EditText storeNameEditText,
      @NonNull Button uploadGalleryImagesButton, @NonNull ProgressBar uploadProgressBar,
      @NonNull TextView uploadProgressText, @NonNull Button uploadVideoButton,
      @NonNull RecyclerView videoRecyclerView, @NonNull EditText workingHoursEditText) {
    this.rootView = rootView;
    this.RedHeart = RedHeart;
    this.actionIcon = actionIcon;
    this.activeSwitch = activeSwitch;
    this.bannerIndicatorText = bannerIndicatorText;
    this.bannerViewPager = bannerViewPager;
    this.createStoreButton = createStoreButton;
    this.descriptionEditText = descriptionEditText;
    this.dollarPriceEditText = dollarPriceEditText;
    this.dollarPriceLayout = dollarPriceLayout;
    this.dollarPriceTypeSpinner = dollarPriceTypeSpinner;
    this.fullscreenContainer = fullscreenContainer;
    this.likeCountText = likeCountText;
    this.locationEditText = locationEditText;
    this.logoImageView = logoImageView;
    this.priceEditText = priceEditText;
    this.priceTypeSpinner = priceTypeSpinner;
    this.rupeePriceLayout = rupeePriceLayout;
    this.scrollView = scrollView;
    this.storeNameEditText = storeNameEditText;
    this.uploadGalleryImagesButton = uploadGalleryImagesButton;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressText = uploadProgressText;
    this.uploadVideoButton = uploadVideoButton;
    this.videoRecyclerView = videoRecyclerView;
    this.workingHoursEditText = workingHoursEditText;
  }

  /**
   * Returns the root typed as ScrollView rather than plain View, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams,
   * and the caller must attach the root itself.
   */
  @NonNull
  public static CreateStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent is then
   * dereferenced to add the root.
   */
  @NonNull
  public static CreateStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. A non-null parent still supplies
    // LayoutParams for the root, and the inflater returns the layout's own top view instead of the
    // parent, which is what bind needs as its argument.
    View root = inflater.inflate(R.layout.create_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh tree to bind, so a layout missing any required id fails here with
    // NullPointerException.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as it has the same ids and view types. Each
   * call makes a new binding and leaves the views unchanged.
   */
  @NonNull
  public static CreateStoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so that when a break fires, id names exactly the view
      // that was not found.
      id = R.id.RedHeart;
      // The lookup's result type is inferred from the local variable. A view that has this id but
      // another class therefore fails with ClassCastException here, not with the missing-view
      // message.
      ImageView RedHeart = ViewBindings.findChildViewById(rootView, id);
      if (RedHeart == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.activeSwitch;
      Switch activeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (activeSwitch == null) {
        break missingId;
      }

      id = R.id.bannerIndicatorText;
      TextView bannerIndicatorText = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorText == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.createStoreButton;
      Button createStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (createStoreButton == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.dollarPriceEditText;
      EditText dollarPriceEditText = ViewBindings.findChildViewById(rootView, id);
      if (dollarPriceEditText == null) {
        break missingId;
      }

      id = R.id.dollarPriceLayout;
      LinearLayout dollarPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (dollarPriceLayout == null) {
        break missingId;
      }

      id = R.id.dollarPriceTypeSpinner;
      Spinner dollarPriceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dollarPriceTypeSpinner == null) {
        break missingId;
      }

      id = R.id.fullscreen_container;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.likeCountText;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.locationEditText;
      EditText locationEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationEditText == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.priceEditText;
      EditText priceEditText = ViewBindings.findChildViewById(rootView, id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.priceTypeSpinner;
      Spinner priceTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (priceTypeSpinner == null) {
        break missingId;
      }

      id = R.id.rupeePriceLayout;
      LinearLayout rupeePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (rupeePriceLayout == null) {
        break missingId;
      }

      // The root is used directly, with no lookup or null check, and id is left unchanged, because
      // the scroll view is rootView itself.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.storeNameEditText;
      EditText storeNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameEditText == null) {
        break missingId;
      }

      id = R.id.uploadGalleryImagesButton;
      Button uploadGalleryImagesButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadGalleryImagesButton == null) {
        break missingId;
      }

      id = R.id.uploadProgressBar;
      ProgressBar uploadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressBar == null) {
        break missingId;
      }

      id = R.id.uploadProgressText;
      TextView uploadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressText == null) {
        break missingId;
      }

      id = R.id.uploadVideoButton;
      Button uploadVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadVideoButton == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means every one of the twenty-four
      // lookups found a view.
      id = R.id.workingHoursEditText;
      EditText workingHoursEditText = ViewBindings.findChildViewById(rootView, id);
      if (workingHoursEditText == null) {
        break missingId;
      }

      // Hands the root and each found view to the private constructor in field order; scrollView
      // and the first argument are the same object.
      return new CreateStoreBinding((ScrollView) rootView, RedHeart, actionIcon, activeSwitch,
          bannerIndicatorText, bannerViewPager, createStoreButton, descriptionEditText,
          dollarPriceEditText, dollarPriceLayout, dollarPriceTypeSpinner, fullscreenContainer,
          likeCountText, locationEditText, logoImageView, priceEditText, priceTypeSpinner,
          rupeePriceLayout, scrollView, storeNameEditText, uploadGalleryImagesButton,
          uploadProgressBar, uploadProgressText, uploadVideoButton, videoRecyclerView,
          workingHoursEditText);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // gives the full name in package:type/entry form, such as com.dalrovan.c:id/RedHeart. The
    // label and this local share a name, which Java allows because labels are a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException stops construction outright. With RedHeart absent, the message
    // reads "Missing required view with ID:" followed by that full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
