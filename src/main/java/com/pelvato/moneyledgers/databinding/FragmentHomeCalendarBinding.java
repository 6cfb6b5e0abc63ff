/*
 * Binds the fragment_home_calendar layout, whose twenty required child views cover a date row, a
 * ledger area, a swipe-refresh list, three summary figures with their titles, and a toolbar, to
 * typed final fields. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and passes the root to bind. bind searches for each child by ID in the same order as the
 * fields and stops at the first one it cannot find, throwing a NullPointerException that names it.
 * Only a root that is a ConstraintLayout and contains all twenty children yields an instance, so
 * every field is non-null afterwards.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

import me.grantland.widget.AutofitTextView;

public final class FragmentHomeCalendarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final ConstraintLayout ledgerImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  /**
   * AutofitTextView comes from the me.grantland library; bind assigns the view with this ID to
   * that type, so the layout must declare that class or the assignment throws a
   * ClassCastException.
   */
  @NonNull
  public final AutofitTextView summaryBalanceLabel;

  @NonNull
  public final TextView summaryBalanceTitleLabel;

  @NonNull
  public final AutofitTextView summaryExpenseLabel;

  @NonNull
  public final TextView summaryExpenseTitleLabel;

  @NonNull
  public final AutofitTextView summaryIncomeLabel;

  @NonNull
  public final TextView summaryIncomeTitleLabel;

  @NonNull
  public final ConstraintLayout summaryView;

  /**
   * Typed as the AppCompat Toolbar rather than android.widget.Toolbar, so the view in the layout
   * must be that class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Only stores references; it is private, so instances come solely from bind, which has already
   * checked every argument for null.
   */
  private FragmentHomeCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateLabel, @NonNull ImageView dateNextImageView,
      @NonNull ConstraintLayout dateNextView, @NonNull ImageView datePreviousImageView,
      @NonNull ConstraintLayout datePreviousView, @NonNull ConstraintLayout dateView,
      @NonNull ImageView ledgerBgImageView, @NonNull ImageView ledgerFgImageView,
      @NonNull ConstraintLayout ledgerImageView, @NonNull ConstraintLayout ledgerView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshView,
      @NonNull AutofitTextView summaryBalanceLabel, @NonNull TextView summaryBalanceTitleLabel,
      @NonNull AutofitTextView summaryExpenseLabel, @NonNull TextView summaryExpenseTitleLabel,
      @NonNull AutofitTextView summaryIncomeLabel, @NonNull TextView summaryIncomeTitleLabel,
      @NonNull ConstraintLayout summaryView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.dateLabel = dateLabel;
    this.dateNextImageView = dateNextImageView;
    this.dateNextView = dateNextView;
    this.datePreviousImageView = datePreviousImageView;
    this.datePreviousView = datePreviousView;
    this.dateView = dateView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerImageView = ledgerImageView;
    this.ledgerView = ledgerView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.summaryBalanceLabel = summaryBalanceLabel;
    this.summaryBalanceTitleLabel = summaryBalanceTitleLabel;
    this.summaryExpenseLabel = summaryExpenseLabel;
    this.summaryExpenseTitleLabel = summaryExpenseTitleLabel;
    this.summaryIncomeLabel = summaryIncomeLabel;
    this.summaryIncomeTitleLabel = summaryIncomeTitleLabel;
    this.summaryView = summaryView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides later where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, and attach is false; when
    // attachToParent is true, addView adds the view afterwards, which requires a non-null parent
    // or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Every failed lookup below breaks out of this block to the throw, skipping the constructor
    // call; if all twenty succeed, the return inside the block is the only way out.
    missingId: {
      id = R.id.dateLabel;
      // Checks run in field order, so dateLabel is checked before toolBar; if both are missing,
      // the exception names dateLabel, and toolBar is reported only on a later run once dateLabel
      // is present.
      TextView dateLabel = ViewBindings.findChildViewById(rootView, R.id.dateLabel);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateNextImageView;
      ImageView dateNextImageView = ViewBindings.findChildViewById(rootView, R.id.dateNextImageView);
      if (dateNextImageView == null) {
        break missingId;
      }

      id = R.id.dateNextView;
      ConstraintLayout dateNextView = ViewBindings.findChildViewById(rootView, R.id.dateNextView);
      if (dateNextView == null) {
        break missingId;
      }

      id = R.id.datePreviousImageView;
      ImageView datePreviousImageView = ViewBindings.findChildViewById(rootView, R.id.datePreviousImageView);
      if (datePreviousImageView == null) {
        break missingId;
      }

      id = R.id.datePreviousView;
      ConstraintLayout datePreviousView = ViewBindings.findChildViewById(rootView, R.id.datePreviousView);
      if (datePreviousView == null) {
        break missingId;
      }

      id = R.id.dateView;
      ConstraintLayout dateView = ViewBindings.findChildViewById(rootView, R.id.dateView);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.ledgerBgImageView;
      ImageView ledgerBgImageView = ViewBindings.findChildViewById(rootView, R.id.ledgerBgImageView);
      if (ledgerBgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerFgImageView;
      ImageView ledgerFgImageView = ViewBindings.findChildViewById(rootView, R.id.ledgerFgImageView);
      if (ledgerFgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerImageView;
      ConstraintLayout ledgerImageView = ViewBindings.findChildViewById(rootView, R.id.ledgerImageView);
      if (ledgerImageView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, R.id.ledgerView);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      // findChildViewById matches at any depth below rootView but never rootView itself, so nested
      // views such as those inside the refresh layout are still found.
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, R.id.refreshView);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.summaryBalanceLabel;
      AutofitTextView summaryBalanceLabel = ViewBindings.findChildViewById(rootView, R.id.summaryBalanceLabel);
      if (summaryBalanceLabel == null) {
        break missingId;
      }

      id = R.id.summaryBalanceTitleLabel;
      TextView summaryBalanceTitleLabel = ViewBindings.findChildViewById(rootView, R.id.summaryBalanceTitleLabel);
      if (summaryBalanceTitleLabel == null) {
        break missingId;
      }

      id = R.id.summaryExpenseLabel;
      AutofitTextView summaryExpenseLabel = ViewBindings.findChildViewById(rootView, R.id.summaryExpenseLabel);
      if (summaryExpenseLabel == null) {
        break missingId;
      }

      id = R.id.summaryExpenseTitleLabel;
      TextView summaryExpenseTitleLabel = ViewBindings.findChildViewById(rootView, R.id.summaryExpenseTitleLabel);
      if (summaryExpenseTitleLabel == null) {
        break missingId;
      }

      id = R.id.summaryIncomeLabel;
      AutofitTextView summaryIncomeLabel = ViewBindings.findChildViewById(rootView, R.id.summaryIncomeLabel);
      if (summaryIncomeLabel == null) {
        break missingId;
      }

      id = R.id.summaryIncomeTitleLabel;
      TextView summaryIncomeTitleLabel = ViewBindings.findChildViewById(rootView, R.id.summaryIncomeTitleLabel);
      if (summaryIncomeTitleLabel == null) {
        break missingId;
      }

      id = R.id.summaryView;
      ConstraintLayout summaryView = ViewBindings.findChildViewById(rootView, R.id.summaryView);
      if (summaryView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.toolBar);
      if (toolBar == null) {
        break missingId;
      }

      // Arguments are positional, and several share a type, including six ConstraintLayouts and
      // four ImageViews, so swapping two of the same type would still compile but fill the wrong
      // fields.
      return new FragmentHomeCalendarBinding((ConstraintLayout) rootView, dateLabel,
          dateNextImageView, dateNextView, datePreviousImageView, datePreviousView, dateView,
          ledgerBgImageView, ledgerFgImageView, ledgerImageView, ledgerView, recyclerView,
          refreshView, summaryBalanceLabel, summaryBalanceTitleLabel, summaryExpenseLabel,
          summaryExpenseTitleLabel, summaryIncomeLabel, summaryIncomeTitleLabel, summaryView,
          toolBar);
    }
    // Resolves the last ID stored before the break; for example, a missing summaryView produces a
    // message ending in ":id/summaryView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
