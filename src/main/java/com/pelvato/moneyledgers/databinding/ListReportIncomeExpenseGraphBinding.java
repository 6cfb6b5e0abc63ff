/*
 * Binds a report graph layout that holds an MPAndroidChart BarChart plus title and currency text
 * views under a ConstraintLayout root. bind resolves barChart, currencyLabel and titleLabel in
 * turn and returns a binding only if each one is present, so chart setup code can configure
 * barChart without looking it up. inflate either leaves the root detached or adds it to the given
 * parent before binding.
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

public final class ListReportIncomeExpenseGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final TextView titleLabel;

  private ListReportIncomeExpenseGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull TextView currencyLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.currencyLabel = currencyLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportIncomeExpenseGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportIncomeExpenseGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_report_income_expense_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportIncomeExpenseGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barChart;
      // findChildViewById is generic, so the BarChart type comes from this assignment; a view of
      // another class under this id fails here with ClassCastException.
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

      return new ListReportIncomeExpenseGraphBinding((ConstraintLayout) rootView, barChart,
          currencyLabel, titleLabel);
    }
    // getResourceName turns the numeric id left in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
