/*
 * Gives typed access to the campaign form's views. inflate builds the layout and passes its root
 * to bind, which looks up each view by id. bind either builds the holder or throws, naming the
 * first id it could not find. The holder keeps the root ScrollView plus one final field per view,
 * so callers read fields instead of calling findViewById themselves.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for the activity_poast_campaign_fragment layout: a ScrollView root holding the campaign
 * form's seventeen required views, each checked by id in bind.
 */
public final class ActivityPoastCampaignFragmentBinding implements ViewBinding {
  /**
   * Kept only for getRoot; typed as ScrollView, which the cast in bind enforces.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnPostCampaign;

  /**
   * cbAll sits beside the six per-network boxes as a seventh, separate CheckBox, with no link to
   * them in this holder.
   */
  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final CheckBox cbFacebook;

  @NonNull
  public final CheckBox cbInstagram;

  @NonNull
  public final CheckBox cbTelegram;

  @NonNull
  public final CheckBox cbTwitter;

  @NonNull
  public final CheckBox cbWhatsApp;

  @NonNull
  public final CheckBox cbYouTube;

  @NonNull
  public final TextInputEditText etCampaignTitle;

  @NonNull
  public final TextInputEditText etDescription;

  @NonNull
  public final TextInputEditText etPayout;

  @NonNull
  public final RadioGroup radioCurrency;

  @NonNull
  public final RadioButton radioINR;

  @NonNull
  public final RadioButton radioUSD;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * Private, so bind is the only way to build a holder; it stores the views exactly as bind found
   * them.
   */
  private ActivityPoastCampaignFragmentBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnPostCampaign, @NonNull CheckBox cbAll,
      @NonNull CheckBox cbFacebook, @NonNull CheckBox cbInstagram, @NonNull CheckBox cbTelegram,
      @NonNull CheckBox cbTwitter, @NonNull CheckBox cbWhatsApp, @NonNull CheckBox cbYouTube,
      @NonNull TextInputEditText etCampaignTitle, @NonNull TextInputEditText etDescription,
      @NonNull TextInputEditText etPayout, @NonNull RadioGroup radioCurrency,
      @NonNull RadioButton radioINR, @NonNull RadioButton radioUSD,
      @NonNull Spinner spinnerCategory, @NonNull TextView tvEndDate,
      @NonNull TextView tvStartDate) {
    this.rootView = rootView;
    this.btnPostCampaign = btnPostCampaign;
    this.cbAll = cbAll;
    this.cbFacebook = cbFacebook;
    this.cbInstagram = cbInstagram;
    this.cbTelegram = cbTelegram;
    this.cbTwitter = cbTwitter;
    this.cbWhatsApp = cbWhatsApp;
    this.cbYouTube = cbYouTube;
    this.etCampaignTitle = etCampaignTitle;
    this.etDescription = etDescription;
    this.etPayout = etPayout;
    this.radioCurrency = radioCurrency;
    this.radioINR = radioINR;
    this.radioUSD = radioUSD;
    this.spinnerCategory = spinnerCategory;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  /**
   * The ScrollView passed to the constructor, for setContentView or for returning from a fragment.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the root gets no layout params from a parent and is
   * not attached.
   */
  @NonNull
  public static ActivityPoastCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoastCampaignFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from it without adding it;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_poast_campaign_fragment, parent, false);
    // attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes inflate throw too, since it ends by calling bind.
    return bind(root);
  }

  @NonNull
  public static ActivityPoastCampaignFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    // The lookup order decides which id is reported: only the first missing view is named.
    missingId: {
      // If the layout lacked cbTelegram, id would still hold R.id.cbTelegram at the break, and the
      // exception would name that id.
      id = R.id.btnPostCampaign;
      // Looks among the views under rootView; a null result means no view with this id is there.
      MaterialButton btnPostCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnPostCampaign == null) {
        break missingId;
      }

      id = R.id.cbAll;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cbFacebook;
      CheckBox cbFacebook = ViewBindings.findChildViewById(rootView, id);
      if (cbFacebook == null) {
        break missingId;
      }

      id = R.id.cbInstagram;
      CheckBox cbInstagram = ViewBindings.findChildViewById(rootView, id);
      if (cbInstagram == null) {
        break missingId;
      }

      id = R.id.cbTelegram;
      CheckBox cbTelegram = ViewBindings.findChildViewById(rootView, id);
      if (cbTelegram == null) {
        break missingId;
      }

      id = R.id.cbTwitter;
      CheckBox cbTwitter = ViewBindings.findChildViewById(rootView, id);
      if (cbTwitter == null) {
        break missingId;
      }

      id = R.id.cbWhatsApp;
      CheckBox cbWhatsApp = ViewBindings.findChildViewById(rootView, id);
      if (cbWhatsApp == null) {
        break missingId;
      }

      id = R.id.cbYouTube;
      CheckBox cbYouTube = ViewBindings.findChildViewById(rootView, id);
      if (cbYouTube == null) {
        break missingId;
      }

      id = R.id.etCampaignTitle;
      TextInputEditText etCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (etCampaignTitle == null) {
        break missingId;
      }

      id = R.id.etDescription;
      TextInputEditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etPayout;
      TextInputEditText etPayout = ViewBindings.findChildViewById(rootView, id);
      if (etPayout == null) {
        break missingId;
      }

      // The group and its two buttons are three separate required lookups, each of which can be
      // the reported missing id.
      id = R.id.radioCurrency;
      RadioGroup radioCurrency = ViewBindings.findChildViewById(rootView, id);
      if (radioCurrency == null) {
        break missingId;
      }

      // radioINR and radioUSD are looked up from the root, not from radioCurrency, so they only
      // need to be somewhere under the root.
      id = R.id.radioINR;
      RadioButton radioINR = ViewBindings.findChildViewById(rootView, id);
      if (radioINR == null) {
        break missingId;
      }

      id = R.id.radioUSD;
      RadioButton radioUSD = ViewBindings.findChildViewById(rootView, id);
      if (radioUSD == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ScrollView.
      return new ActivityPoastCampaignFragmentBinding((ScrollView) rootView, btnPostCampaign, cbAll,
          cbFacebook, cbInstagram, cbTelegram, cbTwitter, cbWhatsApp, cbYouTube, etCampaignTitle,
          etDescription, etPayout, radioCurrency, radioINR, radioUSD, spinnerCategory, tvEndDate,
          tvStartDate);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a bad layout fails at
    // bind time rather than on first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
