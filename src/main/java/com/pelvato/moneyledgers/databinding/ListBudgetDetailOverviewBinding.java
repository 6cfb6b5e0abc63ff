/*
 * Gives typed access to the four labels of the list_budget_detail_overview layout. Inflation
 * builds the tree and bind resolves dateLabel, expenseLabel, expenseTitleLabel and overviewLabel
 * in that order. bind produces an instance only when all four are present, and otherwise throws
 * naming the first absent id. The same bind also works on a tree inflated elsewhere, provided the
 * root is a ConstraintLayout.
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

public final class ListBudgetDetailOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView expenseLabel;

  @NonNull
  public final TextView expenseTitleLabel;

  @NonNull
  public final TextView overviewLabel;

  private ListBudgetDetailOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateLabel, @NonNull TextView expenseLabel,
      @NonNull TextView expenseTitleLabel, @NonNull TextView overviewLabel) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.expenseLabel = expenseLabel;
    this.expenseTitleLabel = expenseTitleLabel;
    this.overviewLabel = overviewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetDetailOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetDetailOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams. Attachment stays false so that inflate
    // returns the overview root for bind.
    View root = inflater.inflate(R.layout.list_budget_detail_overview, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetDetailOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A trace: if dateLabel and expenseLabel resolve but expenseTitleLabel does not, the block
      // is left with that id and overviewLabel is never looked up.
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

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

      id = R.id.overviewLabel;
      TextView overviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (overviewLabel == null) {
        break missingId;
      }

      // All four arguments are TextViews, so their order must match the constructor parameters or
      // labels end up in the wrong fields.
      return new ListBudgetDetailOverviewBinding((ConstraintLayout) rootView, dateLabel,
          expenseLabel, expenseTitleLabel, overviewLabel);
    }
    // The expenseTitleLabel case above yields a message ending in id/expenseTitleLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
