/*
 * Binds the detail_store layout, rooted at a ScrollView, to typed fields for its texts, buttons,
 * banner pager, price boxes and two recycler lists. inflate builds the tree, and bind looks up
 * each child by id in a fixed sequence. bind stops at the first absent view with a
 * NullPointerException that names it, so only a complete set reaches the private constructor. The
 * scrollView field is the root itself, not a separate child, so it and getRoot return the same
 * object. Field types follow the views found; for instance, the pricingTypeSpinner fields are
 * TextViews.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrovan.c.R;

public final class DetailStoreBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts its View argument to this type, so passing a tree rooted
   * in another class ends in ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutServiceTextView;

  @NonNull
  public final Switch autoScrollSwitch;

  @NonNull
  public final TextView bannerIndicatorText;

  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final Button chatButton;

  @NonNull
  public final Button giveReviewButton;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final LinearLayout priceBoxINR;

  @NonNull
  public final LinearLayout priceBoxUSD;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView priceTextViewUSD;

  /**
   * Declared as TextView, so only TextView methods are available. The lookup in bind uses the same
   * type, so a view of an unrelated kind under this id fails the assignment there.
   */
  @NonNull
  public final TextView pricingTypeSpinner;

  @NonNull
  public final TextView pricingTypeSpinnerUSD;

  @NonNull
  public final RecyclerView reviewsRecyclerView;

  /**
   * Filled from the root cast, never from a lookup, so it always equals rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView seeAllReviewsText;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final TextView workingHoursTextView;

  /**
   * Private; bind is the only caller and passes each argument already checked for null.
   */
  private DetailStoreBinding(@NonNull ScrollView rootView, @NonNull TextView aboutServiceTextView,
      @NonNull Switch autoScrollSwitch, @NonNull TextView bannerIndicatorText,
      @NonNull ViewPager2 bannerViewPager, @NonNull Button chatButton,
      @NonNull Button giveReviewButton, @NonNull TextView locationTextView,
      @NonNull ImageView logoImageView, @NonNull LinearLayout priceBoxINR,
      @NonNull LinearLayout priceBoxUSD, @NonNull TextView priceTextView,
      @NonNull TextView priceTextViewUSD, @NonNull TextView pricingTypeSpinner,
      @NonNull TextView pricingTypeSpinnerUSD, @NonNull RecyclerView reviewsRecyclerView,
      @NonNull ScrollView scrollView, @NonNull TextView seeAllReviewsText,
      @NonNull TextView storeNameTextView, @NonNull RecyclerView videoRecyclerView,
      @NonNull TextView workingHoursTextView) {
    this.rootView = rootView;
    this.aboutServiceTextView = aboutServiceTextView;
    this.autoScrollSwitch = autoScrollSwitch;
    this.bannerIndicatorText = bannerIndicatorText;
    this.bannerViewPager = bannerViewPager;
    this.chatButton = chatButton;
    this.giveReviewButton = giveReviewButton;
    this.locationTextView = locationTextView;
    this.logoImageView = logoImageView;
    this.priceBoxINR = priceBoxINR;
    this.priceBoxUSD = priceBoxUSD;
    this.priceTextView = priceTextView;
    this.priceTextViewUSD = priceTextViewUSD;
    this.pricingTypeSpinner = pricingTypeSpinner;
    this.pricingTypeSpinnerUSD = pricingTypeSpinnerUSD;
    this.reviewsRecyclerView = reviewsRecyclerView;
    this.scrollView = scrollView;
    this.seeAllReviewsText = seeAllReviewsText;
    this.storeNameTextView = storeNameTextView;
    this.videoRecyclerView = videoRecyclerView;
    this.workingHoursTextView = workingHoursTextView;
  }

  /**
   * Returns the same ScrollView held in scrollView, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Null parent and no attachment: the root gets no LayoutParams from inflation and is left for
   * the caller to place.
   */
  @NonNull
  public static DetailStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. A non-null parent still shapes the root's
    // LayoutParams, and the return value stays the layout's top view, which bind requires.
    View root = inflater.inflate(R.layout.detail_store, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built with this layout's ids. The lookups change nothing, so repeated calls
   * give separate bindings over the same views.
   */
  @NonNull
  public static DetailStoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned ahead of every lookup, keeping it equal to the id being searched so the
      // code after the block can name it.
      id = R.id.aboutServiceTextView;
      TextView aboutServiceTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutServiceTextView == null) {
        break missingId;
      }

      id = R.id.autoScrollSwitch;
      Switch autoScrollSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoScrollSwitch == null) {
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

      id = R.id.chatButton;
      Button chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.giveReviewButton;
      Button giveReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (giveReviewButton == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // The INR and USD boxes and their text fields are separate required ids, so losing either
      // currency's views stops binding.
      id = R.id.priceBoxINR;
      LinearLayout priceBoxINR = ViewBindings.findChildViewById(rootView, id);
      if (priceBoxINR == null) {
        break missingId;
      }

      id = R.id.priceBoxUSD;
      LinearLayout priceBoxUSD = ViewBindings.findChildViewById(rootView, id);
      if (priceBoxUSD == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.priceTextViewUSD;
      TextView priceTextViewUSD = ViewBindings.findChildViewById(rootView, id);
      if (priceTextViewUSD == null) {
        break missingId;
      }

      id = R.id.pricingTypeSpinner;
      TextView pricingTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pricingTypeSpinner == null) {
        break missingId;
      }

      id = R.id.pricingTypeSpinnerUSD;
      TextView pricingTypeSpinnerUSD = ViewBindings.findChildViewById(rootView, id);
      if (pricingTypeSpinnerUSD == null) {
        break missingId;
      }

      id = R.id.reviewsRecyclerView;
      RecyclerView reviewsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRecyclerView == null) {
        break missingId;
      }

      // Cast rather than searched. id keeps the previous value, but no break follows, so that
      // value is not reported.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.seeAllReviewsText;
      TextView seeAllReviewsText = ViewBindings.findChildViewById(rootView, id);
      if (seeAllReviewsText == null) {
        break missingId;
      }

      id = R.id.storeNameTextView;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      id = R.id.workingHoursTextView;
      TextView workingHoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (workingHoursTextView == null) {
        break missingId;
      }

      // All views are present here. scrollView and the cast root passed first are one object, so
      // the binding holds two references to the same view.
      return new DetailStoreBinding((ScrollView) rootView, aboutServiceTextView, autoScrollSwitch,
          bannerIndicatorText, bannerViewPager, chatButton, giveReviewButton, locationTextView,
          logoImageView, priceBoxINR, priceBoxUSD, priceTextView, priceTextViewUSD,
          pricingTypeSpinner, pricingTypeSpinnerUSD, reviewsRecyclerView, scrollView,
          seeAllReviewsText, storeNameTextView, videoRecyclerView, workingHoursTextView);
    }
    // Only the first missing id is reported. If both chatButton and giveReviewButton are absent,
    // the message names com.dalrovan.c:id/chatButton because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
