/*
 * Binds the views of the activity_budget layout to typed fields, so callers can reach them without
 * doing their own lookups. Callers either use inflate, which builds the layout and hands its root
 * to bind, or call bind on a view that already holds this layout. bind looks up twenty-four child
 * ids in a fixed order and builds the instance only when every one is found. The first missing id
 * stops the search and is named in a NullPointerException. All fields are final, so one binding
 * always points at the same view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvato.moneyledgers.R;

public final class ActivityBudgetBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and handed out through getRoot; bind casts whatever view
   * it was given to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child found under the id of the same name. bind builds an instance
   * only after every lookup has succeeded, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ConstraintLayout addView;

  @NonNull
  public final AppBarLayout appBarView;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ImageView dateNextImageView;

  @NonNull
  public final ConstraintLayout dateNextView;

  @NonNull
  public final ImageView datePreviousImageView;

  @NonNull
  public final ConstraintLayout datePreviousView;

  @NonNull
  public final ConstraintLayout dateView;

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
  public final ImageView ledgerFgImageView;

  @NonNull
  public final ConstraintLayout ledgerImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final TextView recordLabel;

  @NonNull
  public final ImageView settingImageView;

  @NonNull
  public final ConstraintLayout settingView;

  @NonNull
  public final TextView statisticLabel;

  @NonNull
  public final ConstraintLayout toolBottomBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to build an instance and the non-null guarantee on every
   * field holds.
   */
  private ActivityBudgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImageView,
      @NonNull ConstraintLayout addView, @NonNull AppBarLayout appBarView,
      @NonNull TextView dateLabel, @NonNull ImageView dateNextImageView,
      @NonNull ConstraintLayout dateNextView, @NonNull ImageView datePreviousImageView,
      @NonNull ConstraintLayout datePreviousView, @NonNull ConstraintLayout dateView,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyLabel,
      @NonNull TextView emptyTitleLabel, @NonNull ConstraintLayout emptyView,
      @NonNull ImageView ledgerBgImageView, @NonNull ImageView ledgerFgImageView,
      @NonNull ConstraintLayout ledgerImageView, @NonNull ConstraintLayout ledgerView,
      @NonNull TextView recordLabel, @NonNull ImageView settingImageView,
      @NonNull ConstraintLayout settingView, @NonNull TextView statisticLabel,
      @NonNull ConstraintLayout toolBottomBar, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.addView = addView;
    this.appBarView = appBarView;
    this.dateLabel = dateLabel;
    this.dateNextImageView = dateNextImageView;
    this.dateNextView = dateNextView;
    this.datePreviousImageView = datePreviousImageView;
    this.datePreviousView = datePreviousView;
    this.dateView = dateView;
    this.emptyImageView = emptyImageView;
    this.emptyLabel = emptyLabel;
    this.emptyTitleLabel = emptyTitleLabel;
    this.emptyView = emptyView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerImageView = ledgerImageView;
    this.ledgerView = ledgerView;
    this.recordLabel = recordLabel;
    this.settingImageView = settingImageView;
    this.settingView = settingView;
    this.statisticLabel = statisticLabel;
    this.toolBottomBar = toolBottomBar;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Returns the very view bind was given, which contains all the bound children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the caller must add the returned root to a window or
   * container itself, and the inflater has no container to resolve the root's layout parameters
   * against.
   */
  @NonNull
  public static ActivityBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters that fit it.
    // Attachment is always false here and is done by hand below, so the inflater returns the
    // layout root, not the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.activity_budget, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException; with false, a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding holding every required child of rootView, or throws if any is absent. If
   * every lookup succeeds but rootView is not a ConstraintLayout, the cast at the end throws a
   * ClassCastException.
   */
  @NonNull
  public static ActivityBudgetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still set to the view that was not found.
    missingId: {
      id = R.id.addImageView;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.addView;
      ConstraintLayout addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.appBarView;
      AppBarLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      // Example: if the layout lacks dateLabel, the first three lookups succeed and id becomes
      // R.id.dateLabel. The lookup then returns null and the break keeps that value, so the
      // message names dateLabel and no later id is checked.
      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateNextImageView;
      ImageView dateNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateNextImageView == null) {
        break missingId;
      }

      id = R.id.dateNextView;
      ConstraintLayout dateNextView = ViewBindings.findChildViewById(rootView, id);
      if (dateNextView == null) {
        break missingId;
      }

      id = R.id.datePreviousImageView;
      ImageView datePreviousImageView = ViewBindings.findChildViewById(rootView, id);
      if (datePreviousImageView == null) {
        break missingId;
      }

      id = R.id.datePreviousView;
      ConstraintLayout datePreviousView = ViewBindings.findChildViewById(rootView, id);
      if (datePreviousView == null) {
        break missingId;
      }

      id = R.id.dateView;
      ConstraintLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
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

      id = R.id.ledgerBgImageView;
      ImageView ledgerBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerBgImageView == null) {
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

      id = R.id.recordLabel;
      TextView recordLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordLabel == null) {
        break missingId;
      }

      id = R.id.settingImageView;
      ImageView settingImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingImageView == null) {
        break missingId;
      }

      id = R.id.settingView;
      ConstraintLayout settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.statisticLabel;
      TextView statisticLabel = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel == null) {
        break missingId;
      }

      id = R.id.toolBottomBar;
      ConstraintLayout toolBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBottomBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBudgetBinding((ConstraintLayout) rootView, addImageView, addView, appBarView,
          dateLabel, dateNextImageView, dateNextView, datePreviousImageView, datePreviousView,
          dateView, emptyImageView, emptyLabel, emptyTitleLabel, emptyView, ledgerBgImageView,
          ledgerFgImageView, ledgerImageView, ledgerView, recordLabel, settingImageView, settingView,
          statisticLabel, toolBottomBar, toolbar, viewPager);
    }
    // getResourceName turns the integer id into its full package:type/name form, so the message
    // names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
