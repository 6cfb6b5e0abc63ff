/*
 * Holds typed references to the pending-transaction screen's toolbar, list and empty-state views,
 * built either by inflate from R.layout.activity_pending_transaction or by bind on an existing
 * tree. bind checks the five IDs in order and constructs the object only when all are found, so
 * callers can use recyclerView and the empty-state views without null checks.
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

public final class ActivityPendingTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTitleLabel;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Stores references only; all checking is done in bind before this runs.
   */
  private ActivityPendingTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyTitleLabel,
      @NonNull ConstraintLayout emptyView, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyTitleLabel = emptyTitleLabel;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the layout's own root is returned. parent must be non-null when
   * attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPendingTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pending_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingTransactionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ID here is toolBar with a capital B, so a layout that declares the toolbar under a
      // different ID fails at this step.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityPendingTransactionBinding((ConstraintLayout) rootView, emptyImageView,
          emptyTitleLabel, emptyView, recyclerView, toolBar);
    }
    // Reports only the first absent view: if both recyclerView and toolBar are missing, the
    // message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
