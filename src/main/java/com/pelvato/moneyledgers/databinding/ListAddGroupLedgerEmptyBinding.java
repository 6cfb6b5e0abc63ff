/*
 * Binds the empty-state row of the group-ledger list: an add icon, an add label and an addView,
 * under a root ConstraintLayout. inflate and bind share one path, in which bind does the id
 * lookups that guarantee every field is set.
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

public final class ListAddGroupLedgerEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final TextView addLabel;

  /**
   * Declared as plain View, unlike the field of the same name in the record-create row, which
   * requires a ConstraintLayout.
   */
  @NonNull
  public final View addView;

  private ListAddGroupLedgerEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull TextView addLabel, @NonNull View addView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.addLabel = addLabel;
    this.addView = addView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddGroupLedgerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the row detached and without layout params from a parent. The caller
    // adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddGroupLedgerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_add_group_ledger_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddGroupLedgerEmptyBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    // addImageView is searched first, then addLabel, then addView. A row missing only addView
    // still performs the two successful lookups before it fails.
    missingId: {
      id = R.id.addImageView;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.addLabel;
      TextView addLabel = ViewBindings.findChildViewById(rootView, id);
      if (addLabel == null) {
        break missingId;
      }

      id = R.id.addView;
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      return new ListAddGroupLedgerEmptyBinding((ConstraintLayout) rootView, addImageView, addLabel,
          addView);
    }
    // Thrown as a NullPointerException, so a caller catching other exception types will not
    // intercept a layout that lacks a required id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
