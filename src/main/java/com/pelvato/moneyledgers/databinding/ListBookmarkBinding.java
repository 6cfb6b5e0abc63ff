/*
 * Binds the bookmark list layout, whose ConstraintLayout root holds thirteen required children.
 * These are four TextViews (amount, detail, note, title), six ImageViews (bgImageView,
 * bgImageView2, fgImageView and three icon views) and three nested ConstraintLayouts (iconView,
 * imageView, labelView). inflate builds the tree and hands it to bind, which checks the thirteen
 * IDs in a fixed order and then builds the binding through the private constructor, so every field
 * is final and non-null. The binding holds no other state, and callers read its fields to fill the
 * row.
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

public final class ListBookmarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  /**
   * A second, separate ImageView with its own ID; both background fields must exist for bind to
   * succeed.
   */
  @NonNull
  public final ImageView bgImageView2;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final ImageView imageIconView;

  /**
   * Typed as ConstraintLayout despite its name. bind returns it through a generic lookup, so the
   * layout must declare a ConstraintLayout, or a subclass, at this ID.
   */
  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final ConstraintLayout labelView;

  @NonNull
  public final ImageView locationIconView;

  @NonNull
  public final ImageView noteIconView;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView titleLabel;

  private ListBookmarkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountLabel,
      @NonNull ImageView bgImageView, @NonNull ImageView bgImageView2,
      @NonNull TextView detailLabel, @NonNull ImageView fgImageView,
      @NonNull ConstraintLayout iconView, @NonNull ImageView imageIconView,
      @NonNull ConstraintLayout imageView, @NonNull ConstraintLayout labelView,
      @NonNull ImageView locationIconView, @NonNull ImageView noteIconView,
      @NonNull TextView noteLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.bgImageView2 = bgImageView2;
    this.detailLabel = detailLabel;
    this.fgImageView = fgImageView;
    this.iconView = iconView;
    this.imageIconView = imageIconView;
    this.imageView = imageView;
    this.labelView = labelView;
    this.locationIconView = locationIconView;
    this.noteIconView = noteIconView;
    this.noteLabel = noteLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled by the addView step below rather than by the inflater, so a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.list_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBookmarkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // All thirteen checks run in this order, and a break leaves id at the failing one. With both
    // noteLabel and titleLabel absent, the message names only noteLabel, so fixing one missing
    // view can reveal the next.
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

      id = R.id.bgImageView2;
      ImageView bgImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView2 == null) {
        break missingId;
      }

      id = R.id.detailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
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

      id = R.id.labelView;
      ConstraintLayout labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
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

      // The constructor takes its arguments in the same order as the lookups above. Several share
      // a type (six ImageViews, four TextViews), so swapping two would compile but bind the wrong
      // views.
      return new ListBookmarkBinding((ConstraintLayout) rootView, amountLabel, bgImageView,
          bgImageView2, detailLabel, fgImageView, iconView, imageIconView, imageView, labelView,
          locationIconView, noteIconView, noteLabel, titleLabel);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
