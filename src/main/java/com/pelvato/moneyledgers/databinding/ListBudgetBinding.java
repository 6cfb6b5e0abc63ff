/*
 * Binds the budget list layout: a ConstraintLayout root with a nested contentView
 * ConstraintLayout, seven TextViews for amount, day, left, limit and spent values and titles, an
 * overspent ImageView and a BudgetProgressView from the app's widget package. inflate creates the
 * tree and calls bind, which resolves ten children by ID in a fixed order and passes them to the
 * private constructor. A missing child aborts with an exception, so the binding never exists
 * half-filled. Callers hold the binding and write to its fields, and getRoot supplies the view to
 * display.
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

public final class ListBudgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final TextView limitTitleLabel;

  @NonNull
  public final ImageView overspentImageView;

  /**
   * bind's generic lookup returns this child as BudgetProgressView, so the layout must declare
   * that class, or a subclass, at this ID.
   */
  @NonNull
  public final BudgetProgressView progressBar;

  @NonNull
  public final TextView spentLabel;

  @NonNull
  public final TextView spentTitleLabel;

  private ListBudgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountLabel,
      @NonNull ConstraintLayout contentView, @NonNull TextView dayLabel,
      @NonNull TextView leftLabel, @NonNull TextView limitLabel, @NonNull TextView limitTitleLabel,
      @NonNull ImageView overspentImageView, @NonNull BudgetProgressView progressBar,
      @NonNull TextView spentLabel, @NonNull TextView spentTitleLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.contentView = contentView;
    this.dayLabel = dayLabel;
    this.leftLabel = leftLabel;
    this.limitLabel = limitLabel;
    this.limitTitleLabel = limitTitleLabel;
    this.overspentImageView = overspentImageView;
    this.progressBar = progressBar;
    this.spentLabel = spentLabel;
    this.spentTitleLabel = spentTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: no layout params come from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. Attaching is done by the following
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Ten lookups run in order, and the first null breaks out with id unchanged. If
    // overspentImageView, progressBar and spentLabel were all absent, the exception would name
    // only overspentImageView.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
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

      id = R.id.leftLabel;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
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

      id = R.id.overspentImageView;
      ImageView overspentImageView = ViewBindings.findChildViewById(rootView, id);
      if (overspentImageView == null) {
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

      // The root itself is cast, not looked up, so a layout whose top element is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ListBudgetBinding((ConstraintLayout) rootView, amountLabel, contentView, dayLabel,
          leftLabel, limitLabel, limitTitleLabel, overspentImageView, progressBar, spentLabel,
          spentTitleLabel);
    }
    // This point is reached only through a break, so id is always one assigned above, and its
    // resource name identifies the failing view in the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
