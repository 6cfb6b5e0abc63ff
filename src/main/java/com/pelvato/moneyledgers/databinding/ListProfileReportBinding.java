/*
 * Gives typed access to the thirteen child views of the list_profile_report layout, four of them
 * AutofitTextView from the me.grantland.widget library and the rest framework views. The inflate
 * overloads build the tree and delegate to bind, which looks each view up in declaration order and
 * builds the binding only when every lookup succeeds; otherwise it throws, naming the first id not
 * found. The resulting object only holds references and does no formatting of the values shown.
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

import me.grantland.widget.AutofitTextView;

public final class ListProfileReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as AutofitTextView, unlike the title labels, so bind's assignment throws
   * ClassCastException if the layout puts a plain TextView under this id.
   */
  @NonNull
  public final AutofitTextView balanceLabel;

  @NonNull
  public final TextView balanceTitleLabel;

  @NonNull
  public final AutofitTextView dateLabel;

  @NonNull
  public final AutofitTextView expenseLabel;

  @NonNull
  public final TextView expenseTitleLabel;

  @NonNull
  public final AutofitTextView incomeLabel;

  @NonNull
  public final TextView incomeTitleLabel;

  @NonNull
  public final ConstraintLayout labelView;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  /**
   * Typed as plain View, so bind accepts any view type for this id; only its presence is checked.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private; arguments follow the lookup order in bind, which is also the field declaration order.
   */
  private ListProfileReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView balanceLabel, @NonNull TextView balanceTitleLabel,
      @NonNull AutofitTextView dateLabel, @NonNull AutofitTextView expenseLabel,
      @NonNull TextView expenseTitleLabel, @NonNull AutofitTextView incomeLabel,
      @NonNull TextView incomeTitleLabel, @NonNull ConstraintLayout labelView,
      @NonNull ImageView ledgerBgImageView, @NonNull ImageView ledgerFgImageView,
      @NonNull ConstraintLayout ledgerView, @NonNull View separatorView,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.balanceTitleLabel = balanceTitleLabel;
    this.dateLabel = dateLabel;
    this.expenseLabel = expenseLabel;
    this.expenseTitleLabel = expenseTitleLabel;
    this.incomeLabel = incomeLabel;
    this.incomeTitleLabel = incomeTitleLabel;
    this.labelView = labelView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerView = ledgerView;
    this.separatorView = separatorView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProfileReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached and without
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProfileReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for parent while inflate still
    // returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.list_profile_report, parent, false);
    // true with a null parent fails here, before any lookup is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProfileReportBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the failing view; with
    // balanceLabel and balanceTitleLabel present but dateLabel absent, the exception names
    // dateLabel.
    missingId: {
      id = R.id.balanceLabel;
      AutofitTextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balanceTitleLabel;
      TextView balanceTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      AutofitTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.expenseLabel;
      AutofitTextView expenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseLabel == null) {
        break missingId;
      }

      id = R.id.expenseTitleLabel;
      TextView expenseTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitleLabel == null) {
        break missingId;
      }

      id = R.id.incomeLabel;
      AutofitTextView incomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.incomeTitleLabel;
      TextView incomeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitleLabel == null) {
        break missingId;
      }

      id = R.id.labelView;
      ConstraintLayout labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.ledgerBgImageView;
      ImageView ledgerBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerBgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerFgImageView;
      ImageView ledgerFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerFgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      // The generic lookup infers View here, so no type check can fail for this one.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Only reached with all thirteen views found; rootView is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new ListProfileReportBinding((ConstraintLayout) rootView, balanceLabel,
          balanceTitleLabel, dateLabel, expenseLabel, expenseTitleLabel, incomeLabel,
          incomeTitleLabel, labelView, ledgerBgImageView, ledgerFgImageView, ledgerView,
          separatorView, titleLabel);
    }
    // getResourceName renders the failing id as a package:type/entry name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and, through it, from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
