/*
 * Binds the overview layout: balance, income and expense title labels, a balance value label, two
 * OverviewBar views for income and expense, and a Barrier, all under a ConstraintLayout root. bind
 * resolves the seven children in a fixed order and builds the binding only if every one is
 * present; otherwise it throws a NullPointerException naming the first missing id. inflate is the
 * entry point when no view exists yet, while bind serves a root inflated elsewhere.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;
import com.pelvato.moneyledgers.widget.OverviewBar;

public final class ListReportOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceTitleLabel;

  /**
   * Barrier is a ConstraintLayout helper whose position follows the views it references; it draws
   * nothing but is still required by bind.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * OverviewBar is this app's own widget class; the binding only stores the reference, and the
   * widget's behaviour is defined in that class.
   */
  @NonNull
  public final OverviewBar expenseBarView;

  @NonNull
  public final TextView expenseTitleLabel;

  @NonNull
  public final OverviewBar incomeBarView;

  @NonNull
  public final TextView incomeTitleLabel;

  private ListReportOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceLabel, @NonNull TextView balanceTitleLabel,
      @NonNull Barrier barrier, @NonNull OverviewBar expenseBarView,
      @NonNull TextView expenseTitleLabel, @NonNull OverviewBar incomeBarView,
      @NonNull TextView incomeTitleLabel) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.balanceTitleLabel = balanceTitleLabel;
    this.barrier = barrier;
    this.expenseBarView = expenseBarView;
    this.expenseTitleLabel = expenseTitleLabel;
    this.incomeBarView = incomeBarView;
    this.incomeTitleLabel = incomeTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate; the caller must add getRoot to a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_report_overview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run balanceLabel, balanceTitleLabel, barrier, expenseBarView, expenseTitleLabel,
    // incomeBarView, incomeTitleLabel; if both bars are missing, the message names expenseBarView,
    // because it comes first.
    missingId: {
      id = R.id.balanceLabel;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balanceTitleLabel;
      TextView balanceTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleLabel == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.expenseBarView;
      OverviewBar expenseBarView = ViewBindings.findChildViewById(rootView, id);
      if (expenseBarView == null) {
        break missingId;
      }

      id = R.id.expenseTitleLabel;
      TextView expenseTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitleLabel == null) {
        break missingId;
      }

      id = R.id.incomeBarView;
      OverviewBar incomeBarView = ViewBindings.findChildViewById(rootView, id);
      if (incomeBarView == null) {
        break missingId;
      }

      id = R.id.incomeTitleLabel;
      TextView incomeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitleLabel == null) {
        break missingId;
      }

      return new ListReportOverviewBinding((ConstraintLayout) rootView, balanceLabel,
          balanceTitleLabel, barrier, expenseBarView, expenseTitleLabel, incomeBarView,
          incomeTitleLabel);
    }
    // Runs only after a break, so id holds an id for which findChildViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
