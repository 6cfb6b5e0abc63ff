/*
 * Gives callers typed access to a report category row's rank, category, amount and percent labels
 * and its image views, so they need not look each one up again. A caller either inflates the row
 * layout through one of the inflate overloads, which pass the new root to bind, or hands an
 * existing root straight to bind. bind resolves every child once, in a fixed order, and the
 * binding then holds those references for as long as it is kept. getRoot returns the outer
 * ConstraintLayout, which is the view the caller places or returns as the row.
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

public final class ListReportCategoryStatItemBinding implements ViewBinding {
  /**
   * The outer view of the inflated layout, kept private so callers reach it only through getRoot.
   */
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
   * Typed as ConstraintLayout, not ImageView, so ImageView methods are not available on this
   * field.
   */
  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final TextView percentLabel;

  @NonNull
  public final TextView rankLabel;

  @NonNull
  public final ConstraintLayout rankView;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has succeeded; no field is ever null.
   */
  private ListReportCategoryStatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView bgImageView,
      @NonNull TextView categoryLabel, @NonNull ImageView fgImageView,
      @NonNull ConstraintLayout imageView, @NonNull TextView percentLabel,
      @NonNull TextView rankLabel, @NonNull ConstraintLayout rankView) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.categoryLabel = categoryLabel;
    this.fgImageView = fgImageView;
    this.imageView = imageView;
    this.percentLabel = percentLabel;
    this.rankLabel = rankLabel;
    this.rankView = rankView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportCategoryStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportCategoryStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params for that parent
    // while leaving attachment to the next step; attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.list_report_category_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportCategoryStatItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child that was
    // not found.
    int id;
    // Each lookup either succeeds and falls through to the next, or breaks out of this labeled
    // block to the throw below; the order decides which id is reported when several are missing.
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

      id = R.id.rankLabel;
      TextView rankLabel = ViewBindings.findChildViewById(rootView, id);
      if (rankLabel == null) {
        break missingId;
      }

      id = R.id.rankView;
      ConstraintLayout rankView = ViewBindings.findChildViewById(rootView, id);
      if (rankView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here rather than a NullPointerException.
      return new ListReportCategoryStatItemBinding((ConstraintLayout) rootView, amountLabel,
          bgImageView, categoryLabel, fgImageView, imageView, percentLabel, rankLabel, rankView);
    }
    // Example: if amountLabel is found but bgImageView is not, id still holds R.id.bgImageView,
    // and the message ends in that id's resource name in the package:id/bgImageView form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
