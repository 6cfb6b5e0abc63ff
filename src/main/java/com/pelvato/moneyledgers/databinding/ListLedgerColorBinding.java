/*
 * Wraps the list_ledger_color row layout so callers reach its color view and done image as typed
 * fields instead of repeated ID lookups. Both inflate overloads inflate the layout and pass the
 * root to bind. bind finds each child by ID and either builds the binding or throws, naming the
 * first ID it could not find.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * Binding for R.layout.list_ledger_color.
 * Every field is looked up once in bind and is never null.
 */
public final class ListLedgerColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView doneImageView;

  private ListLedgerColorBinding(@NonNull ConstraintLayout rootView, @NonNull View colorView,
      @NonNull ImageView doneImageView) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.doneImageView = doneImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLedgerColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens below,
    // so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_ledger_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerColorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break id holds the first missing ID. For
    // example, if colorView is found but doneImageView is absent, the message ends with the
    // resource name of doneImageView.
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

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ListLedgerColorBinding((ConstraintLayout) rootView, colorView, doneImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
