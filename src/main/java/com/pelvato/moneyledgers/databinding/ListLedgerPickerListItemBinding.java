/*
 * Holds typed references to the nine child views of one inflated list_ledger_picker_list_item
 * layout, so callers need not look each one up again. There are two ways in: inflate builds the
 * layout, optionally adds it to a parent and then calls bind, or a caller passes a view it already
 * has straight to bind. bind looks up every child by id and throws if any one is absent, so a
 * returned instance never holds a null reference.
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

public final class ListLedgerPickerListItemBinding implements ViewBinding {
  /**
   * The layout's root, handed back by getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView doneImageView;

  @NonNull
  public final ConstraintLayout doneView;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView transactionLabel;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private ListLedgerPickerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImageView, @NonNull View colorView, @NonNull ImageView doneImageView,
      @NonNull ConstraintLayout doneView, @NonNull ImageView fgImageView,
      @NonNull ImageView infoImageView, @NonNull ConstraintLayout infoView,
      @NonNull TextView nameLabel, @NonNull TextView transactionLabel) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.colorView = colorView;
    this.doneImageView = doneImageView;
    this.doneView = doneView;
    this.fgImageView = fgImageView;
    this.infoImageView = infoImageView;
    this.infoView = infoView;
    this.nameLabel = nameLabel;
    this.transactionLabel = transactionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLedgerPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the inflater has no parent from which to derive layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerPickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is passed as false on purpose: a parent, when given, only supplies layout
    // parameters, and the root is added to it below with addView if attachToParent is set.
    View root = inflater.inflate(R.layout.list_ledger_picker_list_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerPickerListItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, which skips the
    // return; id still holds the id of the lookup that failed.
    missingId: {
      id = R.id.bgImageView;
      // Lookups run in a fixed order and stop at the first miss. If both colorView and nameLabel
      // were absent, id would end as R.id.colorView and the message would name only that view.
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.doneImageView;
      ImageView doneImageView = ViewBindings.findChildViewById(rootView, id);
      if (doneImageView == null) {
        break missingId;
      }

      id = R.id.doneView;
      ConstraintLayout doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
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

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.transactionLabel;
      TextView transactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionLabel == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the view given to bind is not a ConstraintLayout.
      return new ListLedgerPickerListItemBinding((ConstraintLayout) rootView, bgImageView, colorView,
          doneImageView, doneView, fgImageView, infoImageView, infoView, nameLabel,
          transactionLabel);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
