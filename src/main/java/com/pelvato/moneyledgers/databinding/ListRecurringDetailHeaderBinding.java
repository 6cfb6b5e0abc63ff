/*
 * Wraps a view inflated from the list_recurring_detail_header layout and exposes its labels, icons
 * and nested containers as typed final fields, so callers never look views up themselves. Callers
 * get an instance through inflate, which inflates the layout and hands the root to bind, or call
 * bind directly on a root they already hold; the private constructor leaves these static methods
 * as the only way in. bind resolves every required child in a fixed order and either returns a
 * fully populated binding or throws, so no field is ever null once an instance exists. The binding
 * keeps no other state, and getRoot returns the same container it was built from.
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
 * Implements ViewBinding so code written against that interface can reach the header's root
 * through getRoot; every field is assigned once in the constructor and never changes afterwards.
 */
public final class ListRecurringDetailHeaderBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that class before constructing.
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
  public final ImageView categoryImageView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ConstraintLayout categoryView;

  @NonNull
  public final ImageView dateImageView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ConstraintLayout dateView;

  @NonNull
  public final ImageView fgImageView;

  /**
   * The from-ledger and to-ledger groups each have a background image, a foreground image and a
   * label inside their own container; bind requires every one of these IDs, so removing either
   * group from the layout makes bind throw.
   */
  @NonNull
  public final ImageView fromLedgerBgImageView;

  @NonNull
  public final ImageView fromLedgerFgImageView;

  @NonNull
  public final TextView fromLedgerLabel;

  @NonNull
  public final ConstraintLayout fromLedgerView;

  /**
   * Typed as ConstraintLayout rather than ImageView: bind casts the view found under
   * R.id.imageView to ConstraintLayout, so the layout must declare that class or a subclass there
   * for the cast to succeed.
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
  public final ImageView repeatImageView;

  @NonNull
  public final TextView repeatLabel;

  @NonNull
  public final ConstraintLayout repeatView;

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
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   * Many parameters share a type, so a reordered argument in bind would still compile but wire the
   * wrong view to a field; keep the call in bind matching this order exactly.
   */
  private ListRecurringDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView bgImageView, @NonNull ImageView bgImageView2,
      @NonNull ImageView categoryImageView, @NonNull TextView categoryLabel,
      @NonNull ConstraintLayout categoryView, @NonNull ImageView dateImageView,
      @NonNull TextView dateLabel, @NonNull ConstraintLayout dateView,
      @NonNull ImageView fgImageView, @NonNull ImageView fromLedgerBgImageView,
      @NonNull ImageView fromLedgerFgImageView, @NonNull TextView fromLedgerLabel,
      @NonNull ConstraintLayout fromLedgerView, @NonNull ConstraintLayout imageView,
      @NonNull ConstraintLayout ledgerView, @NonNull TextView nameLabel,
      @NonNull ImageView noteImageView, @NonNull TextView noteLabel,
      @NonNull ConstraintLayout noteView, @NonNull ImageView repeatImageView,
      @NonNull TextView repeatLabel, @NonNull ConstraintLayout repeatView,
      @NonNull ImageView toLedgerBgImageView, @NonNull ImageView toLedgerFgImageView,
      @NonNull TextView toLedgerLabel, @NonNull ConstraintLayout toLedgerView,
      @NonNull ImageView transferImageView) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.bgImageView2 = bgImageView2;
    this.categoryImageView = categoryImageView;
    this.categoryLabel = categoryLabel;
    this.categoryView = categoryView;
    this.dateImageView = dateImageView;
    this.dateLabel = dateLabel;
    this.dateView = dateView;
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
    this.repeatImageView = repeatImageView;
    this.repeatLabel = repeatLabel;
    this.repeatView = repeatView;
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
   * Inflates with no parent, so the inflater has no parent from which to build layout params for
   * the root, and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ListRecurringDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecurringDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build matching layout params, and the inflater then returns the layout's
    // own root rather than parent, which is the view bind must receive; the explicit addView below
    // does the attaching instead.
    View root = inflater.inflate(R.layout.list_recurring_detail_header, parent, false);
    // parent is marked nullable, yet when attachToParent is true it must be non-null or the
    // addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, for example one reused by a list adapter.
   * Children are looked up in field order and the first one missing stops the search, so with both
   * noteLabel and toLedgerLabel absent only noteLabel is reported. A child of the wrong class
   * fails at its cast with ClassCastException instead, and a root that is not a ConstraintLayout
   * fails only at the final cast, after all lookups pass.
   */
  @NonNull
  public static ListRecurringDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this labeled block rather than returning, so every failure
    // falls through to the single error path after it, with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bgImageView2;
      ImageView bgImageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImageView2 == null) {
        break missingId;
      }

      id = R.id.categoryImageView;
      ImageView categoryImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.categoryView;
      ConstraintLayout categoryView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.dateImageView;
      ImageView dateImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dateImageView == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateView;
      ConstraintLayout dateView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
        break missingId;
      }

      id = R.id.fromLedgerBgImageView;
      ImageView fromLedgerBgImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fromLedgerBgImageView == null) {
        break missingId;
      }

      id = R.id.fromLedgerFgImageView;
      ImageView fromLedgerFgImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fromLedgerFgImageView == null) {
        break missingId;
      }

      id = R.id.fromLedgerLabel;
      TextView fromLedgerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromLedgerLabel == null) {
        break missingId;
      }

      id = R.id.fromLedgerView;
      ConstraintLayout fromLedgerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromLedgerView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ConstraintLayout imageView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.noteImageView;
      ImageView noteImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteImageView == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.noteView;
      ConstraintLayout noteView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.repeatImageView;
      ImageView repeatImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (repeatImageView == null) {
        break missingId;
      }

      id = R.id.repeatLabel;
      TextView repeatLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatLabel == null) {
        break missingId;
      }

      id = R.id.repeatView;
      ConstraintLayout repeatView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (repeatView == null) {
        break missingId;
      }

      id = R.id.toLedgerBgImageView;
      ImageView toLedgerBgImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toLedgerBgImageView == null) {
        break missingId;
      }

      id = R.id.toLedgerFgImageView;
      ImageView toLedgerFgImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toLedgerFgImageView == null) {
        break missingId;
      }

      id = R.id.toLedgerLabel;
      TextView toLedgerLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toLedgerLabel == null) {
        break missingId;
      }

      id = R.id.toLedgerView;
      ConstraintLayout toLedgerView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (toLedgerView == null) {
        break missingId;
      }

      id = R.id.transferImageView;
      ImageView transferImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (transferImageView == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null, which is what lets every field carry a
      // non-null guarantee.
      return new ListRecurringDetailHeaderBinding((ConstraintLayout) rootView, amountLabel,
          bgImageView, bgImageView2, categoryImageView, categoryLabel, categoryView,
          dateImageView, dateLabel, dateView, fgImageView, fromLedgerBgImageView,
          fromLedgerFgImageView, fromLedgerLabel, fromLedgerView, imageView, ledgerView,
          nameLabel, noteImageView, noteLabel, noteView, repeatImageView, repeatLabel,
          repeatView, toLedgerBgImageView, toLedgerFgImageView, toLedgerLabel, toLedgerView,
          transferImageView);
    }
    // getResourceName turns the numeric ID into its full resource name in package:type/entry form.
    // For example, if dateLabel is absent, id was set to R.id.dateLabel just before the failed
    // lookup, so the message ends with that view's resource name and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
