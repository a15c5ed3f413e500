/*
 * Binds the customer_support layout, whose root is a NestedScrollView, to a MaterialButton and a
 * LinearLayout found by id beneath it. inflate builds the tree and passes it to bind, which checks
 * btnReport before faqContainer. bind throws NullPointerException naming the first id it cannot
 * find, so a returned object never holds a null field.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.google.android.material.button.MaterialButton;

public final class CustomerSupportBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnReport;

  @NonNull
  public final LinearLayout faqContainer;

  private CustomerSupportBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnReport, @NonNull LinearLayout faqContainer) {
    this.rootView = rootView;
    this.btnReport = btnReport;
    this.faqContainer = faqContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflation itself never attaches, and the
   * root is added afterwards so that bind still receives the layout's own top view.
   */
  @NonNull
  public static CustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnReport;
      MaterialButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.faqContainer;
      LinearLayout faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }

      // The root is cast without an id check, so a tree whose top view is not a NestedScrollView
      // fails here with ClassCastException.
      return new CustomerSupportBinding((NestedScrollView) rootView, btnReport, faqContainer);
    }
    // Reached only through a break. id then holds R.id.btnReport or R.id.faqContainer, whichever
    // lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
