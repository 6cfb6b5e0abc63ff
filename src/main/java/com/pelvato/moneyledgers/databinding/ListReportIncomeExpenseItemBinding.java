/*
 * Binds a row that shows date, income, expense and balance values in AutofitTextView widgets,
 * together with three Guideline views under a ConstraintLayout root. bind looks up all seven
 * children in alphabetical field order and returns a binding only when each one exists; otherwise
 * it throws with the first missing id. The guidelines show no text but are still required, so
 * removing one from the layout makes bind fail even if no code reads that field. inflate creates
 * the root and may attach it to a parent before calling bind.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

import me.grantland.widget.AutofitTextView;

public final class ListReportIncomeExpenseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutofitTextView balanceLabel;

  @NonNull
  public final AutofitTextView dateLabel;

  /**
   * Guideline is a ConstraintLayout helper that serves as an anchor for constraints; because it is
   * exposed here, code can move it, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AutofitTextView expenseLabel;

  @NonNull
  public final AutofitTextView incomeLabel;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final Guideline startGuideline;

  private ListReportIncomeExpenseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView balanceLabel, @NonNull AutofitTextView dateLabel,
      @NonNull Guideline endGuideline, @NonNull AutofitTextView expenseLabel,
      @NonNull AutofitTextView incomeLabel, @NonNull Guideline midGuideline,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.dateLabel = dateLabel;
    this.endGuideline = endGuideline;
    this.expenseLabel = expenseLabel;
    this.incomeLabel = incomeLabel;
    this.midGuideline = midGuideline;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportIncomeExpenseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportIncomeExpenseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_report_income_expense_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportIncomeExpenseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balanceLabel;
      AutofitTextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      AutofitTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      // Guidelines are looked up and null-checked like the visible views, so a missing guideline
      // also ends in the missing-id error.
      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.expenseLabel;
      AutofitTextView expenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseLabel == null) {
        break missingId;
      }

      id = R.id.incomeLabel;
      AutofitTextView incomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.midGuideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order, which mixes labels and
      // guidelines; swapping two AutofitTextView arguments would still compile but bind the wrong
      // labels.
      return new ListReportIncomeExpenseItemBinding((ConstraintLayout) rootView, balanceLabel,
          dateLabel, endGuideline, expenseLabel, incomeLabel, midGuideline, startGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
