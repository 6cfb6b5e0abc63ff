/*
 * Holds typed references to the five child views of an inflated list_ledger_style layout. inflate
 * builds the layout, optionally attaches it to a parent and passes it to bind; callers that
 * already have the view call bind directly. bind returns an instance only when every required
 * child is found, and throws otherwise.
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

public final class ListLedgerStyleBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView doneImageView;

  @NonNull
  public final ConstraintLayout doneView;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  private ListLedgerStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView doneImageView, @NonNull ConstraintLayout doneView,
      @NonNull ImageView ledgerBgImageView, @NonNull ImageView ledgerFgImageView,
      @NonNull ConstraintLayout ledgerView) {
    this.rootView = rootView;
    this.doneImageView = doneImageView;
    this.doneView = doneView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerView = ledgerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLedgerStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only shapes layout parameters, and
    // addView below attaches when asked. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.list_ledger_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerStyleBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // A missed lookup breaks to the throw after this block with id set to that lookup. For
    // example, if ledgerFgImageView is missing, id is R.id.ledgerFgImageView, and ledgerView is
    // never checked.
    missingId: {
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

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ListLedgerStyleBinding((ConstraintLayout) rootView, doneImageView, doneView,
          ledgerBgImageView, ledgerFgImageView, ledgerView);
    }
    // The resource name of the first missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
