/*
 * Wraps the list_profile_budget layout in a holder exposing its root ConstraintLayout and fifteen
 * required descendants: ImageViews, TextViews, nested ConstraintLayouts and one
 * BudgetProgressView. The inflate overloads create the tree and pass its root to bind. bind looks
 * up every id in a fixed order and constructs the holder only if all fifteen are present;
 * otherwise it throws with the name of the first absent id. bind can also be called directly on a
 * view inflated elsewhere, as long as that view contains those ids.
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
import com.pelvato.moneyledgers.widget.BudgetProgressView;

public final class ListProfileBudgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ConstraintLayout addView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  /**
   * ledgerImageView is a ConstraintLayout, not an ImageView, despite its name, so code that treats
   * it as an image will not compile.
   */
  @NonNull
  public final ConstraintLayout ledgerImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final ImageView overspentImageView;

  /**
   * The view with this id must be a BudgetProgressView or a subclass of it, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final BudgetProgressView progressBar;

  @NonNull
  public final TextView spentLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private, so instances only come from bind. The sixteen parameters must keep the order used in
   * bind, since several adjacent ones share a type and a swap would still compile.
   */
  private ListProfileBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull ConstraintLayout addView,
      @NonNull TextView amountLabel, @NonNull ConstraintLayout contentView,
      @NonNull TextView dayLabel, @NonNull ImageView ledgerBgImageView,
      @NonNull ImageView ledgerFgImageView, @NonNull ConstraintLayout ledgerImageView,
      @NonNull ConstraintLayout ledgerView, @NonNull TextView leftLabel,
      @NonNull TextView limitLabel, @NonNull ImageView overspentImageView,
      @NonNull BudgetProgressView progressBar, @NonNull TextView spentLabel,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.addView = addView;
    this.amountLabel = amountLabel;
    this.contentView = contentView;
    this.dayLabel = dayLabel;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerImageView = ledgerImageView;
    this.ledgerView = ledgerView;
    this.leftLabel = leftLabel;
    this.limitLabel = limitLabel;
    this.overspentImageView = overspentImageView;
    this.progressBar = progressBar;
    this.spentLabel = spentLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProfileBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProfileBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the new root itself instead of the parent; the parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.list_profile_budget, parent, false);
    if (attachToParent) {
      // Attachment happens after inflation, so the returned binding wraps the item root regardless
      // of attachToParent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProfileBudgetBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block with id still holding the failing view's id, which
    // skips the return and reaches the throw below.
    missingId: {
      // Lookups follow this order, so when several views are absent the first one here is
      // reported. If addView and titleLabel were both missing, the message would name addView.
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

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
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

      id = R.id.leftLabel;
      TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.limitLabel;
      TextView limitLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitLabel == null) {
        break missingId;
      }

      id = R.id.overspentImageView;
      ImageView overspentImageView = ViewBindings.findChildViewById(rootView, id);
      if (overspentImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup result is cast to BudgetProgressView on assignment, so a view with this id of
      // another class throws ClassCastException rather than counting as missing.
      BudgetProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spentLabel;
      TextView spentLabel = ViewBindings.findChildViewById(rootView, id);
      if (spentLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // At this point all fifteen children were found; casting the root requires the layout's top
      // view to be a ConstraintLayout.
      return new ListProfileBudgetBinding((ConstraintLayout) rootView, addImageView, addView,
          amountLabel, contentView, dayLabel, ledgerBgImageView, ledgerFgImageView,
          ledgerImageView, ledgerView, leftLabel, limitLabel, overspentImageView, progressBar,
          spentLabel, titleLabel);
    }
    // Reached only via a break; the resource name makes the message identify which id the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
