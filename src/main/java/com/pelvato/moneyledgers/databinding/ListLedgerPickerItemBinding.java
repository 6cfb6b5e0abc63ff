/*
 * Maps the list_ledger_picker_item layout to ten typed fields. They cover an AutofitTextView
 * amount, an info container with its image, and the ledger container with background, foreground
 * and two selected-state image views. There are also labels for the ledger and a transaction.
 * Creation runs inflate, then bind, then the private constructor. bind resolves each ID once in
 * the order written and throws at the first gap, so a returned binding always has every field set.
 * getRoot returns the same ConstraintLayout that bind was given.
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

public final class ListLedgerPickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutofitTextView amountLabel;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final TextView ledgerLabel;

  @NonNull
  public final ImageView ledgerSelectedImageView;

  /**
   * Unlike the container fields, this one is typed ImageView, so the view under ledgerSelectedView
   * must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView ledgerSelectedView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final TextView transactionLabel;

  private ListLedgerPickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView amountLabel, @NonNull ImageView infoImageView,
      @NonNull ConstraintLayout infoView, @NonNull ImageView ledgerBgImageView,
      @NonNull ImageView ledgerFgImageView, @NonNull TextView ledgerLabel,
      @NonNull ImageView ledgerSelectedImageView, @NonNull ImageView ledgerSelectedView,
      @NonNull ConstraintLayout ledgerView, @NonNull TextView transactionLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.infoImageView = infoImageView;
    this.infoView = infoView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerLabel = ledgerLabel;
    this.ledgerSelectedImageView = ledgerSelectedImageView;
    this.ledgerSelectedView = ledgerSelectedView;
    this.ledgerView = ledgerView;
    this.transactionLabel = transactionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLedgerPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the caller decides
    // where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view by itself. Attachment happens only through the addView
    // call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_ledger_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerPickerItemBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.amountLabel;
      // The generic lookup is cast to AutofitTextView on assignment, so a different view class
      // under amountLabel throws ClassCastException instead of reaching the null check.
      AutofitTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.infoImageView;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.infoView;
      ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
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

      id = R.id.ledgerLabel;
      TextView ledgerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ledgerLabel == null) {
        break missingId;
      }

      id = R.id.ledgerSelectedImageView;
      ImageView ledgerSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerSelectedImageView == null) {
        break missingId;
      }

      id = R.id.ledgerSelectedView;
      ImageView ledgerSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerSelectedView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.transactionLabel;
      TextView transactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionLabel == null) {
        break missingId;
      }

      // Every child reference passed here has been checked for null. The root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new ListLedgerPickerItemBinding((ConstraintLayout) rootView, amountLabel,
          infoImageView, infoView, ledgerBgImageView, ledgerFgImageView, ledgerLabel,
          ledgerSelectedImageView, ledgerSelectedView, ledgerView, transactionLabel);
    }
    // When several views are absent, only the first in order is named. For example, if both
    // ledgerLabel and transactionLabel are missing, the block breaks at ledgerLabel and the
    // message names only ledgerLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
