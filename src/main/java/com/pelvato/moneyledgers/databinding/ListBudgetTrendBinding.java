/*
 * Wraps the budget trend layout, binding a LineChart from the charting library, a title label, and
 * two nested ConstraintLayout groups with their value and title labels, all under a
 * ConstraintLayout root. The inflate overloads inflate the layout and always pass its root to
 * bind. bind resolves the eight children by ID in a fixed order and builds the binding only if
 * every one is found. Otherwise it throws a NullPointerException naming the first missing ID, and
 * the later IDs are not checked.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.pelvato.moneyledgers.R;

public final class ListBudgetTrendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageLabel;

  @NonNull
  public final TextView averageTitleLabel;

  /**
   * A nested layout inside the root, separate from rootView; the two must not be confused when
   * setting visibility or padding.
   */
  @NonNull
  public final ConstraintLayout averageView;

  /**
   * The lookup result is assigned to this chart type, so the view with the lineChart ID must be a
   * LineChart, or a ClassCastException is thrown.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView recommendLabel;

  @NonNull
  public final TextView recommendTitleLabel;

  @NonNull
  public final ConstraintLayout recommendedView;

  @NonNull
  public final TextView titleLabel;

  private ListBudgetTrendBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageLabel, @NonNull TextView averageTitleLabel,
      @NonNull ConstraintLayout averageView, @NonNull LineChart lineChart,
      @NonNull TextView recommendLabel, @NonNull TextView recommendTitleLabel,
      @NonNull ConstraintLayout recommendedView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.averageLabel = averageLabel;
    this.averageTitleLabel = averageTitleLabel;
    this.averageView = averageView;
    this.lineChart = lineChart;
    this.recommendLabel = recommendLabel;
    this.recommendTitleLabel = recommendTitleLabel;
    this.recommendedView = recommendedView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetTrendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; keeping attaching off means the inflater
    // returns the trend layout root, which bind expects.
    View root = inflater.inflate(R.layout.list_budget_trend, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetTrendBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before every search, so the labelled break leaves it at the failing ID. For
    // example, if the first three views are found but lineChart is not, the message names
    // lineChart and the recommend views are never searched.
    missingId: {
      id = R.id.averageLabel;
      TextView averageLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageLabel == null) {
        break missingId;
      }

      id = R.id.averageTitleLabel;
      TextView averageTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageTitleLabel == null) {
        break missingId;
      }

      id = R.id.averageView;
      ConstraintLayout averageView = ViewBindings.findChildViewById(rootView, id);
      if (averageView == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.recommendLabel;
      TextView recommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabel == null) {
        break missingId;
      }

      id = R.id.recommendTitleLabel;
      TextView recommendTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleLabel == null) {
        break missingId;
      }

      id = R.id.recommendedView;
      ConstraintLayout recommendedView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; rootView must be a ConstraintLayout for this
      // cast.
      return new ListBudgetTrendBinding((ConstraintLayout) rootView, averageLabel, averageTitleLabel,
          averageView, lineChart, recommendLabel, recommendTitleLabel, recommendedView, titleLabel);
    }
    // The resource name is looked up from the view's own resources so the message shows the
    // readable ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
