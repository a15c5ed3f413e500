/*
 * Binds the brand campaign detail screen, whose root is a ScrollView, to 29 public view fields:
 * text views, image views, buttons, cards, linear layouts, a progress bar and a rating bar. The
 * inflate overloads produce a root view and pass it to bind, which resolves every child id in
 * sequence. bind calls the private constructor only after all 29 are found. Because the
 * constructor is private and bind throws on the first absent id, an instance never holds a null
 * child, and each field keeps pointing at the view found during binding.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot without knowing the
 * concrete view types.
 */
public final class FragmentBrandCampaignDetailBinding implements ViewBinding {
  /**
   * The ScrollView root is kept private and reached through getRoot, which returns it with its
   * concrete type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The field name matches its id R.id.Name exactly, capital letter included, as do Status and
   * TelegramCheckButton.
   */
  @NonNull
  public final TextView Name;

  @NonNull
  public final TextView Status;

  /**
   * Typed CardView, as are facebookCheckButton, instagramCheckButton, twitterCheckButton,
   * youtubeCheckButton and whatsapp. Code that needs Button methods on these would not compile.
   */
  @NonNull
  public final CardView TelegramCheckButton;

  @NonNull
  public final TextView additionalServices;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout allReviews;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ProgressBar badgeProgressBar;

  @NonNull
  public final TextView badgeProgressText;

  @NonNull
  public final TextView bio;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final TextView completedCampaigns;

  @NonNull
  public final ImageView copyUidIcon;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView customUidTextView;

  @NonNull
  public final CardView facebookCheckButton;

  @NonNull
  public final Button giveFeedbackButton;

  @NonNull
  public final CardView instagramCheckButton;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout skill;

  @NonNull
  public final LinearLayout storeSection;

  @NonNull
  public final CardView twitterCheckButton;

  @NonNull
  public final LinearLayout userInfoBox;

  /**
   * Holds a RatingBar reference only; the binding sets no rating, step or star count.
   */
  @NonNull
  public final RatingBar userRatingBar;

  @NonNull
  public final TextView username;

  @NonNull
  public final LinearLayout viewStore;

  @NonNull
  public final CardView whatsapp;

  @NonNull
  public final CardView youtubeCheckButton;

  /**
   * Private, so instances come only from bind. The 30 parameters, root first, follow the same
   * order as the lookups in bind.
   */
  private FragmentBrandCampaignDetailBinding(@NonNull ScrollView rootView, @NonNull TextView Name,
      @NonNull TextView Status, @NonNull CardView TelegramCheckButton,
      @NonNull TextView additionalServices, @NonNull TextView address,
      @NonNull LinearLayout allReviews, @NonNull ImageView badgeImage,
      @NonNull ProgressBar badgeProgressBar, @NonNull TextView badgeProgressText,
      @NonNull TextView bio, @NonNull Button btnApprove, @NonNull TextView completedCampaigns,
      @NonNull ImageView copyUidIcon, @NonNull TextView country,
      @NonNull TextView customUidTextView, @NonNull CardView facebookCheckButton,
      @NonNull Button giveFeedbackButton, @NonNull CardView instagramCheckButton,
      @NonNull ImageView profileImage, @NonNull TextView ratingText, @NonNull LinearLayout skill,
      @NonNull LinearLayout storeSection, @NonNull CardView twitterCheckButton,
      @NonNull LinearLayout userInfoBox, @NonNull RatingBar userRatingBar,
      @NonNull TextView username, @NonNull LinearLayout viewStore, @NonNull CardView whatsapp,
      @NonNull CardView youtubeCheckButton) {
    // Plain assignments with no checks, relying on bind having already rejected any null child.
    this.rootView = rootView;
    this.Name = Name;
    this.Status = Status;
    this.TelegramCheckButton = TelegramCheckButton;
    this.additionalServices = additionalServices;
    this.address = address;
    this.allReviews = allReviews;
    this.badgeImage = badgeImage;
    this.badgeProgressBar = badgeProgressBar;
    this.badgeProgressText = badgeProgressText;
    this.bio = bio;
    this.btnApprove = btnApprove;
    this.completedCampaigns = completedCampaigns;
    this.copyUidIcon = copyUidIcon;
    this.country = country;
    this.customUidTextView = customUidTextView;
    this.facebookCheckButton = facebookCheckButton;
    this.giveFeedbackButton = giveFeedbackButton;
    this.instagramCheckButton = instagramCheckButton;
    this.profileImage = profileImage;
    this.ratingText = ratingText;
    this.skill = skill;
    this.storeSection = storeSection;
    this.twitterCheckButton = twitterCheckButton;
    this.userInfoBox = userInfoBox;
    this.userRatingBar = userRatingBar;
    this.username = username;
    this.viewStore = viewStore;
    this.whatsapp = whatsapp;
    this.youtubeCheckButton = youtubeCheckButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Covariant return: the ViewBinding contract asks for a View, and returning ScrollView lets
    // callers use scroll methods without casting.
    return rootView;
  }

  @NonNull
  public static FragmentBrandCampaignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is created without a parent and
    // must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandCampaignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the root is always created detached. Only
    // when requested is it added by the following addView, so the returned binding and the
    // attached view are the same object.
    View root = inflater.inflate(R.layout.fragment_brand_campaign_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root may already sit
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, not only ones from inflate, but that view must be a
   * ScrollView containing all 29 ids.
   */
  @NonNull
  public static FragmentBrandCampaignDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Ids are checked in character-code order, capitals first: Name, Status and
    // TelegramCheckButton come before additionalServices, and userRatingBar comes before username
    // because 'R' sorts before 'n'. If both Status and bio are absent, id is R.id.Status at the
    // break and the message names Status.
    missingId: {
      id = R.id.Name;
      TextView Name = ViewBindings.findChildViewById(rootView, id);
      if (Name == null) {
        break missingId;
      }

      id = R.id.Status;
      TextView Status = ViewBindings.findChildViewById(rootView, id);
      if (Status == null) {
        break missingId;
      }

      id = R.id.TelegramCheckButton;
      CardView TelegramCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (TelegramCheckButton == null) {
        break missingId;
      }

      id = R.id.additionalServices;
      TextView additionalServices = ViewBindings.findChildViewById(rootView, id);
      if (additionalServices == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.allReviews;
      LinearLayout allReviews = ViewBindings.findChildViewById(rootView, id);
      if (allReviews == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badgeProgressBar;
      ProgressBar badgeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (badgeProgressBar == null) {
        break missingId;
      }

      id = R.id.badgeProgressText;
      TextView badgeProgressText = ViewBindings.findChildViewById(rootView, id);
      if (badgeProgressText == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      // findChildViewById returns the view typed by the assignment target. A view with this id
      // that is not a Button would therefore fail with a ClassCastException rather than the
      // missing-id exception; the same holds for every typed lookup here.
      id = R.id.btnApprove;
      Button btnApprove = ViewBindings.findChildViewById(rootView, id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.completedCampaigns;
      TextView completedCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (completedCampaigns == null) {
        break missingId;
      }

      id = R.id.copyUidIcon;
      ImageView copyUidIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyUidIcon == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.customUidTextView;
      TextView customUidTextView = ViewBindings.findChildViewById(rootView, id);
      if (customUidTextView == null) {
        break missingId;
      }

      id = R.id.facebookCheckButton;
      CardView facebookCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookCheckButton == null) {
        break missingId;
      }

      id = R.id.giveFeedbackButton;
      Button giveFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (giveFeedbackButton == null) {
        break missingId;
      }

      id = R.id.instagramCheckButton;
      CardView instagramCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramCheckButton == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.skill;
      LinearLayout skill = ViewBindings.findChildViewById(rootView, id);
      if (skill == null) {
        break missingId;
      }

      id = R.id.storeSection;
      LinearLayout storeSection = ViewBindings.findChildViewById(rootView, id);
      if (storeSection == null) {
        break missingId;
      }

      id = R.id.twitterCheckButton;
      CardView twitterCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterCheckButton == null) {
        break missingId;
      }

      id = R.id.userInfoBox;
      LinearLayout userInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (userInfoBox == null) {
        break missingId;
      }

      id = R.id.userRatingBar;
      RatingBar userRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (userRatingBar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.viewStore;
      LinearLayout viewStore = ViewBindings.findChildViewById(rootView, id);
      if (viewStore == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      CardView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every one of the 29 ids resolved.
      id = R.id.youtubeCheckButton;
      CardView youtubeCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeCheckButton == null) {
        break missingId;
      }

      // Arguments are passed by position, so adding or removing a view means changing this call,
      // the constructor signature and the field list together to keep them aligned.
      return new FragmentBrandCampaignDetailBinding((ScrollView) rootView, Name, Status,
          TelegramCheckButton, additionalServices, address, allReviews, badgeImage, badgeProgressBar,
          badgeProgressText, bio, btnApprove, completedCampaigns, copyUidIcon, country,
          customUidTextView, facebookCheckButton, giveFeedbackButton, instagramCheckButton,
          profileImage, ratingText, skill, storeSection, twitterCheckButton, userInfoBox,
          userRatingBar, username, viewStore, whatsapp, youtubeCheckButton);
    }
    // Reached only through a break. id holds the first missing view's id, and getResourceName
    // expands it to a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers are not forced to catch it, and a layout
    // mismatch surfaces as a crash at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
