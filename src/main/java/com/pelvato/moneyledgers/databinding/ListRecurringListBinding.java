/*
 * Holds typed references to the views of the list_recurring_list layout, so callers can reach them
 * without repeated lookups. Both static inflate methods build the view tree and pass its root to
 * bind. bind finds each required child by ID and throws a NullPointerException naming the first
 * one it cannot find. Otherwise it builds the holder through the private constructor. getRoot
 * returns the top ConstraintLayout, and every other field points to a view inside that tree.
 * Because the constructor is private and bind calls it only after every child lookup passes, no
 * binding exists with a null child field.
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
 * Every field is final and set once in the constructor, so a binding keeps the tree it was bound
 * to. Binding a different tree needs a new instance from bind.
 */
public final class ListRecurringListBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout. It is reached
   * through getRoot rather than a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final ImageView bgImageView2;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final ImageView fromLedgerBgImageView;

  @NonNull
  public final ImageView fromLedgerFgImageView;

  @NonNull
  public final TextView fromLedgerLabel;

  @NonNull
  public final ConstraintLayout fromLedgerView;

  /**
   * Despite its name, this field is a ConstraintLayout, not an ImageView. The lookup in bind uses
   * that type.
   */
  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView noteImageView;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final ConstraintLayout noteView;

  @NonNull
  public final ImageView scheduleImageView;

  @NonNull
  public final TextView scheduleLabel;

  @NonNull
  public final ConstraintLayout scheduleView;

  @NonNull
  public final ImageView toLedgerBgImageView;

  @NonNull
  public final ImageView toLedgerFgImageView;

  @NonNull
  public final TextView toLedgerLabel;

  @NonNull
  public final ConstraintLayout toLedgerView;

  @NonNull
  public final ImageView transferImageView;

  /**
   * The constructor is private, so bind is its only caller and each child argument has already
   * passed its null check. The argument order must match the call in bind. Several neighbouring
   * parameters share a type, such as bgImageView and bgImageView2, so swapping two of them would
   * still compile.
   */
  private ListRecurringListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView bgImageView, @NonNull ImageView bgImageView2,
      @NonNull ImageView fgImageView, @NonNull ImageView fromLedgerBgImageView,
      @NonNull ImageView fromLedgerFgImageView, @NonNull TextView fromLedgerLabel,
      @NonNull ConstraintLayout fromLedgerView, @NonNull ConstraintLayout imageView,
      @NonNull ConstraintLayout ledgerView, @NonNull TextView nameLabel,
      @NonNull ImageView noteImageView, @NonNull TextView noteLabel,
      @NonNull ConstraintLayout noteView, @NonNull ImageView scheduleImageView,
      @NonNull TextView scheduleLabel, @NonNull ConstraintLayout scheduleView,
      @NonNull ImageView toLedgerBgImageView, @NonNull ImageView toLedgerFgImageView,
      @NonNull TextView toLedgerLabel, @NonNull ConstraintLayout toLedgerView,
      @NonNull ImageView transferImageView) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.bgImageView2 = bgImageView2;
    this.fgImageView = fgImageView;
    this.fromLedgerBgImageView = fromLedgerBgImageView;
    this.fromLedgerFgImageView = fromLedgerFgImageView;
    this.fromLedgerLabel = fromLedgerLabel;
    this.fromLedgerView = fromLedgerView;
    this.imageView = imageView;
    this.ledgerView = ledgerView;
    this.nameLabel = nameLabel;
    this.noteImageView = noteImageView;
    this.noteLabel = noteLabel;
    this.noteView = noteView;
    this.scheduleImageView = scheduleImageView;
    this.scheduleLabel = scheduleLabel;
    this.scheduleView = scheduleView;
    this.toLedgerBgImageView = toLedgerBgImageView;
    this.toLedgerFgImageView = toLedgerFgImageView;
    this.toLedgerLabel = toLedgerLabel;
    this.toLedgerView = toLedgerView;
    this.transferImageView = transferImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent. The layout's own layout_ attributes on the root
   * therefore get no container to build LayoutParams from, and nothing is attached.
   */
  @NonNull
  public static ListRecurringListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecurringListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root itself, while a non-null parent still supplies
    // LayoutParams. Passing true would return parent instead, which is not the tree bind expects.
    View root = inflater.inflate(R.layout.list_recurring_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRecurringListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and jumping
    // to the error path. At that point id still holds the ID that failed. For example, if
    // bgImageView2 is absent, id equals R.id.bgImageView2 when the break runs.
    missingId: {
      id = R.id.amountLabel;
      // findChildViewById is generic, so the type check happens at this assignment. If a view with
      // this ID exists but is of another class, a ClassCastException is thrown instead of null
      // being returned.
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bgImageView2;
      ImageView bgImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView2 == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
        break missingId;
      }

      id = R.id.fromLedgerBgImageView;
      ImageView fromLedgerBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromLedgerBgImageView == null) {
        break missingId;
      }

      id = R.id.fromLedgerFgImageView;
      ImageView fromLedgerFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromLedgerFgImageView == null) {
        break missingId;
      }

      id = R.id.fromLedgerLabel;
      TextView fromLedgerLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLedgerLabel == null) {
        break missingId;
      }

      id = R.id.fromLedgerView;
      ConstraintLayout fromLedgerView = ViewBindings.findChildViewById(rootView, id);
      if (fromLedgerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ConstraintLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.noteImageView;
      ImageView noteImageView = ViewBindings.findChildViewById(rootView, id);
      if (noteImageView == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.noteView;
      ConstraintLayout noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.scheduleImageView;
      ImageView scheduleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleImageView == null) {
        break missingId;
      }

      id = R.id.scheduleLabel;
      TextView scheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLabel == null) {
        break missingId;
      }

      id = R.id.scheduleView;
      ConstraintLayout scheduleView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleView == null) {
        break missingId;
      }

      id = R.id.toLedgerBgImageView;
      ImageView toLedgerBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toLedgerBgImageView == null) {
        break missingId;
      }

      id = R.id.toLedgerFgImageView;
      ImageView toLedgerFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toLedgerFgImageView == null) {
        break missingId;
      }

      id = R.id.toLedgerLabel;
      TextView toLedgerLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLedgerLabel == null) {
        break missingId;
      }

      id = R.id.toLedgerView;
      ConstraintLayout toLedgerView = ViewBindings.findChildViewById(rootView, id);
      if (toLedgerView == null) {
        break missingId;
      }

      id = R.id.transferImageView;
      ImageView transferImageView = ViewBindings.findChildViewById(rootView, id);
      if (transferImageView == null) {
        break missingId;
      }

      // This line is reached only after all 22 lookups returned non-null. The cast throws
      // ClassCastException if the bound tree's top view is not a ConstraintLayout.
      return new ListRecurringListBinding((ConstraintLayout) rootView, amountLabel, bgImageView,
          bgImageView2, fgImageView, fromLedgerBgImageView, fromLedgerFgImageView, fromLedgerLabel,
          fromLedgerView, imageView, ledgerView, nameLabel, noteImageView, noteLabel, noteView,
          scheduleImageView, scheduleLabel, scheduleView, toLedgerBgImageView, toLedgerFgImageView,
          toLedgerLabel, toLedgerView, transferImageView);
    }
    // getResourceName turns the integer ID into its package:type/entry name. Only the first absent
    // view in lookup order is reported. For example, if noteLabel and transferImageView are both
    // absent, the message ends in id/noteLabel, because noteLabel is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that want to handle a
    // mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
