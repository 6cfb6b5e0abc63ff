/*
 * Binds the list_ledger_group row, exposing six children as typed fields: a color view, two text
 * labels and three images. Rows are either inflated through an inflate overload or bound from an
 * existing root. Both paths end in bind, which resolves every child once, in a fixed order, and
 * throws naming the first one it cannot find.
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

/**
 * Binding for R.layout.list_ledger_group.
 * Every field is looked up once in bind and is never null.
 */
public final class ListLedgerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView orderImageView;

  /**
   * Private so that every instance passes through bind's null checks; all six views are therefore
   * set and non-null.
   */
  private ListLedgerGroupBinding(@NonNull ConstraintLayout rootView, @NonNull View colorView,
      @NonNull TextView detailLabel, @NonNull ImageView iconImageView, @NonNull ImageView moreView,
      @NonNull TextView nameLabel, @NonNull ImageView orderImageView) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.detailLabel = detailLabel;
    this.iconImageView = iconImageView;
    this.moreView = moreView;
    this.nameLabel = nameLabel;
    this.orderImageView = orderImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLedgerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Any layout params the root needs come later from
    // whatever container the caller adds it to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params only. The explicit addView below does the
    // attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_ledger_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow declaration order, and id is overwritten before each one. After a break, id
    // is exactly the child that was not found. For example, with moreView absent, colorView,
    // detailLabel and iconImageView succeed and the message names moreView.
    missingId: {
      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.detailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.orderImageView;
      ImageView orderImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderImageView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ListLedgerGroupBinding((ConstraintLayout) rootView, colorView, detailLabel,
          iconImageView, moreView, nameLabel, orderImageView);
    }
    // Converts the failing ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
