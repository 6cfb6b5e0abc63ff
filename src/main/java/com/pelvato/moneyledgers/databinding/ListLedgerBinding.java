/*
 * Binds the list_ledger layout, exposing its root and eight views: five ImageViews, two TextViews
 * and one plain View named colorView. The inflate overloads inflate the layout, optionally add it
 * to a parent and pass it to bind. bind looks up the eight ids in alphabetical order and builds
 * the binding only when all are found. The first missing one ends the search with an exception
 * naming it.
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
 * Binding for R.layout.list_ledger.
 * Every field is looked up once in bind and is never null.
 */
public final class ListLedgerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView archiveIconView;

  @NonNull
  public final ImageView bgImageView;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView orderImageView;

  /**
   * Private; bind calls it only after all eight lookups succeed.
   */
  private ListLedgerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView archiveIconView,
      @NonNull ImageView bgImageView, @NonNull View colorView, @NonNull TextView detailLabel,
      @NonNull ImageView fgImageView, @NonNull ImageView moreView, @NonNull TextView nameLabel,
      @NonNull ImageView orderImageView) {
    this.rootView = rootView;
    this.archiveIconView = archiveIconView;
    this.bgImageView = bgImageView;
    this.colorView = colorView;
    this.detailLabel = detailLabel;
    this.fgImageView = fgImageView;
    this.moreView = moreView;
    this.nameLabel = nameLabel;
    this.orderImageView = orderImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's root, not the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.list_ledger, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLedgerBinding bind(@NonNull View rootView) {
    int id;
    // The block runs eight lookups; each failure breaks out, skipping the constructor call at its
    // end.
    missingId: {
      id = R.id.archiveIconView;
      ImageView archiveIconView = ViewBindings.findChildViewById(rootView, id);
      if (archiveIconView == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.colorView;
      // Any view with this id passes, since the required type is View.
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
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

      id = R.id.moreView;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.orderImageView;
      ImageView orderImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderImageView == null) {
        // Last check: if only orderImageView is absent, seven lookups succeed and the method still
        // throws.
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ListLedgerBinding((ConstraintLayout) rootView, archiveIconView, bgImageView,
          colorView, detailLabel, fgImageView, moreView, nameLabel, orderImageView);
    }
    // After a break, id names the failing view and is resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
