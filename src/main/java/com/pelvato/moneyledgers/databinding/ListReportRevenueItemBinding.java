/*
 * Wraps the list_report_revenue_item layout. The binding holds the ConstraintLayout root, three
 * TextViews, two ImageViews, a ConstraintLayout with id imageView and a ProgressBar, and exposes
 * them as final fields for callers to fill in. inflate builds the tree and hands it to bind. bind
 * resolves all seven children from the root before it constructs the object.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListReportRevenueItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ImageView fgImageView;

  /**
   * Typed as ConstraintLayout even though it is named imageView. bind casts the view found under
   * R.id.imageView to that type.
   */
  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final TextView percentLabel;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind supplies the arguments positionally. Several share a type, so swapping two TextViews or
   * ImageViews would still compile but wire the wrong views.
   */
  private ListReportRevenueItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView bgImageView,
      @NonNull TextView categoryLabel, @NonNull ImageView fgImageView,
      @NonNull ConstraintLayout imageView, @NonNull TextView percentLabel,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.categoryLabel = categoryLabel;
    this.fgImageView = fgImageView;
    this.imageView = imageView;
    this.percentLabel = percentLabel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportRevenueItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams created for a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportRevenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException. If it is false, parent only guides LayoutParams creation.
    View root = inflater.inflate(R.layout.list_report_revenue_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportRevenueItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The seven lookups run in a fixed order, and the first null decides the report. If both
    // categoryLabel and percentLabel are absent, the break happens with id = R.id.categoryLabel,
    // so only that name appears in the message.
    missingId: {
      id = R.id.amountLabel;
      // findChildViewById is generic, so a view with this id that is not a TextView fails with
      // ClassCastException at this assignment rather than being treated as missing.
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ConstraintLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.percentLabel;
      TextView percentLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ListReportRevenueItemBinding((ConstraintLayout) rootView, amountLabel, bgImageView,
          categoryLabel, fgImageView, imageView, percentLabel, progressBar);
    }
    // getResourceName yields the full package:type/entry form, for example
    // com.pelvato.moneyledgers:id/amountLabel, which the thrown message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
