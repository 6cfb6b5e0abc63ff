/*
 * Holds typed references to the photo screen's toolbar, list, empty-state and ledger views, built
 * either by inflate from R.layout.activity_photo or by bind on a tree the caller already has. bind
 * looks up the eleven child IDs in declaration order, stops at the first one not found and throws,
 * so any returned object has every field set. The object has no state besides these final
 * references, and getRoot hands back the same root on each call.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView emptyTitleLabel;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ConstraintLayout ledgerContentView;

  @NonNull
  public final ImageView ledgerFgImageView;

  /**
   * Although its name ends in ImageView, this is a ConstraintLayout, and bind assigns the lookup
   * to that type. A layout that declares it as an ImageView therefore fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ledgerImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded; the constructor copies references and
   * does no checking.
   */
  private ActivityPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyLabel,
      @NonNull TextView emptyTitleLabel, @NonNull ConstraintLayout emptyView,
      @NonNull ImageView ledgerBgImageView, @NonNull ConstraintLayout ledgerContentView,
      @NonNull ImageView ledgerFgImageView, @NonNull ConstraintLayout ledgerImageView,
      @NonNull ConstraintLayout ledgerView, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyLabel = emptyLabel;
    this.emptyTitleLabel = emptyTitleLabel;
    this.emptyView = emptyView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerContentView = ledgerContentView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerImageView = ledgerImageView;
    this.ledgerView = ledgerView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout_ attributes are dropped
   * because no parent supplies LayoutParams, and the caller adds getRoot to a container itself.
   */
  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so the returned View is the layout root that bind
   * casts. When attachToParent is true, the view is then added to parent, which must not be null.
   */
  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.emptyTitleLabel;
      TextView emptyTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleLabel == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ledgerBgImageView;
      ImageView ledgerBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerBgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerContentView;
      ConstraintLayout ledgerContentView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerContentView == null) {
        break missingId;
      }

      id = R.id.ledgerFgImageView;
      ImageView ledgerFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerFgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerImageView;
      ConstraintLayout ledgerImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerImageView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ID here is lower-case toolbar, while the pending-transaction and premium bindings use
      // toolBar, so the layouts need different IDs for their toolbars.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityPhotoBinding((ConstraintLayout) rootView, emptyImageView, emptyLabel,
          emptyTitleLabel, emptyView, ledgerBgImageView, ledgerContentView, ledgerFgImageView,
          ledgerImageView, ledgerView, recyclerView, toolbar);
    }
    // For a missing emptyLabel the message reads "Missing required view with ID:
    // com.pelvato.moneyledgers:id/emptyLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
