/*
 * Holds typed references to the balance header layout: a ConstraintLayout root containing balance,
 * change and date TextViews, a date ImageView, a nested dateView ConstraintLayout and two
 * Guideline views. The inflate overloads create the tree and delegate to bind, which looks up all
 * seven children by ID and only then calls the private constructor. The binding is therefore
 * either complete or not built at all. Guidelines are bound like any other child, so removing one
 * from the layout makes bind throw.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListBalanceHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView changeLabel;

  @NonNull
  public final ImageView dateImageView;

  @NonNull
  public final TextView dateLabel;

  /**
   * Lookups in bind search the descendants of the root's children, so views nested inside this
   * layout are found as well.
   */
  @NonNull
  public final ConstraintLayout dateView;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final Guideline startGuideline;

  private ListBalanceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceLabel, @NonNull TextView changeLabel,
      @NonNull ImageView dateImageView, @NonNull TextView dateLabel,
      @NonNull ConstraintLayout dateView, @NonNull Guideline midGuideline,
      @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.changeLabel = changeLabel;
    this.dateImageView = dateImageView;
    this.dateLabel = dateLabel;
    this.dateView = dateView;
    this.midGuideline = midGuideline;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBalanceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout params without
    // attaching. The separate addView step then attaches when asked, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_balance_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBalanceHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return to the error path below, leaving id at the first ID in this
    // order that was not found. For example, if dateView is the only absent child, id is
    // R.id.dateView.
    missingId: {
      id = R.id.balanceLabel;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.changeLabel;
      TextView changeLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeLabel == null) {
        break missingId;
      }

      id = R.id.dateImageView;
      ImageView dateImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateImageView == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateView;
      ConstraintLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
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

      return new ListBalanceHeaderBinding((ConstraintLayout) rootView, balanceLabel, changeLabel,
          dateImageView, dateLabel, dateView, midGuideline, startGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
