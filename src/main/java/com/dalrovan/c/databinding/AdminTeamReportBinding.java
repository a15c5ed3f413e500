package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

/**
 * Binding class for {@link AdminTeamReportBinding}
 * Auto generated View Binding class.
 */
public final class AdminTeamReportBinding implements ViewBinding {
  /**
   * Root of R.layout.admin_team_report. bind casts to LinearLayout. reportContainer is a separate
   * LinearLayout found below the root, never the root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding Variable {@link Button} -- id : refreshButton
   */
  @NonNull
  public final Button refreshButton;

  /**
   * Binding Variable {@link LinearLayout} -- id : reportContainer
   */
  @NonNull
  public final LinearLayout reportContainer;

  private AdminTeamReportBinding(@NonNull LinearLayout rootView, @NonNull Button refreshButton,
      @NonNull LinearLayout reportContainer) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.reportContainer = reportContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate {@link AdminTeamReportBinding} from @{@link LayoutRes} R.layout.admin_team_report.
   */
  @NonNull
  public static AdminTeamReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate {@link AdminTeamReportBinding} from @{@link LayoutRes} R.layout.admin_team_report.
   *
   * @param attachToParent When {@code true}, the inflated XML file will be attached to the parent view
   * as a child.
   * @param inflater The LayoutInflater used to inflate the XML file
   */
  @NonNull
  public static AdminTeamReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root as the returned view; with true, inflate would return parent, and the
    // LinearLayout cast would apply to it.
    View root = inflater.inflate(R.layout.admin_team_report, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link AdminTeamReportBinding} from {@link #rootView}
   */
  @NonNull
  public static AdminTeamReportBinding bind(@NonNull View rootView) {

    int id;
    // Both views are required. id names whichever of the two is missing first, refreshButton
    // before reportContainer.
    missingId: {
      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.reportContainer;
      LinearLayout reportContainer = ViewBindings.findChildViewById(rootView, id);
      if (reportContainer == null) {
        break missingId;
      }

      return new AdminTeamReportBinding((LinearLayout) rootView, refreshButton, reportContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
