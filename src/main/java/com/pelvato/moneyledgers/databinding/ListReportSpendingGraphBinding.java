/*
 * Wraps the list_report_spending_graph layout. The binding holds six TextViews and one
 * MPAndroidChart BarChart under a ConstraintLayout root. inflate creates the tree and hands it to
 * bind. bind finds each child in a fixed order and either returns a binding with all seven fields
 * set or throws naming the first absent one. The binding only locates views and sets no text or
 * chart data.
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

import com.github.mikephil.charting.charts.BarChart;
import com.pelvato.moneyledgers.R;

public final class ListReportSpendingGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageLabel;

  @NonNull
  public final TextView averageTitleLabel;

  /**
   * The chart is located like any other child view. This class applies no data, axes or styling to
   * it, so all chart setup falls to the code that holds the binding.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalTitleLabel;

  private ListReportSpendingGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageLabel, @NonNull TextView averageTitleLabel,
      @NonNull BarChart barChart, @NonNull TextView currencyLabel, @NonNull TextView titleLabel,
      @NonNull TextView totalLabel, @NonNull TextView totalTitleLabel) {
    this.rootView = rootView;
    this.averageLabel = averageLabel;
    this.averageTitleLabel = averageTitleLabel;
    this.barChart = barChart;
    this.currencyLabel = currencyLabel;
    this.titleLabel = titleLabel;
    this.totalLabel = totalLabel;
    this.totalTitleLabel = totalTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportSpendingGraphBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so no parent LayoutParams are created for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportSpendingGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create LayoutParams. Adding happens in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_report_spending_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportSpendingGraphBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups go in alphabetical id order, from averageLabel to totalTitleLabel. With barChart and
    // totalLabel both absent, the first break sets id = R.id.barChart and totalLabel is never
    // looked up.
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

      id = R.id.barChart;
      // The generic lookup is cast to BarChart at this assignment. A view with this id of another
      // type throws ClassCastException instead of being treated as missing.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.currencyLabel;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalTitleLabel;
      TextView totalTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Otherwise ClassCastException
      // is thrown even after all seven children were found.
      return new ListReportSpendingGraphBinding((ConstraintLayout) rootView, averageLabel,
          averageTitleLabel, barChart, currencyLabel, titleLabel, totalLabel, totalTitleLabel);
    }
    // The numeric id becomes a full resource name, for example
    // com.pelvato.moneyledgers:id/averageLabel, before it goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
