/*
 * Gives typed access to the list_statistic_item layout: three TextViews, two ImageViews and a
 * ConstraintLayout found under a ConstraintLayout root. The inflate overloads build the view tree
 * and delegate to bind, which resolves the six children in a fixed order. bind constructs the
 * holder only when all are found, so no public field is ever null on a returned instance.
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

public final class ListStatisticItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final ImageView fgImageView;

  /**
   * Typed as ConstraintLayout; bind casts the view found under R.id.imageView to that class.
   */
  @NonNull
  public final ConstraintLayout imageView;

  /**
   * Private, so holders are created only by bind after every lookup has succeeded.
   */
  private ListStatisticItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView bgImageView,
      @NonNull TextView categoryLabel, @NonNull TextView detailLabel,
      @NonNull ImageView fgImageView, @NonNull ConstraintLayout imageView) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.categoryLabel = categoryLabel;
    this.detailLabel = detailLabel;
    this.fgImageView = fgImageView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatisticItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStatisticItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here stops the inflater from attaching. parent, if present, only shapes the root's
    // layout parameters, and addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.list_statistic_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatisticItemBinding bind(@NonNull View rootView) {
    int id;
    // Fails fast on the first absent child. For example, if bgImageView is missing, id still holds
    // its ID at the break and the message reads "Missing required view with ID:
    // com.pelvato.moneyledgers:id/bgImageView".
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

      id = R.id.imageView;
      ConstraintLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, else ClassCastException.
      return new ListStatisticItemBinding((ConstraintLayout) rootView, amountLabel, bgImageView,
          categoryLabel, detailLabel, fgImageView, imageView);
    }
    // Only reached after a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
