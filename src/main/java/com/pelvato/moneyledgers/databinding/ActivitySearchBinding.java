/*
 * Binds the activity_search layout to an object holding typed references to its eleven required
 * views, built the same way as the other bindings here. An inflate method inflates the layout,
 * optionally attaches it, and hands the root to bind. bind resolves each id in turn and either
 * constructs the binding or throws for the first id that is absent.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clearView;

  @NonNull
  public final TextView hintLabel;

  /**
   * Unlike the report layout with its three numbered ledger groups, this layout has one unnumbered
   * group of Bg and Fg ImageViews, plus an extra ledgerContentView.
   */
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

  /**
   * The only EditText among these bindings; if its id resolves to a view of another class, bind
   * fails with ClassCastException instead.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchImageView;

  /**
   * Lower-case toolbar, matching R.id.toolbar; the report binding looks up R.id.toolBar, a
   * different id.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and reached only from bind, with arguments in the same order as the lookups there.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clearView, @NonNull TextView hintLabel,
      @NonNull ImageView ledgerBgImageView, @NonNull ConstraintLayout ledgerContentView,
      @NonNull ImageView ledgerFgImageView, @NonNull ConstraintLayout ledgerImageView,
      @NonNull ConstraintLayout ledgerView, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEditText, @NonNull ImageView searchImageView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearView = clearView;
    this.hintLabel = hintLabel;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerContentView = ledgerContentView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerImageView = ledgerImageView;
    this.ledgerView = ledgerView;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.searchImageView = searchImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only shapes the
    // layout params and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go in constructor-argument order: if clearView and toolbar are both absent, the
    // break happens at clearView and the message names it alone.
    missingId: {
      id = R.id.clearView;
      ConstraintLayout clearView = ViewBindings.findChildViewById(rootView, id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.hintLabel;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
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

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivitySearchBinding((ConstraintLayout) rootView, clearView, hintLabel,
          ledgerBgImageView, ledgerContentView, ledgerFgImageView, ledgerImageView, ledgerView,
          recyclerView, searchEditText, searchImageView, toolbar);
    }
    // For example, a missing search field is reported as
    // com.pelvato.moneyledgers:id/searchEditText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
