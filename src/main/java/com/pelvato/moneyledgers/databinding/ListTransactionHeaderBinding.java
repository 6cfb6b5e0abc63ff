/*
 * Binds the list_transaction_header layout. It holds the ConstraintLayout root and nine required
 * children: a Guideline, a nested ConstraintLayout, three TextViews, three AutofitTextViews from
 * the me.grantland widget library, and one plain View. inflate builds the tree and passes it to
 * bind, and bind can also wrap a tree inflated elsewhere. bind resolves every child by ID in a
 * fixed order and calls the private constructor only after all nine are found, so each public
 * field refers to a real view. Any missing ID aborts with a NullPointerException naming the first
 * one not found.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

import me.grantland.widget.AutofitTextView;

public final class ListTransactionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element with this ID must be a Guideline. findChildViewById returns it typed by the
   * assignment target, so a different class throws ClassCastException in bind.
   */
  @NonNull
  public final Guideline amountGuideline;

  @NonNull
  public final ConstraintLayout dateView;

  @NonNull
  public final TextView dayLabel;

  /**
   * expenseLabel, incomeLabel and totalLabel are AutofitTextViews. The layout must declare those
   * IDs with that class, not a plain TextView.
   */
  @NonNull
  public final AutofitTextView expenseLabel;

  @NonNull
  public final AutofitTextView incomeLabel;

  @NonNull
  public final TextView monthLabel;

  @NonNull
  public final AutofitTextView totalLabel;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView weekLabel;

  private ListTransactionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline amountGuideline, @NonNull ConstraintLayout dateView,
      @NonNull TextView dayLabel, @NonNull AutofitTextView expenseLabel,
      @NonNull AutofitTextView incomeLabel, @NonNull TextView monthLabel,
      @NonNull AutofitTextView totalLabel, @NonNull View view, @NonNull TextView weekLabel) {
    this.rootView = rootView;
    this.amountGuideline = amountGuideline;
    this.dateView = dateView;
    this.dayLabel = dayLabel;
    this.expenseLabel = expenseLabel;
    this.incomeLabel = incomeLabel;
    this.monthLabel = monthLabel;
    this.totalLabel = totalLabel;
    this.view = view;
    this.weekLabel = weekLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTransactionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is the header root, which bind needs. The parent
    // only provides layout parameters until addView runs below.
    View root = inflater.inflate(R.layout.list_transaction_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTransactionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order, amountGuideline through weekLabel, and id is reassigned
    // before each. For example, if dateView and weekLabel are both absent, the break happens at
    // dateView. The message then names that ID's resource, and weekLabel is never checked.
    missingId: {
      id = R.id.amountGuideline;
      Guideline amountGuideline = ViewBindings.findChildViewById(rootView, id);
      if (amountGuideline == null) {
        break missingId;
      }

      id = R.id.dateView;
      ConstraintLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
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

      id = R.id.monthLabel;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      AutofitTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.weekLabel;
      TextView weekLabel = ViewBindings.findChildViewById(rootView, id);
      if (weekLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ListTransactionHeaderBinding((ConstraintLayout) rootView, amountGuideline,
          dateView, dayLabel, expenseLabel, incomeLabel, monthLabel, totalLabel, view, weekLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
