/*
 * Binds the growth layout, whose four text views pair an income value label and an expense value
 * label with their title labels. Control runs from inflate to bind. bind resolves expenseLabel,
 * expenseTitleLabel, incomeLabel and incomeTitleLabel in that order, then either returns a binding
 * over all of them or throws a NullPointerException naming the first id it could not find.
 * Bindings share no state; each one wraps the views of a single inflated root.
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

public final class ListReportGrowthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expenseLabel;

  @NonNull
  public final TextView expenseTitleLabel;

  @NonNull
  public final TextView incomeLabel;

  @NonNull
  public final TextView incomeTitleLabel;

  private ListReportGrowthBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expenseLabel, @NonNull TextView expenseTitleLabel,
      @NonNull TextView incomeLabel, @NonNull TextView incomeTitleLabel) {
    this.rootView = rootView;
    this.expenseLabel = expenseLabel;
    this.expenseTitleLabel = expenseTitleLabel;
    this.incomeLabel = incomeLabel;
    this.incomeTitleLabel = incomeTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportGrowthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportGrowthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout params sized for that
    // parent; the addView below then attaches it once, when asked.
    View root = inflater.inflate(R.layout.list_report_growth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportGrowthBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every missing view to one shared throw path instead of repeating the
    // message at each lookup.
    missingId: {
      id = R.id.expenseLabel;
      TextView expenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseLabel == null) {
        break missingId;
      }

      id = R.id.expenseTitleLabel;
      TextView expenseTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitleLabel == null) {
        break missingId;
      }

      id = R.id.incomeLabel;
      TextView incomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.incomeTitleLabel;
      TextView incomeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitleLabel == null) {
        break missingId;
      }

      // All four labels are known to be non-null here, so the new fields meet their @NonNull
      // declarations.
      return new ListReportGrowthBinding((ConstraintLayout) rootView, expenseLabel, expenseTitleLabel, incomeLabel, incomeTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
