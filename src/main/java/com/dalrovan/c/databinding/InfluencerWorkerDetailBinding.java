/*
 * Binds the influencer-worker-detail form: a ScrollView root with a submit Button, four EditTexts,
 * four Spinners, a RadioGroup and four RadioButtons. Either inflate overload builds
 * R.layout.influencer_worker_detail and passes the root to bind. bind looks up fourteen views by
 * id and reuses the root itself as scrollView. The binding is created only when every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first missing id.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * Holds only view references; each field points at the live view in the inflated tree.
 */
public final class InfluencerWorkerDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText editAddress;

  @NonNull
  public final EditText editBio;

  @NonNull
  public final EditText editMonthlyWork;

  @NonNull
  public final EditText editSkills;

  /**
   * Same object as the root returned by getRoot; bind does not look it up.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Spinner spinnerAvailability;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerExperience;

  @NonNull
  public final Spinner spinnerTimeCommitment;

  @NonNull
  public final RadioButton statusBusinessman;

  @NonNull
  public final RadioButton statusHousewife;

  @NonNull
  public final RadioButton statusProfessional;

  /**
   * The four status RadioButtons are found from the root by their own ids, not through this group,
   * so bind does not check that they sit inside it.
   */
  @NonNull
  public final RadioGroup statusRadioGroup;

  @NonNull
  public final RadioButton statusStudent;

  /**
   * Private so that an instance exists only after every lookup in bind has succeeded.
   */
  private InfluencerWorkerDetailBinding(@NonNull ScrollView rootView, @NonNull Button btnSubmit,
      @NonNull EditText editAddress, @NonNull EditText editBio, @NonNull EditText editMonthlyWork,
      @NonNull EditText editSkills, @NonNull ScrollView scrollView,
      @NonNull Spinner spinnerAvailability, @NonNull Spinner spinnerCountry,
      @NonNull Spinner spinnerExperience, @NonNull Spinner spinnerTimeCommitment,
      @NonNull RadioButton statusBusinessman, @NonNull RadioButton statusHousewife,
      @NonNull RadioButton statusProfessional, @NonNull RadioGroup statusRadioGroup,
      @NonNull RadioButton statusStudent) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editAddress = editAddress;
    this.editBio = editBio;
    this.editMonthlyWork = editMonthlyWork;
    this.editSkills = editSkills;
    this.scrollView = scrollView;
    this.spinnerAvailability = spinnerAvailability;
    this.spinnerCountry = spinnerCountry;
    this.spinnerExperience = spinnerExperience;
    this.spinnerTimeCommitment = spinnerTimeCommitment;
    this.statusBusinessman = statusBusinessman;
    this.statusHousewife = statusHousewife;
    this.statusProfessional = statusProfessional;
    this.statusRadioGroup = statusRadioGroup;
    this.statusStudent = statusStudent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against a container
   * and the tree stays unattached.
   */
  @NonNull
  public static InfluencerWorkerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. When attachToParent is true, the root is added by parent.addView,
   * which requires parent to be non-null.
   */
  @NonNull
  public static InfluencerWorkerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.influencer_worker_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already in parent.
    return bind(root);
  }

  /**
   * Lookups follow the field names in character order, which decides which id is reported when
   * more than one view is missing. A view with a matching id but a different class fails the
   * generic cast with ClassCastException instead.
   */
  @NonNull
  public static InfluencerWorkerDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it on the failing view. If editBio is
      // missing, id holds R.id.editBio, and the spinner and status lookups never run.
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.editAddress;
      EditText editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.editBio;
      EditText editBio = ViewBindings.findChildViewById(rootView, id);
      if (editBio == null) {
        break missingId;
      }

      id = R.id.editMonthlyWork;
      EditText editMonthlyWork = ViewBindings.findChildViewById(rootView, id);
      if (editMonthlyWork == null) {
        break missingId;
      }

      id = R.id.editSkills;
      EditText editSkills = ViewBindings.findChildViewById(rootView, id);
      if (editSkills == null) {
        break missingId;
      }

      // The root itself is used, so id still holds R.id.editSkills here; a root that is not a
      // ScrollView throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.spinnerAvailability;
      Spinner spinnerAvailability = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAvailability == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.spinnerExperience;
      Spinner spinnerExperience = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExperience == null) {
        break missingId;
      }

      id = R.id.spinnerTimeCommitment;
      Spinner spinnerTimeCommitment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimeCommitment == null) {
        break missingId;
      }

      id = R.id.statusBusinessman;
      RadioButton statusBusinessman = ViewBindings.findChildViewById(rootView, id);
      if (statusBusinessman == null) {
        break missingId;
      }

      id = R.id.statusHousewife;
      RadioButton statusHousewife = ViewBindings.findChildViewById(rootView, id);
      if (statusHousewife == null) {
        break missingId;
      }

      id = R.id.statusProfessional;
      RadioButton statusProfessional = ViewBindings.findChildViewById(rootView, id);
      if (statusProfessional == null) {
        break missingId;
      }

      id = R.id.statusRadioGroup;
      RadioGroup statusRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (statusRadioGroup == null) {
        break missingId;
      }

      id = R.id.statusStudent;
      RadioButton statusStudent = ViewBindings.findChildViewById(rootView, id);
      if (statusStudent == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views.
      return new InfluencerWorkerDetailBinding((ScrollView) rootView, btnSubmit, editAddress,
          editBio, editMonthlyWork, editSkills, scrollView, spinnerAvailability, spinnerCountry,
          spinnerExperience, spinnerTimeCommitment, statusBusinessman, statusHousewife,
          statusProfessional, statusRadioGroup, statusStudent);
    }
    // getResourceName yields the package:type/entry form, so the message carries a readable id
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
