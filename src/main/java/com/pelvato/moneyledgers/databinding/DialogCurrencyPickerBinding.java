/*
 * Gives typed access to the eleven named children of the dialog_currency_picker layout: four
 * ConstraintLayout containers, three TextView labels, a search EditText and ImageView, a separator
 * View and a RecyclerView. inflate creates the layout and forwards the root to bind, and bind can
 * also wrap a tree inflated elsewhere from the same layout. bind checks each child in a fixed
 * order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class DialogCurrencyPickerBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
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

  /**
   * The field type fixes only the RecyclerView base class, so the layout may use any subclass for
   * this id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as EditText, so bind's assignment throws ClassCastException if the layout puts another
   * view class under this id.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final ConstraintLayout searchView;

  /**
   * Typed only as View, so any view class satisfies this lookup.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleLabel;

  private DialogCurrencyPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarView, @NonNull TextView cancelLabel,
      @NonNull ConstraintLayout cancelView, @NonNull TextView doneLabel,
      @NonNull ConstraintLayout doneView, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEditText, @NonNull ImageView searchImageView,
      @NonNull ConstraintLayout searchView, @NonNull View separatorView,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.cancelLabel = cancelLabel;
    this.cancelView = cancelView;
    this.doneLabel = doneLabel;
    this.doneView = doneView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.searchView = searchView;
    this.separatorView = separatorView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurrencyPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurrencyPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_currency_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurrencyPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.searchView;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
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

      // Reached only when all eleven lookups returned views; the root cast throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new DialogCurrencyPickerBinding((ConstraintLayout) rootView, appBarView, cancelLabel,
          cancelView, doneLabel, doneView, recyclerView, searchEditText, searchImageView, searchView,
          separatorView, titleLabel);
    }
    // Only a break leads here, with id still set to the failed lookup, so when several views are
    // absent the one earliest in the order above is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
