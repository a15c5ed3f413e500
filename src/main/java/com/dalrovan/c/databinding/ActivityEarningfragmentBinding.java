/*
 * Wraps the activity_earningfragment layout, whose root must be a FrameLayout, in an object
 * holding typed references to its nineteen child views with ids: a withdraw button, a progress
 * bar, a swipe-refresh container, two line charts with their cards, two change arrows and a set of
 * balance, percentage and earnings texts. Both inflate overloads build the view tree and hand it
 * to bind. bind looks up every required child by id and constructs the binding only when all of
 * them are found. A caller that already holds an inflated tree can call bind directly. Views are
 * fetched once here, so later code reads the final fields instead of searching the tree again.
 */
package com.dalrovan.c.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrovan.c.R;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityEarningfragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnWithdraw;

  /**
   * LineChart from the MPAndroidChart library; if the view carrying this id is of another class,
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LineChart inrEarningsChart;

  @NonNull
  public final CardView inrPerformanceCard;

  @NonNull
  public final ImageView ivInrChangeArrow;

  @NonNull
  public final ImageView ivUsdChangeArrow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvDailyAverage;

  @NonNull
  public final TextView tvGrowthRate;

  @NonNull
  public final TextView tvInrAvailableBalance;

  @NonNull
  public final TextView tvInrChangePercentage;

  @NonNull
  public final TextView tvInrPreviousBalance;

  @NonNull
  public final TextView tvTotalEarnings;

  @NonNull
  public final TextView tvTotalEarningsLabel;

  @NonNull
  public final TextView tvUsdAvailableBalance;

  @NonNull
  public final TextView tvUsdChangePercentage;

  @NonNull
  public final TextView tvUsdPreviousBalance;

  @NonNull
  public final LineChart usdEarningsChart;

  @NonNull
  public final CardView usdPerformanceCard;

  /**
   * Private, so instances come only from bind, which passes a non-null reference for every
   * parameter; the constructor just stores them.
   */
  private ActivityEarningfragmentBinding(@NonNull FrameLayout rootView, @NonNull Button btnWithdraw,
      @NonNull LineChart inrEarningsChart, @NonNull CardView inrPerformanceCard,
      @NonNull ImageView ivInrChangeArrow, @NonNull ImageView ivUsdChangeArrow,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvDailyAverage, @NonNull TextView tvGrowthRate,
      @NonNull TextView tvInrAvailableBalance, @NonNull TextView tvInrChangePercentage,
      @NonNull TextView tvInrPreviousBalance, @NonNull TextView tvTotalEarnings,
      @NonNull TextView tvTotalEarningsLabel, @NonNull TextView tvUsdAvailableBalance,
      @NonNull TextView tvUsdChangePercentage, @NonNull TextView tvUsdPreviousBalance,
      @NonNull LineChart usdEarningsChart, @NonNull CardView usdPerformanceCard) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.inrEarningsChart = inrEarningsChart;
    this.inrPerformanceCard = inrPerformanceCard;
    this.ivInrChangeArrow = ivInrChangeArrow;
    this.ivUsdChangeArrow = ivUsdChangeArrow;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvDailyAverage = tvDailyAverage;
    this.tvGrowthRate = tvGrowthRate;
    this.tvInrAvailableBalance = tvInrAvailableBalance;
    this.tvInrChangePercentage = tvInrChangePercentage;
    this.tvInrPreviousBalance = tvInrPreviousBalance;
    this.tvTotalEarnings = tvTotalEarnings;
    this.tvTotalEarningsLabel = tvTotalEarningsLabel;
    this.tvUsdAvailableBalance = tvUsdAvailableBalance;
    this.tvUsdChangePercentage = tvUsdChangePercentage;
    this.tvUsdPreviousBalance = tvUsdPreviousBalance;
    this.usdEarningsChart = usdEarningsChart;
    this.usdPerformanceCard = usdPerformanceCard;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers can use the
   * root without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container;
   * the caller must place getRoot() in a hierarchy itself, for example through setContentView.
   */
  @NonNull
  public static ActivityEarningfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build fitting layout params for the root,
   * while attachToRoot stays false; attaching is a separate addView when attachToParent is true. A
   * true flag therefore needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityEarningfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_earningfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout; the argument must be a FrameLayout whose
   * descendants carry every id checked below, or binding fails.
   */
  @NonNull
  public static ActivityEarningfragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes its id before searching, which is what lets the message after the block
    // name the view that failed; nothing after the first miss is looked up, so only one missing
    // view is ever reported.
    missingId: {
      id = R.id.btnWithdraw;
      // findChildViewById searches the root's descendants rather than the root itself, and yields
      // null when no descendant carries the id.
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.inrEarningsChart;
      LineChart inrEarningsChart = ViewBindings.findChildViewById(rootView, id);
      if (inrEarningsChart == null) {
        break missingId;
      }

      id = R.id.inrPerformanceCard;
      CardView inrPerformanceCard = ViewBindings.findChildViewById(rootView, id);
      if (inrPerformanceCard == null) {
        break missingId;
      }

      id = R.id.ivInrChangeArrow;
      ImageView ivInrChangeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivInrChangeArrow == null) {
        break missingId;
      }

      id = R.id.ivUsdChangeArrow;
      ImageView ivUsdChangeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUsdChangeArrow == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvDailyAverage;
      TextView tvDailyAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyAverage == null) {
        break missingId;
      }

      id = R.id.tvGrowthRate;
      TextView tvGrowthRate = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthRate == null) {
        break missingId;
      }

      id = R.id.tvInrAvailableBalance;
      TextView tvInrAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvInrAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvInrChangePercentage;
      TextView tvInrChangePercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvInrChangePercentage == null) {
        break missingId;
      }

      id = R.id.tvInrPreviousBalance;
      TextView tvInrPreviousBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvInrPreviousBalance == null) {
        break missingId;
      }

      id = R.id.tvTotalEarnings;
      TextView tvTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarnings == null) {
        break missingId;
      }

      id = R.id.tvTotalEarningsLabel;
      TextView tvTotalEarningsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEarningsLabel == null) {
        break missingId;
      }

      id = R.id.tvUsdAvailableBalance;
      TextView tvUsdAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvUsdChangePercentage;
      TextView tvUsdChangePercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdChangePercentage == null) {
        break missingId;
      }

      id = R.id.tvUsdPreviousBalance;
      TextView tvUsdPreviousBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvUsdPreviousBalance == null) {
        break missingId;
      }

      id = R.id.usdEarningsChart;
      LineChart usdEarningsChart = ViewBindings.findChildViewById(rootView, id);
      if (usdEarningsChart == null) {
        break missingId;
      }

      id = R.id.usdPerformanceCard;
      CardView usdPerformanceCard = ViewBindings.findChildViewById(rootView, id);
      if (usdPerformanceCard == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast throws
      // ClassCastException if the root passed in is not a FrameLayout.
      return new ActivityEarningfragmentBinding((FrameLayout) rootView, btnWithdraw,
          inrEarningsChart, inrPerformanceCard, ivInrChangeArrow, ivUsdChangeArrow, progressBar,
          swipeRefreshLayout, tvDailyAverage, tvGrowthRate, tvInrAvailableBalance,
          tvInrChangePercentage, tvInrPreviousBalance, tvTotalEarnings, tvTotalEarningsLabel,
          tvUsdAvailableBalance, tvUsdChangePercentage, tvUsdPreviousBalance, usdEarningsChart,
          usdPerformanceCard);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry; for example,
    // a missing tvGrowthRate leaves id at R.id.tvGrowthRate, and the message ends with
    // id/tvGrowthRate.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller relying on the @NonNull result never
    // receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
