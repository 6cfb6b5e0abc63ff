/*
 * Binds the six views of the activity_subcategory layout, an empty-state group, a RecyclerView and
 * a Toolbar, to final fields. inflate inflates the layout detached, optionally adds it to a
 * parent, and passes its root to bind, which builds the binding only when all six ids resolve and
 * otherwise throws.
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

public final class ActivitySubcategoryBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The empty-state views are required regardless of visibility: a view set to GONE is still
   * found, but one removed from the layout makes bind throw.
   */
  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView emptyTitleLabel;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyLabel,
      @NonNull TextView emptyTitleLabel, @NonNull ConstraintLayout emptyView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyLabel = emptyLabel;
    this.emptyTitleLabel = emptyTitleLabel;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root instead of parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_subcategory, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubcategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      // The view must be of the androidx.appcompat Toolbar class, or this assignment throws
      // ClassCastException.
      if (toolbar == null) {
        break missingId;
      }

      // Only reached after all six lookups pass; a root that is not a ConstraintLayout fails this
      // cast.
      return new ActivitySubcategoryBinding((ConstraintLayout) rootView, emptyImageView, emptyLabel,
          emptyTitleLabel, emptyView, recyclerView, toolbar);
    }
    // Reports e.g. "Missing required view with ID:
    // com.pelvato.moneyledgers:id/recyclerView".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure reaches inflate or bind callers without a throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
