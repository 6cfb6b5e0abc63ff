/*
 * Wraps the list_report_spending_item layout. The binding holds twelve child views under a
 * ConstraintLayout root: four TextViews, five ImageViews and three ConstraintLayouts. inflate
 * creates the tree and calls bind. bind resolves every child from the root in alphabetical id
 * order and either builds the binding or throws on the first one it cannot find. Callers use the
 * public final fields to fill in the views, and getRoot gives the view to place on screen.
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

public final class ListReportSpendingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final ImageView fgImageView;

  /**
   * iconView, imageView and labelView are ConstraintLayouts. bind resolves each field from
   * rootView itself, not through one of these containers.
   */
  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final ImageView imageIconView;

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

  /**
   * bind passes the twelve views positionally. Several parameters share a type, so swapping two of
   * them, such as noteLabel and titleLabel, would compile but bind the wrong views.
   */
  private ListReportSpendingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView bgImageView,
      @NonNull TextView detailLabel, @NonNull ImageView fgImageView,
      @NonNull ConstraintLayout iconView, @NonNull ImageView imageIconView,
      @NonNull ConstraintLayout imageView, @NonNull ConstraintLayout labelView,
      @NonNull ImageView locationIconView, @NonNull ImageView noteIconView,
      @NonNull TextView noteLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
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
  public static ListReportSpendingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Called with no parent, the root gets no LayoutParams created for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportSpendingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent helps the inflater create LayoutParams, but the view is added only in the next step.
    // That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_report_spending_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportSpendingItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Twelve lookups run in sequence. If detailLabel and noteLabel are both absent, the break
    // occurs at detailLabel with id = R.id.detailLabel and the later lookups do not run.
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
      // The generic result is cast to ConstraintLayout at this assignment. A view with this id of
      // another type throws ClassCastException rather than counting as missing.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // twelve lookups succeeded.
      return new ListReportSpendingItemBinding((ConstraintLayout) rootView, amountLabel, bgImageView,
          detailLabel, fgImageView, iconView, imageIconView, imageView, labelView, locationIconView,
          noteIconView, noteLabel, titleLabel);
    }
    // The message carries the full resource name, for example
    // com.pelvato.moneyledgers:id/noteIconView, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
