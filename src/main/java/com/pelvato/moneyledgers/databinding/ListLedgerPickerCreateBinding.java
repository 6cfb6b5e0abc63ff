/*
 * Gives typed, non-null access to the icon, label and container views of the
 * list_ledger_picker_create layout. Both inflate methods build the view tree and pass it to bind.
 * bind finds each required child, casts the root to ConstraintLayout and stores all of them in
 * final fields. bind also works on a tree that was inflated elsewhere.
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

public final class ListLedgerPickerCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final TextView addLabel;

  @NonNull
  public final ConstraintLayout addView;

  private ListLedgerPickerCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull TextView addLabel,
      @NonNull ConstraintLayout addView) {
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
  public static ListLedgerPickerCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerPickerCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here, and attaching is left to the next
    // step, so the view is added at most once. With attachToParent true, parent must be non-null
    // or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.list_ledger_picker_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerPickerCreateBinding bind(@NonNull View rootView) {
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
      ConstraintLayout addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ListLedgerPickerCreateBinding((ConstraintLayout) rootView, addImageView, addLabel,
          addView);
    }
    // id still holds the lookup that failed. For example, if addImageView is found but addLabel is
    // not, the message names addLabel in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
