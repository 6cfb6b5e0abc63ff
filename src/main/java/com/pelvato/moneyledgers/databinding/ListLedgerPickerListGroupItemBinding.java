/*
 * Wraps the list_ledger_picker_list_group_item layout in a binding with eight required child
 * views. They are a color view, a done container with its image, an icon, an info container with
 * its image, and name and transaction labels. inflate produces the tree and hands it to bind. bind
 * resolves the IDs in order, then either throws naming the first one absent or calls the private
 * constructor with all of them. Callers then reach the children through the fields and the
 * ConstraintLayout through getRoot.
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

public final class ListLedgerPickerListGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class works under this ID, but callers need a cast for
   * anything beyond View methods.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView doneImageView;

  @NonNull
  public final ConstraintLayout doneView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView transactionLabel;

  private ListLedgerPickerListGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View colorView, @NonNull ImageView doneImageView,
      @NonNull ConstraintLayout doneView, @NonNull ImageView iconImageView,
      @NonNull ImageView infoImageView, @NonNull ConstraintLayout infoView,
      @NonNull TextView nameLabel, @NonNull TextView transactionLabel) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.doneImageView = doneImageView;
    this.doneView = doneView;
    this.iconImageView = iconImageView;
    this.infoImageView = infoImageView;
    this.infoView = infoView;
    this.nameLabel = nameLabel;
    this.transactionLabel = transactionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, so changes made through it show in the displayed
    // tree.
    return rootView;
  }

  @NonNull
  public static ListLedgerPickerListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerPickerListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. The addView call below does that, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_ledger_picker_list_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerPickerListGroupItemBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
    missingId: {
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

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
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

      // All eight references are non-null here. The root cast needs a ConstraintLayout at the top
      // of the layout.
      return new ListLedgerPickerListGroupItemBinding((ConstraintLayout) rootView, colorView,
          doneImageView, doneView, iconImageView, infoImageView, infoView, nameLabel,
          transactionLabel);
    }
    // For example, if colorView through infoView resolve but nameLabel does not, id is
    // R.id.nameLabel and the message names nameLabel. transactionLabel is never looked up in that
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
