/*
 * Binds the profile screen's inflated layout to typed view references, so callers reach each
 * widget through a public final field instead of repeated lookups. Control runs from inflate to
 * bind to the private constructor. inflate builds the view tree from R.layout.fragment_profile,
 * bind resolves every required child by id, and the constructor only stores the results. bind
 * checks the children in a fixed order and stops at the first one missing, throwing with that id's
 * resource name, so a binding is either complete or never created. The root is a ScrollView and is
 * exposed both through getRoot and as mainScrollView.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind passes the same instance that it also
   * stores in mainScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView Name;

  @NonNull
  public final TextView Status;

  @NonNull
  public final CardView TelegramCheckButton;

  @NonNull
  public final EditText additionalServices;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView adminManageIcon;

  @NonNull
  public final ImageView adminRoot;

  @NonNull
  public final LinearLayout advertisement;

  @NonNull
  public final ImageView badge1Image;

  @NonNull
  public final ProgressBar badgeProgressBar;

  @NonNull
  public final TextView badgeProgressText;

  @NonNull
  public final EditText bio;

  @NonNull
  public final ImageView btnScanQR;

  @NonNull
  public final ImageView chatAi;

  @NonNull
  public final ProgressBar circularProgress;

  @NonNull
  public final ImageView copyUidIcon;

  @NonNull
  public final TextView country;

  @NonNull
  public final LinearLayout createStoreBox;

  @NonNull
  public final TextView customUidTextView;

  @NonNull
  public final CardView facebookCheckButton;

  @NonNull
  public final CardView instagramCheckButton;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingSubText;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout mainContentLayout;

  /**
   * Not found by an id lookup: bind casts the root view itself to ScrollView, so this field and
   * rootView reference one object.
   */
  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView qrIconSmall;

  @NonNull
  public final LinearLayout skill;

  @NonNull
  public final LinearLayout storeSection;

  @NonNull
  public final Button svbutton;

  @NonNull
  public final CardView twitterCheckButton;

  @NonNull
  public final LinearLayout userInfoBox;

  @NonNull
  public final EditText username;

  @NonNull
  public final CardView whatsapp;

  @NonNull
  public final CardView youtubeCheckButton;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor stores the views without further checks.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull TextView Name,
      @NonNull TextView Status, @NonNull CardView TelegramCheckButton,
      @NonNull EditText additionalServices, @NonNull TextView address,
      @NonNull ImageView adminManageIcon, @NonNull ImageView adminRoot,
      @NonNull LinearLayout advertisement, @NonNull ImageView badge1Image,
      @NonNull ProgressBar badgeProgressBar, @NonNull TextView badgeProgressText,
      @NonNull EditText bio, @NonNull ImageView btnScanQR, @NonNull ImageView chatAi,
      @NonNull ProgressBar circularProgress, @NonNull ImageView copyUidIcon,
      @NonNull TextView country, @NonNull LinearLayout createStoreBox,
      @NonNull TextView customUidTextView, @NonNull CardView facebookCheckButton,
      @NonNull CardView instagramCheckButton, @NonNull LinearLayout loadingLayout,
      @NonNull TextView loadingSubText, @NonNull TextView loadingText,
      @NonNull LinearLayout mainContentLayout, @NonNull ScrollView mainScrollView,
      @NonNull ImageView menuIcon, @NonNull ImageView profileImage, @NonNull ImageView qrIconSmall,
      @NonNull LinearLayout skill, @NonNull LinearLayout storeSection, @NonNull Button svbutton,
      @NonNull CardView twitterCheckButton, @NonNull LinearLayout userInfoBox,
      @NonNull EditText username, @NonNull CardView whatsapp,
      @NonNull CardView youtubeCheckButton) {
    this.rootView = rootView;
    this.Name = Name;
    this.Status = Status;
    this.TelegramCheckButton = TelegramCheckButton;
    this.additionalServices = additionalServices;
    this.address = address;
    this.adminManageIcon = adminManageIcon;
    this.adminRoot = adminRoot;
    this.advertisement = advertisement;
    this.badge1Image = badge1Image;
    this.badgeProgressBar = badgeProgressBar;
    this.badgeProgressText = badgeProgressText;
    this.bio = bio;
    this.btnScanQR = btnScanQR;
    this.chatAi = chatAi;
    this.circularProgress = circularProgress;
    this.copyUidIcon = copyUidIcon;
    this.country = country;
    this.createStoreBox = createStoreBox;
    this.customUidTextView = customUidTextView;
    this.facebookCheckButton = facebookCheckButton;
    this.instagramCheckButton = instagramCheckButton;
    this.loadingLayout = loadingLayout;
    this.loadingSubText = loadingSubText;
    this.loadingText = loadingText;
    this.mainContentLayout = mainContentLayout;
    this.mainScrollView = mainScrollView;
    this.menuIcon = menuIcon;
    this.profileImage = profileImage;
    this.qrIconSmall = qrIconSmall;
    this.skill = skill;
    this.storeSection = storeSection;
    this.svbutton = svbutton;
    this.twitterCheckButton = twitterCheckButton;
    this.userInfoBox = userInfoBox;
    this.username = username;
    this.whatsapp = whatsapp;
    this.youtubeCheckButton = youtubeCheckButton;
  }

  /**
   * Returns the stored root with its type narrowed from View to ScrollView, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no container is known. It delegates with a null parent and
   * attachToParent false, so the returned root has no parent and its layout params are not derived
   * from a container.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.fragment_profile and binds it. parent may be null only when attachToParent
   * is false, because attaching calls parent.addView on it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only lets
    // it create layout params for the root. Attaching is done separately below so that bind always
    // receives the layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Attachment happens before bind runs, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of rootView by id and builds the binding. rootView must be the
   * root of fragment_profile: if it is not a ScrollView, the cast made after the first 25 lookups
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be named in the exception.
    int id;
    // Labeled block used as a single failure exit. Any null lookup breaks out to the code after
    // the block, while success returns from inside it, so the code after the block runs only on
    // failure.
    missingId: {
      // Lookups run in the order written, and only the first missing view is reported. For
      // example, if both Status and bio are absent, the exception names Status, because the break
      // happens before bio is searched.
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

      id = R.id.additional_services;
      EditText additionalServices = ViewBindings.findChildViewById(rootView, id);
      if (additionalServices == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.adminManageIcon;
      ImageView adminManageIcon = ViewBindings.findChildViewById(rootView, id);
      if (adminManageIcon == null) {
        break missingId;
      }

      id = R.id.adminRoot;
      ImageView adminRoot = ViewBindings.findChildViewById(rootView, id);
      if (adminRoot == null) {
        break missingId;
      }

      id = R.id.advertisement;
      LinearLayout advertisement = ViewBindings.findChildViewById(rootView, id);
      if (advertisement == null) {
        break missingId;
      }

      id = R.id.badge1Image;
      ImageView badge1Image = ViewBindings.findChildViewById(rootView, id);
      if (badge1Image == null) {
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
      EditText bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.btnScanQR;
      ImageView btnScanQR = ViewBindings.findChildViewById(rootView, id);
      if (btnScanQR == null) {
        break missingId;
      }

      id = R.id.chatAi;
      ImageView chatAi = ViewBindings.findChildViewById(rootView, id);
      if (chatAi == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      ProgressBar circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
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

      id = R.id.createStoreBox;
      LinearLayout createStoreBox = ViewBindings.findChildViewById(rootView, id);
      if (createStoreBox == null) {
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

      id = R.id.instagramCheckButton;
      CardView instagramCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramCheckButton == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loadingSubText;
      TextView loadingSubText = ViewBindings.findChildViewById(rootView, id);
      if (loadingSubText == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.mainContentLayout;
      LinearLayout mainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContentLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as mainScrollView, so a cast replaces the search
      // and id keeps its previous value, R.id.mainContentLayout. A ClassCastException thrown here
      // therefore never reaches the missing-id message below.
      ScrollView mainScrollView = (ScrollView) rootView;

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.qrIconSmall;
      ImageView qrIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (qrIconSmall == null) {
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

      id = R.id.svbutton;
      Button svbutton = ViewBindings.findChildViewById(rootView, id);
      if (svbutton == null) {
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

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      CardView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.youtubeCheckButton;
      CardView youtubeCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (youtubeCheckButton == null) {
        break missingId;
      }

      // All 36 looked-up views are non-null at this point. The root is cast again and passed both
      // as rootView and as mainScrollView, which is why the constructor takes one more view than
      // there are lookups.
      return new FragmentProfileBinding((ScrollView) rootView, Name, Status, TelegramCheckButton,
          additionalServices, address, adminManageIcon, adminRoot, advertisement, badge1Image,
          badgeProgressBar, badgeProgressText, bio, btnScanQR, chatAi, circularProgress,
          copyUidIcon, country, createStoreBox, customUidTextView, facebookCheckButton,
          instagramCheckButton, loadingLayout, loadingSubText, loadingText, mainContentLayout,
          mainScrollView, menuIcon, profileImage, qrIconSmall, skill, storeSection, svbutton,
          twitterCheckButton, userInfoBox, username, whatsapp, youtubeCheckButton);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into the package-qualified name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so neither bind nor the inflate methods declare it, and callers are
    // not forced to handle it. The message names the id of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
