/*
 * Keeps direct references to the views of the list_profile_budget_item layout. Either inflate
 * overload builds the tree, optionally adds it to a parent, and passes the root to bind. bind
 * looks up each required child by id, stopping at the first absent one to throw with its resource
 * name; when all eleven are found it casts the root to ConstraintLayout and stores everything in
 * the private constructor. Instances hold only final references.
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

import com.pelvato.moneyledgers.R;

public final class ListProfileBudgetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertImageView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView leftTitleLabel;

  /**
   * A layout guideline; it is looked up and required like the visible views, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final com.mikhaellopez.circularprogressbar.CircularProgressBar progressBar;

  @NonNull
  public final TextView progressBarLabel;

  @NonNull
  public final TextView spentLabel;

  @NonNull
  public final TextView spentTitleLabel;

  @NonNull
  public final TextView totalLabel;

  /**
   * Private, so instances come only from bind once every view has been found; no checks are made
   * here.
   */
  private ListProfileBudgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertImageView, @NonNull TextView dateLabel, @NonNull TextView leftLabel,
      @NonNull TextView leftTitleLabel, @NonNull Guideline midGuideline, @NonNull TextView nameLabel,
      @NonNull com.mikhaellopez.circularprogressbar.CircularProgressBar progressBar,
      @NonNull TextView progressBarLabel, @NonNull TextView spentLabel,
      @NonNull TextView spentTitleLabel, @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.alertImageView = alertImageView;
    this.dateLabel = dateLabel;
    this.leftLabel = leftLabel;
    this.leftTitleLabel = leftTitleLabel;
    this.midGuideline = midGuideline;
    this.nameLabel = nameLabel;
    this.progressBar = progressBar;
    this.progressBarLabel = progressBarLabel;
    this.spentLabel = spentLabel;
    this.spentTitleLabel = spentTitleLabel;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout passed to bind, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static ListProfileBudgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ListProfileBudgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root instead of the parent, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.list_profile_budget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProfileBudgetItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break lands after this block at the throw, with id still holding the failed lookup; for
    // example a missing dateLabel leaves id equal to R.id.dateLabel.
    missingId: {
      id = R.id.alertImageView;
      ImageView alertImageView = rootView.findViewById(id);
      if (alertImageView == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = rootView.findViewById(id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      TextView leftLabel = rootView.findViewById(id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.leftTitleLabel;
      TextView leftTitleLabel = rootView.findViewById(id);
      if (leftTitleLabel == null) {
        break missingId;
      }

      id = R.id.midGuideline;
      Guideline midGuideline = rootView.findViewById(id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      com.mikhaellopez.circularprogressbar.CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLabel;
      TextView progressBarLabel = rootView.findViewById(id);
      if (progressBarLabel == null) {
        break missingId;
      }

      id = R.id.spentLabel;
      TextView spentLabel = rootView.findViewById(id);
      if (spentLabel == null) {
        break missingId;
      }

      id = R.id.spentTitleLabel;
      TextView spentTitleLabel = rootView.findViewById(id);
      if (spentTitleLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = rootView.findViewById(id);
      if (totalLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type makes this cast throw a
      // ClassCastException.
      return new ListProfileBudgetItemBinding((ConstraintLayout) rootView, alertImageView,
          dateLabel, leftLabel, leftTitleLabel, midGuideline, nameLabel, progressBar,
          progressBarLabel, spentLabel, spentTitleLabel, totalLabel);
    }
    // getResourceName yields the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
