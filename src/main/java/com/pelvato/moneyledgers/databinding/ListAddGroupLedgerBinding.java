/*
 * Gives typed access to the group-ledger list row, whose root ConstraintLayout holds eight
 * required children. These are image views for the archive, background, foreground and delete
 * icons, a colour view, a nested delete container and two labels. inflate builds the row and
 * forwards it to bind, which looks up the eight ids one after another and stops at the first one
 * that is absent. Because the lookups are all-or-nothing, a caller never sees a partly bound row:
 * it gets either a complete instance or an exception.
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

public final class ListAddGroupLedgerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveIconView;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView deleteImageView;

  /**
   * A ConstraintLayout of its own, separate from rootView. The lookup result is assigned to this
   * type, so the layout must declare deleteView as a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout deleteView;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView transactionLabel;

  private ListAddGroupLedgerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView archiveIconView, @NonNull ImageView bgImageView, @NonNull View colorView,
      @NonNull ImageView deleteImageView, @NonNull ConstraintLayout deleteView,
      @NonNull ImageView fgImageView, @NonNull TextView nameLabel,
      @NonNull TextView transactionLabel) {
    this.rootView = rootView;
    this.archiveIconView = archiveIconView;
    this.bgImageView = bgImageView;
    this.colorView = colorView;
    this.deleteImageView = deleteImageView;
    this.deleteView = deleteView;
    this.fgImageView = fgImageView;
    this.nameLabel = nameLabel;
    this.transactionLabel = transactionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddGroupLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddGroupLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is this row's own root, which bind then
    // casts. Attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.list_add_group_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddGroupLedgerBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    // The eight checks run in declaration order. If the layout lacks deleteView and nameLabel, the
    // first four lookups succeed and deleteView breaks out, so nameLabel and transactionLabel are
    // never searched.
    missingId: {
      id = R.id.archiveIconView;
      ImageView archiveIconView = ViewBindings.findChildViewById(rootView, id);
      if (archiveIconView == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ConstraintLayout deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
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

      return new ListAddGroupLedgerBinding((ConstraintLayout) rootView, archiveIconView, bgImageView,
          colorView, deleteImageView, deleteView, fgImageView, nameLabel, transactionLabel);
    }
    // id still holds the value assigned just before the failing lookup, so the reported resource
    // name matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
