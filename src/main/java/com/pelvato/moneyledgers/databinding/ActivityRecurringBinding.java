/*
 * Binds the activity_recurring layout to fifteen typed view references plus its ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which looks up each view by ID in a fixed
 * order. bind constructs the binding only if every lookup succeeds; otherwise it throws, naming
 * the first ID it could not find. The binding has no setters and no mutable state, so the fields
 * keep pointing at the views found at bind time.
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

import com.google.android.material.appbar.AppBarLayout;
import com.pelvato.moneyledgers.R;

public final class ActivityRecurringBinding implements ViewBinding {
  /**
   * Not public; callers reach it through getRoot, and it is the exact view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activeLabel;

  @NonNull
  public final AppBarLayout appBarView;

  @NonNull
  public final TextView completedLabel;

  @NonNull
  public final ConstraintLayout contentView;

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

  @NonNull
  public final ConstraintLayout ledgerImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind, so a constructed instance never has a null field; the argument order
   * must match the call in bind exactly, since several parameters share a type.
   */
  private ActivityRecurringBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeLabel, @NonNull AppBarLayout appBarView,
      @NonNull TextView completedLabel, @NonNull ConstraintLayout contentView,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyLabel,
      @NonNull TextView emptyTitleLabel, @NonNull ConstraintLayout emptyView,
      @NonNull ImageView ledgerBgImageView, @NonNull ConstraintLayout ledgerContentView,
      @NonNull ImageView ledgerFgImageView, @NonNull ConstraintLayout ledgerImageView,
      @NonNull ConstraintLayout ledgerView, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activeLabel = activeLabel;
    this.appBarView = appBarView;
    this.completedLabel = completedLabel;
    this.contentView = contentView;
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

  @NonNull
  public static ActivityRecurringBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are not turned into LayoutParams, and
    // the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecurringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; the manual
    // addView below then does the attaching, and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_recurring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecurringBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id set to the view just tried. For example, if the first
    // seven views are found but emptyView is absent, id is R.id.emptyView and the later ledger,
    // list and toolbar lookups never run.
    missingId: {
      id = R.id.activeLabel;
      TextView activeLabel = ViewBindings.findChildViewById(rootView, id);
      if (activeLabel == null) {
        break missingId;
      }

      id = R.id.appBarView;
      AppBarLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.completedLabel;
      TextView completedLabel = ViewBindings.findChildViewById(rootView, id);
      if (completedLabel == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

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

      // All five ledger views are required like the rest; a layout without any one of them fails
      // here rather than yielding a partly filled binding.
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

      // This looks up R.id.toolbar with a lowercase b, a different ID from R.id.toolBar used by
      // the premium-product and recurring-detail bindings, so the XML in this layout must use that
      // exact spelling.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all fifteen lookups have passed, so a wrongly
      // typed root fails here rather than at the first lookup.
      return new ActivityRecurringBinding((ConstraintLayout) rootView, activeLabel, appBarView,
          completedLabel, contentView, emptyImageView, emptyLabel, emptyTitleLabel, emptyView,
          ledgerBgImageView, ledgerContentView, ledgerFgImageView, ledgerImageView, ledgerView,
          recyclerView, toolbar);
    }
    // The message carries the resource name, such as
    // "com.pelvato.moneyledgers:id/emptyView", instead of the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception reaches callers of both inflate overloads, since they return bind's
    // result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
