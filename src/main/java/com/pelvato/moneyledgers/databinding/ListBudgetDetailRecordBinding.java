/*
 * Wraps the budget detail record row layout and gives typed access to its eleven named child views
 * plus the ConstraintLayout root. Callers either use one of the inflate overloads, which always
 * end in bind, or pass an existing view straight to bind. bind looks up every child by ID in a
 * fixed order and builds the binding only when all of them are present. The first missing child
 * stops the search and is reported by resource name in a NullPointerException. All fields are
 * final and set once, so a binding stays tied to the view tree it was bound to.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;
import com.pelvato.moneyledgers.widget.BudgetProgressView;

public final class ListBudgetDetailRecordBinding implements ViewBinding {
  /**
   * The top-level view of the row; it is private and reached through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final View colorView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final TextView limitTitleLabel;

  @NonNull
  public final BudgetProgressView progressBar;

  @NonNull
  public final TextView spentLabel;

  @NonNull
  public final TextView spentTitleLabel;

  private ListBudgetDetailRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView categoryLabel, @NonNull View colorView,
      @NonNull ConstraintLayout contentView, @NonNull TextView dayLabel,
      @NonNull ImageView imageView, @NonNull TextView limitLabel, @NonNull TextView limitTitleLabel,
      @NonNull BudgetProgressView progressBar, @NonNull TextView spentLabel,
      @NonNull TextView spentTitleLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.categoryLabel = categoryLabel;
    this.colorView = colorView;
    this.contentView = contentView;
    this.dayLabel = dayLabel;
    this.imageView = imageView;
    this.limitLabel = limitLabel;
    this.limitTitleLabel = limitTitleLabel;
    this.progressBar = progressBar;
    this.spentLabel = spentLabel;
    this.spentTitleLabel = spentTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ListBudgetDetailRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetDetailRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attaching is forced off, so the inflater can use it for layout
    // parameters but still returns the row root rather than the parent; any attaching is done just
    // below.
    View root = inflater.inflate(R.layout.list_budget_detail_record, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetDetailRecordBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // Each lookup assigns id before it searches, so breaking out of this labelled block leaves id
    // holding the ID that failed. For example, if amountLabel and categoryLabel are found but
    // colorView is not, the exception below names colorView and no later lookup runs.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.limitLabel;
      TextView limitLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitLabel == null) {
        break missingId;
      }

      id = R.id.limitTitleLabel;
      TextView limitTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitTitleLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BudgetProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spentLabel;
      TextView spentLabel = ViewBindings.findChildViewById(rootView, id);
      if (spentLabel == null) {
        break missingId;
      }

      id = R.id.spentTitleLabel;
      TextView spentTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (spentTitleLabel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root passed to bind must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ListBudgetDetailRecordBinding((ConstraintLayout) rootView, amountLabel,
          categoryLabel, colorView, contentView, dayLabel, imageView, limitLabel, limitTitleLabel,
          progressBar, spentLabel, spentTitleLabel);
    }
    // Turns the numeric ID into its full resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
