/*
 * Holds the brand logo and three TextViews (name, rank and invested amount) of the
 * item_top_brand_invester layout. inflate produces the LinearLayout tree and passes it to bind.
 * bind resolves the four children in order and returns a holder whose fields are all non-null, so
 * callers need no null checks after construction.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;

public final class ItemTopBrandInvesterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandRank;

  @NonNull
  public final TextView investedAmount;

  private ItemTopBrandInvesterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brandLogo, @NonNull TextView brandName, @NonNull TextView brandRank,
      @NonNull TextView investedAmount) {
    this.rootView = rootView;
    this.brandLogo = brandLogo;
    this.brandName = brandName;
    this.brandRank = brandRank;
    this.investedAmount = investedAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopBrandInvesterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopBrandInvesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than the parent.
    // bind relies on this when it casts the view to LinearLayout.
    View root = inflater.inflate(R.layout.item_top_brand_invester, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBrandInvesterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The checks run in the order brandLogo, brandName, brandRank, investedAmount. If brandRank
    // were missing, id would stop at R.id.brandRank and investedAmount would not be searched.
    missingId: {
      id = R.id.brandLogo;
      ImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brandRank;
      TextView brandRank = ViewBindings.findChildViewById(rootView, id);
      if (brandRank == null) {
        break missingId;
      }

      id = R.id.investedAmount;
      TextView investedAmount = ViewBindings.findChildViewById(rootView, id);
      if (investedAmount == null) {
        break missingId;
      }

      // Construction happens only after all four lookups return non-null, which is what makes the
      // @NonNull field annotations hold.
      return new ItemTopBrandInvesterBinding((LinearLayout) rootView, brandLogo, brandName,
          brandRank, investedAmount);
    }
    // A failed lookup is reported as a NullPointerException carrying the resource name of the view
    // ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
