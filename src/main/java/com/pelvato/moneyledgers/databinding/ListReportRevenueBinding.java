/*
 * Wraps the list_report_revenue layout by holding its ConstraintLayout root and three TextViews as
 * final fields. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child and calls the private constructor, so every instance comes from bind.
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

import com.pelvato.moneyledgers.R;

public final class ListReportRevenueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalTitleLabel;

  private ListReportRevenueBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleLabel, @NonNull TextView totalLabel,
      @NonNull TextView totalTitleLabel) {
    this.rootView = rootView;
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
  public static ListReportRevenueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to create LayoutParams for the root, so the
    // root's own layout size attributes are not turned into params until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportRevenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching LayoutParams, and false defers the adding
    // to the next step. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_report_revenue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportRevenueBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the view that was not
    // found. For example, a layout lacking totalLabel exits with id = R.id.totalLabel even though
    // titleLabel was found.
    missingId: {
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

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all three
      // children were found.
      return new ListReportRevenueBinding((ConstraintLayout) rootView, titleLabel, totalLabel,
          totalTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
