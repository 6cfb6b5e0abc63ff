/*
 * Holds typed references to seven views of the list_statistic_subcategory_graph layout: a
 * BarChart, five TextViews and one plain View, plus the root ConstraintLayout. inflate creates the
 * tree and passes it to bind. bind looks up each child by id in the order the fields are declared
 * and throws on the first one it does not find, naming it by resource name. Apart from these
 * references the instance keeps no state.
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

public final class ListStatisticSubcategoryGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageLabel;

  @NonNull
  public final TextView averageTitleLabel;

  /**
   * Chart widget from the same charting library as the pie chart; this class attaches no data to
   * it.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final View gapView;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalTitleLabel;

  /**
   * Parameter order must match the call in bind. Five of the parameters are TextViews, so swapping
   * two of them would compile and bind the wrong label.
   */
  private ListStatisticSubcategoryGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageLabel, @NonNull TextView averageTitleLabel,
      @NonNull BarChart barChart, @NonNull TextView currencyLabel, @NonNull View gapView,
      @NonNull TextView totalLabel, @NonNull TextView totalTitleLabel) {
    this.rootView = rootView;
    this.averageLabel = averageLabel;
    this.averageTitleLabel = averageTitleLabel;
    this.barChart = barChart;
    this.currencyLabel = currencyLabel;
    this.gapView = gapView;
    this.totalLabel = totalLabel;
    this.totalTitleLabel = totalTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatisticSubcategoryGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStatisticSubcategoryGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than parent; attaching,
    // when requested, happens just after.
    View root = inflater.inflate(R.layout.list_statistic_subcategory_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if barChart is absent, the lookups stop after averageLabel and averageTitleLabel are
   * found, id holds R.id.barChart, and the message ends in :id/barChart. Ids later in the order
   * are not checked at all.
   */
  @NonNull
  public static ListStatisticSubcategoryGraphBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.currencyLabel;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.gapView;
      View gapView = ViewBindings.findChildViewById(rootView, id);
      if (gapView == null) {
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

      // Reached only when all seven lookups return non-null. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ListStatisticSubcategoryGraphBinding((ConstraintLayout) rootView, averageLabel,
          averageTitleLabel, barChart, currencyLabel, gapView, totalLabel, totalTitleLabel);
    }
    // id still holds the value set just before the failing break, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
