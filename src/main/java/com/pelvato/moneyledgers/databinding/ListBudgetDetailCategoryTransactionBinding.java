/*
 * Caches the four labels of the list_budget_detail_category_transaction layout in public final
 * fields for typed access. The inflate overloads inflate that layout and pass the root to bind,
 * which finds each label and alone calls the private constructor. If a label is missing or the
 * root is not a ConstraintLayout, bind throws rather than returning. Only view references are
 * stored.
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

import com.pelvato.moneyledgers.R;

@SuppressWarnings("all")
public final class ListBudgetDetailCategoryTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView percentLabel;

  @NonNull
  public final TextView transactionLabel;

  private ListBudgetDetailCategoryTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView categoryLabel,
      @NonNull TextView percentLabel, @NonNull TextView transactionLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.categoryLabel = categoryLabel;
    this.percentLabel = percentLabel;
    this.transactionLabel = transactionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetDetailCategoryTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetDetailCategoryTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent, when given, just lets the root's layout attributes apply.
    View root = inflater.inflate(R.layout.list_budget_detail_category_transaction, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because this call uses it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetDetailCategoryTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break leaves it on the failed one; with percentLabel
    // missing, amountLabel and categoryLabel are found and the message names percentLabel.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = rootView.findViewById(id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = rootView.findViewById(id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.percentLabel;
      TextView percentLabel = rootView.findViewById(id);
      if (percentLabel == null) {
        break missingId;
      }

      id = R.id.transactionLabel;
      TextView transactionLabel = rootView.findViewById(id);
      if (transactionLabel == null) {
        break missingId;
      }

      // The root handed to bind must be a ConstraintLayout, or this cast throws.
      return new ListBudgetDetailCategoryTransactionBinding((ConstraintLayout) rootView,
          amountLabel, categoryLabel, percentLabel, transactionLabel);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
