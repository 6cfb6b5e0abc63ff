/*
 * Binds the dialog_ledger_picker layout to an object whose fields hold its root ConstraintLayout
 * and eight views found under it by id. inflate builds the view tree and passes it to bind, and
 * bind checks every lookup before calling the private constructor, so no field is ever null. When
 * any required view is absent, bind throws with the missing view's resource name.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class DialogLedgerPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBarView;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final ConstraintLayout cancelView;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final ConstraintLayout doneView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private; bind is its only caller, and it passes views it has already found.
   */
  private DialogLedgerPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarView, @NonNull TextView cancelLabel,
      @NonNull ConstraintLayout cancelView, @NonNull TextView doneLabel,
      @NonNull ConstraintLayout doneView, @NonNull RecyclerView recyclerView,
      @NonNull View separatorView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.cancelLabel = cancelLabel;
    this.cancelView = cancelView;
    this.doneLabel = doneLabel;
    this.doneView = doneView;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLedgerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no container LayoutParams and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLedgerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so inflate returns the layout root that bind needs rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_ledger_picker, parent, false);
    // Attaches by hand after inflating; parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLedgerPickerBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path can name the view that was missing.
    int id;
    // The first failed lookup breaks out of this block past the return. Lookups run in
    // alphabetical id order and stop at the first failure, so with both cancelLabel and titleLabel
    // absent, only cancelLabel is reported.
    missingId: {
      id = R.id.appBarView;
      ConstraintLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.cancelLabel;
      TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = R.id.cancelView;
      ConstraintLayout cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.doneLabel;
      TextView doneLabel = ViewBindings.findChildViewById(rootView, id);
      if (doneLabel == null) {
        break missingId;
      }

      id = R.id.doneView;
      ConstraintLayout doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Cast to RecyclerView at this assignment; a view of another class under this id ends
      // binding with ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogLedgerPickerBinding((ConstraintLayout) rootView, appBarView, cancelLabel,
          cancelView, doneLabel, doneView, recyclerView, separatorView, titleLabel);
    }
    // Turns the id back into a readable qualified name, for example
    // com.pelvato.moneyledgers:id/appBarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
