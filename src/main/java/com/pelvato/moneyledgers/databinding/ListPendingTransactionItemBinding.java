/*
 * Holds typed references to the eight child views of an inflated list_pending_transaction_item
 * layout. inflate builds the layout, optionally attaches it and passes it to bind; views created
 * elsewhere can go to bind directly. bind checks every child by id in a fixed order and returns an
 * instance only when all eight are present; otherwise it throws, naming the first one missing.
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

public final class ListPendingTransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView bookLabel;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView fgImageView;

  /**
   * Typed as ConstraintLayout, not ImageView, and bind looks it up as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private, so instances exist only after bind has found all eight views.
   */
  private ListPendingTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView bgImageView, @NonNull TextView bookLabel,
      @NonNull ConstraintLayout contentView, @NonNull ImageView fgImageView,
      @NonNull ConstraintLayout imageView, @NonNull TextView noteLabel,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.bookLabel = bookLabel;
    this.contentView = contentView;
    this.fgImageView = fgImageView;
    this.imageView = imageView;
    this.noteLabel = noteLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPendingTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it has no container from which to take layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPendingTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the parent, when given, only informs layout
    // parameters, and addView below attaches it on request.
    View root = inflater.inflate(R.layout.list_pending_transaction_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPendingTransactionItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Every miss breaks to the throw below with id set to the failed lookup. If bookLabel and
    // noteLabel are both missing, id is R.id.bookLabel, because lookups stop at the first miss.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bookLabel;
      TextView bookLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookLabel == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Looked up as a ConstraintLayout to match the field's type.
      ConstraintLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type.
      return new ListPendingTransactionItemBinding((ConstraintLayout) rootView, amountLabel,
          bgImageView, bookLabel, contentView, fgImageView, imageView, noteLabel, titleLabel);
    }
    // The failing id becomes its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
