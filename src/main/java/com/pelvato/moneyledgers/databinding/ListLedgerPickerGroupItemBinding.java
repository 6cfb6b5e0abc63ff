/*
 * Binds the ten required child views of the list_ledger_picker_group_item layout to public final
 * fields. They include an AutofitTextView for the amount, icon views with a separate
 * selected-state image and overlay, and an info container with its image. inflate builds the tree
 * and defers to bind, which walks the IDs in alphabetical order and stops at the first one absent;
 * otherwise it wraps the ConstraintLayout root together with all ten views. The fields are set
 * once in the private constructor, so a binding always describes one fixed view tree, and another
 * tree needs another call to bind.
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

public final class ListLedgerPickerGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutofitTextView amountLabel;

  @NonNull
  public final ImageView colorView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView iconSelectedImageView;

  /**
   * Declared as plain View, so the layout may use any view class for this ID, but only View
   * methods are available here without a cast.
   */
  @NonNull
  public final View iconSelectedView;

  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final ConstraintLayout infoView;

  @NonNull
  public final TextView ledgerLabel;

  @NonNull
  public final TextView nameLabel;

  /**
   * The constructor is private, so a binding can only come from bind and is never built from views
   * that were not checked.
   */
  private ListLedgerPickerGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView amountLabel, @NonNull ImageView colorView,
      @NonNull ImageView iconImageView, @NonNull ImageView iconSelectedImageView,
      @NonNull View iconSelectedView, @NonNull ConstraintLayout iconView,
      @NonNull ImageView infoImageView, @NonNull ConstraintLayout infoView,
      @NonNull TextView ledgerLabel, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.colorView = colorView;
    this.iconImageView = iconImageView;
    this.iconSelectedImageView = iconSelectedImageView;
    this.iconSelectedView = iconSelectedView;
    this.iconView = iconView;
    this.infoImageView = infoImageView;
    this.infoView = infoView;
    this.ledgerLabel = ledgerLabel;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLedgerPickerGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerPickerGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it, while attaching waits
    // for the explicit addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_ledger_picker_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerPickerGroupItemBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.amountLabel;
      // The result is cast to AutofitTextView, so this ID must sit on that class in the layout. A
      // plain TextView here throws ClassCastException.
      AutofitTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.colorView;
      ImageView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.iconSelectedImageView;
      ImageView iconSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectedImageView == null) {
        break missingId;
      }

      id = R.id.iconSelectedView;
      View iconSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectedView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ConstraintLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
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

      id = R.id.ledgerLabel;
      TextView ledgerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ledgerLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root itself must be a ConstraintLayout for
      // the cast to hold.
      return new ListLedgerPickerGroupItemBinding((ConstraintLayout) rootView, amountLabel,
          colorView, iconImageView, iconSelectedImageView, iconSelectedView, iconView, infoImageView,
          infoView, ledgerLabel, nameLabel);
    }
    // For example, if amountLabel through iconView are present but infoImageView is missing, id
    // holds R.id.infoImageView and the message names it. The IDs after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
