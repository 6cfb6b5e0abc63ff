/*
 * Binds the dialog_ledger_info layout to a single object with typed, non-null fields for
 * twenty-three of its views, plus its ConstraintLayout root. inflate creates the view tree from
 * the layout and hands it to bind, and callers that already hold an inflated tree can call bind
 * themselves. bind finds each required view by id, in a fixed order, and gives the results to the
 * private constructor only after every lookup has succeeded. The fields are final, so one binding
 * always refers to the same views. A view missing from the tree makes bind throw and names the
 * missing id.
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

import me.grantland.widget.AutofitTextView;

public final class DialogLedgerInfoBinding implements ViewBinding {
  /**
   * The top of the inflated layout, reachable only through getRoot; every public field refers to a
   * view inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveIconView;

  @NonNull
  public final TextView archiveLabel;

  @NonNull
  public final ConstraintLayout archiveView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final ImageView currencyImageView;

  @NonNull
  public final ConstraintLayout deleteView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final ConstraintLayout editView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Typed as AutofitTextView, so bind's lookup casts to that class, and a different view type
   * under this id ends binding with ClassCastException. incomeLabel and totalLabel follow the same
   * rule.
   */
  @NonNull
  public final AutofitTextView expenseLabel;

  @NonNull
  public final TextView expenseTitleLabel;

  @NonNull
  public final AutofitTextView incomeLabel;

  @NonNull
  public final TextView incomeTitleLabel;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ConstraintLayout switchView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final AutofitTextView totalLabel;

  @NonNull
  public final TextView totalTitleLabel;

  @NonNull
  public final ConstraintLayout transferView;

  /**
   * Private, so callers cannot build a binding with arbitrary or null views; bind is the only
   * caller, and it passes values it has already checked.
   */
  private DialogLedgerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView archiveIconView, @NonNull TextView archiveLabel,
      @NonNull ConstraintLayout archiveView, @NonNull ImageView cancelImageView,
      @NonNull ImageView currencyImageView, @NonNull ConstraintLayout deleteView,
      @NonNull TextView detailLabel, @NonNull ConstraintLayout editView,
      @NonNull Guideline endGuideline, @NonNull AutofitTextView expenseLabel,
      @NonNull TextView expenseTitleLabel, @NonNull AutofitTextView incomeLabel,
      @NonNull TextView incomeTitleLabel, @NonNull ImageView ledgerBgImageView,
      @NonNull ImageView ledgerFgImageView, @NonNull ConstraintLayout ledgerView,
      @NonNull TextView nameLabel, @NonNull Guideline startGuideline,
      @NonNull ConstraintLayout switchView, @NonNull TextView titleLabel,
      @NonNull AutofitTextView totalLabel, @NonNull TextView totalTitleLabel,
      @NonNull ConstraintLayout transferView) {
    this.rootView = rootView;
    this.archiveIconView = archiveIconView;
    this.archiveLabel = archiveLabel;
    this.archiveView = archiveView;
    this.cancelImageView = cancelImageView;
    this.currencyImageView = currencyImageView;
    this.deleteView = deleteView;
    this.detailLabel = detailLabel;
    this.editView = editView;
    this.endGuideline = endGuideline;
    this.expenseLabel = expenseLabel;
    this.expenseTitleLabel = expenseTitleLabel;
    this.incomeLabel = incomeLabel;
    this.incomeTitleLabel = incomeTitleLabel;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerView = ledgerView;
    this.nameLabel = nameLabel;
    this.startGuideline = startGuideline;
    this.switchView = switchView;
    this.titleLabel = titleLabel;
    this.totalLabel = totalLabel;
    this.totalTitleLabel = totalTitleLabel;
    this.transferView = transferView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The view bind was given, returned unchanged on every call; it is what callers add to a
    // window or parent.
    return rootView;
  }

  @NonNull
  public static DialogLedgerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no LayoutParams from a container
    // and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLedgerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when the caller asks to attach: with true, inflate would
    // return the parent instead of the new root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_ledger_info, parent, false);
    // Attaching happens here instead, after inflation. When attachToParent is true, parent must
    // not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLedgerInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it holds the id of the view that
    // was not found.
    int id;
    // Labeled block whose break skips the return and falls through to the error path. Lookups go
    // in alphabetical id order and stop at the first failure, so if archiveLabel and transferView
    // were both missing, only archiveLabel would be reported.
    missingId: {
      id = R.id.archiveIconView;
      // Returns the matching view from the tree under rootView, or null when no view there has
      // this id.
      ImageView archiveIconView = ViewBindings.findChildViewById(rootView, id);
      if (archiveIconView == null) {
        break missingId;
      }

      id = R.id.archiveLabel;
      TextView archiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (archiveLabel == null) {
        break missingId;
      }

      id = R.id.archiveView;
      ConstraintLayout archiveView = ViewBindings.findChildViewById(rootView, id);
      if (archiveView == null) {
        break missingId;
      }

      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.currencyImageView;
      ImageView currencyImageView = ViewBindings.findChildViewById(rootView, id);
      if (currencyImageView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ConstraintLayout deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.detailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.editView;
      ConstraintLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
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

      id = R.id.ledgerBgImageView;
      // The two image views below are looked up under separate ids, and both must be present for
      // binding to succeed.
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

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.switchView;
      ConstraintLayout switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      AutofitTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalTitleLabel;
      TextView totalTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleLabel == null) {
        break missingId;
      }

      id = R.id.transferView;
      ConstraintLayout transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }

      // Runs only after all twenty-three lookups have succeeded. The cast requires the root passed
      // to bind to be a ConstraintLayout, or it throws ClassCastException.
      return new DialogLedgerInfoBinding((ConstraintLayout) rootView, archiveIconView, archiveLabel,
          archiveView, cancelImageView, currencyImageView, deleteView, detailLabel, editView,
          endGuideline, expenseLabel, expenseTitleLabel, incomeLabel, incomeTitleLabel,
          ledgerBgImageView, ledgerFgImageView, ledgerView, nameLabel, startGuideline, switchView,
          titleLabel, totalLabel, totalTitleLabel, transferView);
    }
    // Maps the numeric id back to a qualified resource name, for example
    // com.pelvato.moneyledgers:id/archiveIconView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a binding with a null field, lets every field keep its
    // @NonNull promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
