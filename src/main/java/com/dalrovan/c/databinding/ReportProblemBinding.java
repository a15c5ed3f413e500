/*
 * Binds the report_problem layout: a ScrollView root with name, store name and uid TextViews,
 * title and description EditTexts, and a submit Button. Both inflate overloads end in bind, which
 * looks each view up by id and builds the holder only when all six exist; otherwise it throws a
 * NullPointerException naming the first missing one. Because bind validates everything up front,
 * the public fields can be used without null checks.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ReportProblemBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final EditText problemDescriptionEditText;

  @NonNull
  public final EditText problemTitleEditText;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final Button submitReportButton;

  @NonNull
  public final TextView uidTextView;

  private ReportProblemBinding(@NonNull ScrollView rootView, @NonNull TextView nameTextView,
      @NonNull EditText problemDescriptionEditText, @NonNull EditText problemTitleEditText,
      @NonNull TextView storeNameTextView, @NonNull Button submitReportButton,
      @NonNull TextView uidTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.problemDescriptionEditText = problemDescriptionEditText;
    this.problemTitleEditText = problemTitleEditText;
    this.storeNameTextView = storeNameTextView;
    this.submitReportButton = submitReportButton;
    this.uidTextView = uidTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps parent's layout params
    // applied either way; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.report_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportProblemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and throw below.
    int id;
    // The lookup order is nameTextView, problemDescriptionEditText, problemTitleEditText,
    // storeNameTextView, submitReportButton, uidTextView; a layout lacking only uidTextView passes
    // five checks and fails on the sixth.
    missingId: {
      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.problemDescriptionEditText;
      EditText problemDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (problemDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.problemTitleEditText;
      EditText problemTitleEditText = ViewBindings.findChildViewById(rootView, id);
      if (problemTitleEditText == null) {
        break missingId;
      }

      id = R.id.storeNameTextView;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      id = R.id.submitReportButton;
      Button submitReportButton = ViewBindings.findChildViewById(rootView, id);
      if (submitReportButton == null) {
        break missingId;
      }

      id = R.id.uidTextView;
      TextView uidTextView = ViewBindings.findChildViewById(rootView, id);
      if (uidTextView == null) {
        break missingId;
      }

      // The root must really be a ScrollView, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new ReportProblemBinding((ScrollView) rootView, nameTextView,
          problemDescriptionEditText, problemTitleEditText, storeNameTextView, submitReportButton,
          uidTextView);
    }
    // Resolving the id to its resource name makes the message identify the view, for example a
    // package:id/uidTextView style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
