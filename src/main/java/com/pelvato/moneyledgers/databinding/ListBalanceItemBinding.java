/*
 * Binds the balance item row layout: a ConstraintLayout root with three AutofitTextViews for
 * balance, change and date, an ImageView named nextImageView and two Guideline views. inflate
 * produces the tree and passes it to bind, which collects all six children by ID before calling
 * the private constructor. The public fields are final, set once and never null. Because bind's
 * generic lookup returns AutofitTextView at the assignment, a layout declaring a different class
 * at those IDs fails there with a ClassCastException.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

import me.grantland.widget.AutofitTextView;

public final class ListBalanceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutofitTextView balanceLabel;

  @NonNull
  public final AutofitTextView changeLabel;

  @NonNull
  public final AutofitTextView dateLabel;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final Guideline startGuideline;

  private ListBalanceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView balanceLabel, @NonNull AutofitTextView changeLabel,
      @NonNull AutofitTextView dateLabel, @NonNull Guideline midGuideline,
      @NonNull ImageView nextImageView, @NonNull Guideline startGuideline) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.changeLabel = changeLabel;
    this.dateLabel = dateLabel;
    this.midGuideline = midGuideline;
    this.nextImageView = nextImageView;
    this.startGuideline = startGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView step instead of by inflate, so bind runs on the
    // same root either way. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.list_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBalanceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.balanceLabel;
      AutofitTextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.changeLabel;
      AutofitTextView changeLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      AutofitTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.midGuideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.nextImageView;
      ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. A root that is not a ConstraintLayout fails
      // the cast here instead of producing the missing-ID message.
      return new ListBalanceItemBinding((ConstraintLayout) rootView, balanceLabel, changeLabel,
          dateLabel, midGuideline, nextImageView, startGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
