/*
 * Keeps direct references to the views of the list_budget_item layout so callers can fill them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by id in a fixed order, then either hands them all to the private
 * constructor or throws, naming the first id it could not find. A built instance holds only final
 * references and exposes the root through getRoot.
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

public final class ListBudgetItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout, which bind casts to ConstraintLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertImageView;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView leftTitleLabel;

  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final TextView nameLabel;

  /**
   * Circular progress bar view from an external library, written with its full class name because
   * it is not imported.
   */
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

  @NonNull
  public final TextView totalTitleLabel;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null; the constructor itself only stores the references.
   */
  private ListBudgetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alertImageView, @NonNull ImageView ledgerBgImageView,
      @NonNull ImageView ledgerFgImageView, @NonNull ConstraintLayout ledgerView,
      @NonNull TextView leftLabel, @NonNull TextView leftTitleLabel,
      @NonNull Guideline midGuideline, @NonNull TextView nameLabel,
      @NonNull com.mikhaellopez.circularprogressbar.CircularProgressBar progressBar,
      @NonNull TextView progressBarLabel, @NonNull TextView spentLabel,
      @NonNull TextView spentTitleLabel, @NonNull TextView totalLabel,
      @NonNull TextView totalTitleLabel) {
    this.rootView = rootView;
    this.alertImageView = alertImageView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerView = ledgerView;
    this.leftLabel = leftLabel;
    this.leftTitleLabel = leftTitleLabel;
    this.midGuideline = midGuideline;
    this.nameLabel = nameLabel;
    this.progressBar = progressBar;
    this.progressBarLabel = progressBarLabel;
    this.spentLabel = spentLabel;
    this.spentTitleLabel = spentTitleLabel;
    this.totalLabel = totalLabel;
    this.totalTitleLabel = totalTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was handed to bind rather than a new view; after the one-argument
    // inflate this root has no parent yet.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ListBudgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, is passed to the inflater only so the root gets layout parameters suited
   * to it; attaching is done separately with addView. attachToParent true with a null parent fails
   * with a NullPointerException at addView.
   */
  @NonNull
  public static ListBudgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the inflated root itself comes back and
    // goes to bind.
    View root = inflater.inflate(R.layout.list_budget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, such as a reused row view. Lookups search the root
   * and its descendants in declaration order and stop at the first absent id, so only that id is
   * reported even if later views are also missing.
   */
  @NonNull
  public static ListBudgetItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and reaches the throw with id still set;
    // for example, if ledgerView is absent, id equals R.id.ledgerView and the message names that
    // resource.
    missingId: {
      id = R.id.alertImageView;
      ImageView alertImageView = rootView.findViewById(id);
      if (alertImageView == null) {
        break missingId;
      }

      id = R.id.ledgerBgImageView;
      ImageView ledgerBgImageView = rootView.findViewById(id);
      if (ledgerBgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerFgImageView;
      ImageView ledgerFgImageView = rootView.findViewById(id);
      if (ledgerFgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = rootView.findViewById(id);
      if (ledgerView == null) {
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

      id = R.id.totalTitleLabel;
      TextView totalTitleLabel = rootView.findViewById(id);
      if (totalTitleLabel == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException, after every lookup has succeeded.
      return new ListBudgetItemBinding((ConstraintLayout) rootView, alertImageView, ledgerBgImageView,
          ledgerFgImageView, ledgerView, leftLabel, leftTitleLabel, midGuideline, nameLabel,
          progressBar, progressBarLabel, spentLabel, spentTitleLabel, totalLabel, totalTitleLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
