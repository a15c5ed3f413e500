/*
 * Binds the refer_and_earn layout, a ScrollView root holding a copy ImageView, reward, referral
 * code and title TextViews, and a share Button. inflate loads the layout and defers to bind, which
 * resolves each child by id and returns an instance only once all five are found, otherwise
 * throwing.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ReferAndEarnBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final TextView referralCodeText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView titleText;

  private ReferAndEarnBinding(@NonNull ScrollView rootView, @NonNull ImageView copyButton,
      @NonNull TextView referralCodeText, @NonNull TextView rewardText,
      @NonNull Button shareButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.referralCodeText = referralCodeText;
    this.rewardText = rewardText;
    this.shareButton = shareButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below, only when requested, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.refer_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferAndEarnBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    // Lookups run copyButton, referralCodeText, rewardText, shareButton, titleText; if
    // referralCodeText and titleText were both absent, id would be referralCodeText when the break
    // happens, and that is the name reported.
    missingId: {
      id = R.id.copyButton;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.referralCodeText;
      TextView referralCodeText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeText == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root assumes it is a ScrollView, which getRoot's return type relies on.
      return new ReferAndEarnBinding((ScrollView) rootView, copyButton, referralCodeText,
          rewardText, shareButton, titleText);
    }
    // The missing id is turned into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
