/*
 * Binds the views of the activity_budget_detail layout to typed fields. inflate builds the layout
 * and passes its root to bind. bind checks eleven child ids in order and either returns an
 * instance holding all of them or throws a NullPointerException naming the first id that is
 * missing.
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

import com.pelvato.moneyledgers.R;

public final class ActivityBudgetDetailBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot and cast to ConstraintLayout by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout here, while the budget screen binds appBarView as an AppBarLayout,
   * so the view under this id in activity_budget_detail must be a ConstraintLayout or the
   * assignment from the lookup fails.
   */
  @NonNull
  public final ConstraintLayout appBarView;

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
  public final TextView recordLabel;

  @NonNull
  public final TextView statisticLabel;

  /**
   * Looked up under R.id.toolBar with a capital B, a separate id from the R.id.toolbar used by the
   * other budget screens.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after all eleven lookups have returned non-null views.
   */
  private ActivityBudgetDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarView, @NonNull TextView dateLabel,
      @NonNull ImageView dateNextImageView, @NonNull ConstraintLayout dateNextView,
      @NonNull ImageView datePreviousImageView, @NonNull ConstraintLayout datePreviousView,
      @NonNull ConstraintLayout dateView, @NonNull TextView recordLabel,
      @NonNull TextView statisticLabel, @NonNull Toolbar toolBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.dateLabel = dateLabel;
    this.dateNextImageView = dateNextImageView;
    this.dateNextView = dateNextView;
    this.datePreviousImageView = datePreviousImageView;
    this.datePreviousView = datePreviousView;
    this.dateView = dateView;
    this.recordLabel = recordLabel;
    this.statisticLabel = statisticLabel;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBudgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBudgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is left to the step below, so bind
    // still gets the layout root.
    View root = inflater.inflate(R.layout.activity_budget_detail, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the finished binding, or throws a NullPointerException for the first absent id; a root
   * that is not a ConstraintLayout fails the cast in the return with a ClassCastException.
   */
  @NonNull
  public static ActivityBudgetDetailBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Every failed check breaks out of this block to the throw, and id still holds the failed
    // lookup.
    missingId: {
      id = R.id.appBarView;
      ConstraintLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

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

      id = R.id.recordLabel;
      TextView recordLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordLabel == null) {
        break missingId;
      }

      id = R.id.statisticLabel;
      TextView statisticLabel = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel == null) {
        break missingId;
      }

      // Example: a layout whose toolbar uses the id toolbar instead of toolBar passes the first
      // nine checks and then breaks here, so the message names toolBar.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBudgetDetailBinding((ConstraintLayout) rootView, appBarView, dateLabel,
          dateNextImageView, dateNextView, datePreviousImageView, datePreviousView, dateView,
          recordLabel, statisticLabel, toolBar, viewPager);
    }
    // Converts the failing integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
