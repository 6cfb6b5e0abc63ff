/*
 * Exposes the icon, label and addView of the list_ledger_picker_list_create layout as final
 * fields. addView is typed as plain View, so the layout may use any view class for it. inflate
 * creates the tree, and bind checks the three IDs in turn, throwing at the first missing one,
 * before wrapping them with the ConstraintLayout root.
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

public final class ListLedgerPickerListCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final TextView addLabel;

  @NonNull
  public final View addView;

  private ListLedgerPickerListCreateBinding(@NonNull ConstraintLayout rootView,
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
  public static ListLedgerPickerListCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerPickerListCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.list_ledger_picker_list_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerPickerListCreateBinding bind(@NonNull View rootView) {
    // The first required view that is missing breaks out and is reported by its ID.
    int id;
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
      // Only null is rejected here. Because the variable is a View, any class of view with this ID
      // is accepted.
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      return new ListLedgerPickerListCreateBinding((ConstraintLayout) rootView, addImageView,
          addLabel, addView);
    }
    // For example, with addLabel absent, id is R.id.addLabel and the message carries its resource
    // name. addView is never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
