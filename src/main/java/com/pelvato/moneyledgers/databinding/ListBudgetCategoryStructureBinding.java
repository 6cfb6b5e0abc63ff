/*
 * Gives typed access to the chart and title of the list_budget_category_structure layout. The
 * inflate overloads create the tree and hand its root to bind. bind checks for the pie chart first
 * and then the title, and either returns both fields set or throws naming the first absent id.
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

import com.github.mikephil.charting.charts.PieChart;
import com.pelvato.moneyledgers.R;

public final class ListBudgetCategoryStructureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the charting library's PieChart, so a view with this id of another class makes bind
   * throw ClassCastException rather than return.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView titleLabel;

  private ListBudgetCategoryStructureBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieChart pieChart, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetCategoryStructureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetCategoryStructureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, while attachment is done separately below so that the
    // returned view is the new root.
    View root = inflater.inflate(R.layout.list_budget_category_structure, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetCategoryStructureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // pieChart is checked before titleLabel. If both are missing, the exception reports
      // pieChart.
      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root cast runs last, after both children are known to exist.
      return new ListBudgetCategoryStructureBinding((ConstraintLayout) rootView, pieChart,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
