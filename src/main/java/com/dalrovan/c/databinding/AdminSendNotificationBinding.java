/*
 * Binds the admin_send_notification layout to typed fields. The two inflate methods inflate the
 * layout and pass its root to bind, which looks up each of ten child views by id and builds the
 * binding only when every one is found. The root must be a ScrollView, which getRoot returns. If
 * any view is absent, bind stops at the first missing one, in field order, and throws
 * NullPointerException naming that view's resource. Callers reach the views through the public
 * final fields, which the private constructor sets once.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding class for {@link AdminSendNotificationBinding}
 * Auto generated View Binding class.
 */
public final class AdminSendNotificationBinding implements ViewBinding {
  /**
   * Layout root, cast from the view passed to bind; it is never null once a binding exists.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Binding Variable {@link Button} -- id : btnLoadUser
   */
  @NonNull
  public final Button btnLoadUser;

  /**
   * Binding Variable {@link Button} -- id : btnSendNotif
   */
  @NonNull
  public final Button btnSendNotif;

  /**
   * Binding Variable {@link EditText} -- id : etCustomUid
   */
  @NonNull
  public final EditText etCustomUid;

  /**
   * Material text field bound from id etInfluencerId; the lookup result is assigned through a
   * generic return, so a view of another type under this id raises ClassCastException in bind.
   */
  @NonNull
  public final TextInputEditText etInfluencerId;

  /**
   * Material text field bound from id etMessage.
   */
  @NonNull
  public final TextInputEditText etMessage;

  /**
   * Material text field bound from id etNotificationType.
   */
  @NonNull
  public final TextInputEditText etNotificationType;

  /**
   * Material text field bound from id etTitle.
   */
  @NonNull
  public final TextInputEditText etTitle;

  /**
   * Binding Variable {@link ProgressBar} -- id : progressBar
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Binding Variable {@link SwitchMaterial} -- id : switchSendToAll
   */
  @NonNull
  public final SwitchMaterial switchSendToAll;

  /**
   * Binding Variable {@link TextView} -- id : tvUserInfo
   */
  @NonNull
  public final TextView tvUserInfo;

  /**
   * Only bind calls this, and only after every argument has been checked for null, so every field
   * holds a real view.
   */
  private AdminSendNotificationBinding(@NonNull ScrollView rootView, @NonNull Button btnLoadUser,
      @NonNull Button btnSendNotif, @NonNull EditText etCustomUid,
      @NonNull TextInputEditText etInfluencerId,
      @NonNull TextInputEditText etMessage,
      @NonNull TextInputEditText etNotificationType,
      @NonNull TextInputEditText etTitle,
      @NonNull ProgressBar progressBar, @NonNull SwitchMaterial switchSendToAll,
      @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.btnLoadUser = btnLoadUser;
    this.btnSendNotif = btnSendNotif;
    this.etCustomUid = etCustomUid;
    this.etInfluencerId = etInfluencerId;
    this.etMessage = etMessage;
    this.etNotificationType = etNotificationType;
    this.etTitle = etTitle;
    this.progressBar = progressBar;
    this.switchSendToAll = switchSendToAll;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflate {@link AdminSendNotificationBinding} from @{@link LayoutRes} R.layout.admin_send_notification.
   */
  @NonNull
  public static AdminSendNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate {@link AdminSendNotificationBinding} from @{@link LayoutRes} R.layout.admin_send_notification.
   *
   * @param attachToParent When {@code true}, the inflated XML file will be attached to the parent view
   * as a child.
   * @param inflater The LayoutInflater used to inflate the XML file
   */
  @NonNull
  public static AdminSendNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself; the parent only supplies
    // layout params for the root. Attaching is done below, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.admin_send_notification, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link AdminSendNotificationBinding} from {@link #rootView}
   */
  @NonNull
  public static AdminSendNotificationBinding bind(@NonNull View rootView) {

    // Holds the id of the lookup in progress so that, after a break, the code below can name the
    // view that was absent.
    int id;
    // Labeled block: any failed lookup breaks out to the throw, and reaching the return means all
    // ten views were found.
    missingId: {
      // Each id is assigned before its lookup. For example, if btnLoadUser is found but
      // btnSendNotif is not, id still holds R.id.btnSendNotif at the break.
      id = R.id.btnLoadUser;
      Button btnLoadUser = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadUser == null) {
        break missingId;
      }

      id = R.id.btnSendNotif;
      Button btnSendNotif = ViewBindings.findChildViewById(rootView, id);
      if (btnSendNotif == null) {
        break missingId;
      }

      id = R.id.etCustomUid;
      EditText etCustomUid = ViewBindings.findChildViewById(rootView, id);
      if (etCustomUid == null) {
        break missingId;
      }

      id = R.id.etInfluencerId;
      TextInputEditText etInfluencerId = ViewBindings.findChildViewById(rootView, id);
      if (etInfluencerId == null) {
        break missingId;
      }

      id = R.id.etMessage;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etNotificationType;
      TextInputEditText etNotificationType = ViewBindings.findChildViewById(rootView, id);
      if (etNotificationType == null) {
        break missingId;
      }

      id = R.id.etTitle;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchSendToAll;
      SwitchMaterial switchSendToAll = ViewBindings.findChildViewById(rootView, id);
      if (switchSendToAll == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type raises
      // ClassCastException here.
      return new AdminSendNotificationBinding((ScrollView) rootView, btnLoadUser, btnSendNotif,
          etCustomUid, etInfluencerId, etMessage, etNotificationType, etTitle, progressBar,
          switchSendToAll, tvUserInfo);
    }
    // Turns the numeric id into its full resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
