/*
 * Gives typed access to the four text labels of the list_budget_detail_item layout. The inflate
 * overloads create the tree and call bind. bind checks amountLabel, dateLabel, dayLabel and
 * transactionLabel in that order. It returns an instance with all four set, or throws naming the
 * first id it could not find.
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

public final class ListBudgetDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView transactionLabel;

  /**
   * Private, so every instance comes from a bind call in which all four lookups returned views.
   */
  private ListBudgetDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView dateLabel, @NonNull TextView dayLabel,
      @NonNull TextView transactionLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.dateLabel = dateLabel;
    this.dayLabel = dayLabel;
    this.transactionLabel = transactionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent or attachment. The root's layout_ attributes produce no
    // LayoutParams until some parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, so the value returned here is always the item root
    // that bind expects.
    View root = inflater.inflate(R.layout.list_budget_detail_item, parent, false);
    // When the flag is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A trace: if amountLabel resolves but dateLabel is missing, id is left at R.id.dateLabel.
      // dayLabel and transactionLabel are then not checked.
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.transactionLabel;
      TextView transactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionLabel == null) {
        break missingId;
      }

      // The four labels share one type, so their order must match the constructor parameters
      // exactly. A swap would compile and bind the wrong labels.
      return new ListBudgetDetailItemBinding((ConstraintLayout) rootView, amountLabel, dateLabel,
          dayLabel, transactionLabel);
    }
    // With the trace above, the message ends in id/dateLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
