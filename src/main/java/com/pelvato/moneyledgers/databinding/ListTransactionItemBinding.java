/*
 * Binds the list_transaction_item layout and exposes its ConstraintLayout root plus fourteen
 * required children as public final fields. Those children are four TextViews, six ImageViews and
 * four nested ConstraintLayouts. Both inflate overloads create the tree and pass it to bind. bind
 * can also attach to a tree inflated by other code. bind finds every child by ID in a fixed order
 * and constructs the binding only when all fourteen exist, so no field can be null on a live
 * instance. The first missing ID ends the lookups, and bind throws a NullPointerException carrying
 * that ID's resource name.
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

public final class ListTransactionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView bookLabel;

  @NonNull
  public final ImageView bookmarkIconView;

  /**
   * contentView, iconView, imageView and titleView are ConstraintLayout containers. The layout
   * elements with these IDs must be of that class or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final ImageView imageIconView;

  /**
   * Typed ConstraintLayout despite its name. The ImageView fields are bgImageView, fgImageView and
   * the four icon views.
   */
  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final ImageView locationIconView;

  @NonNull
  public final ImageView noteIconView;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ConstraintLayout titleView;

  private ListTransactionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView bgImageView, @NonNull TextView bookLabel,
      @NonNull ImageView bookmarkIconView, @NonNull ConstraintLayout contentView,
      @NonNull ImageView fgImageView, @NonNull ConstraintLayout iconView,
      @NonNull ImageView imageIconView, @NonNull ConstraintLayout imageView,
      @NonNull ImageView locationIconView, @NonNull ImageView noteIconView,
      @NonNull TextView noteLabel, @NonNull TextView titleLabel,
      @NonNull ConstraintLayout titleView) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.bookLabel = bookLabel;
    this.bookmarkIconView = bookmarkIconView;
    this.contentView = contentView;
    this.fgImageView = fgImageView;
    this.iconView = iconView;
    this.imageIconView = imageIconView;
    this.imageView = imageView;
    this.locationIconView = locationIconView;
    this.noteIconView = noteIconView;
    this.noteLabel = noteLabel;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached with no container to resolve its layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the item root, which bind requires. The parent, if
    // present, still supplies layout parameters. addView below attaches the root only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTransactionItemBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in field order, amountLabel through titleView, and each sets id first.
    // For example, if bookLabel is missing, id is R.id.bookLabel at the break. The remaining
    // eleven views are then never looked up, and only bookLabel is reported.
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

      id = R.id.bookmarkIconView;
      ImageView bookmarkIconView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIconView == null) {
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

      id = R.id.iconView;
      ConstraintLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageIconView;
      ImageView imageIconView = ViewBindings.findChildViewById(rootView, id);
      if (imageIconView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ConstraintLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.locationIconView;
      ImageView locationIconView = ViewBindings.findChildViewById(rootView, id);
      if (locationIconView == null) {
        break missingId;
      }

      id = R.id.noteIconView;
      ImageView noteIconView = ViewBindings.findChildViewById(rootView, id);
      if (noteIconView == null) {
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

      id = R.id.titleView;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ListTransactionItemBinding((ConstraintLayout) rootView, amountLabel, bgImageView,
          bookLabel, bookmarkIconView, contentView, fgImageView, iconView, imageIconView, imageView,
          locationIconView, noteIconView, noteLabel, titleLabel, titleView);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:type/entry,
    // and this name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
