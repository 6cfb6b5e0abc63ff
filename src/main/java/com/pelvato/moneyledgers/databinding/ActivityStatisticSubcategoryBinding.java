/*
 * Maps the sixteen views of the activity_statistic_subcategory layout onto typed final fields: an
 * app bar and toolbar, a date area with previous, next and mode controls, a custom start and end
 * range, and a list. inflate inflates the layout detached, optionally adds it to a parent, and
 * passes its root to bind; bind can also be called on a root the caller already holds. bind
 * resolves the ids one by one and builds the binding only when every lookup succeeds, throwing on
 * the first absent id. Afterwards the binding is an immutable holder.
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

public final class ActivityStatisticSubcategoryBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root to it; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBarView;

  @NonNull
  public final TextView customDashLabel;

  /**
   * customDateView sits beside customStartLabel, customDashLabel and customEndLabel by name, but
   * bind finds each of them with a search from the root, so they need not be its children in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout customDateView;

  @NonNull
  public final TextView customEndLabel;

  @NonNull
  public final TextView customStartLabel;

  @NonNull
  public final TextView dateLabel;

  /**
   * dateModeBgImageView and dateModeFgImageView are separate required ImageViews; bind checks each
   * id on its own.
   */
  @NonNull
  public final ImageView dateModeBgImageView;

  @NonNull
  public final ImageView dateModeFgImageView;

  @NonNull
  public final ConstraintLayout dateModeView;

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

  /**
   * A plain RecyclerView reference; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the androidx.appcompat Toolbar; if the view with this id is of another Toolbar class,
   * bind fails with ClassCastException when assigning the lookup result.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the sole caller and every view argument has already passed its null check.
   */
  private ActivityStatisticSubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarView, @NonNull TextView customDashLabel,
      @NonNull ConstraintLayout customDateView, @NonNull TextView customEndLabel,
      @NonNull TextView customStartLabel, @NonNull TextView dateLabel,
      @NonNull ImageView dateModeBgImageView, @NonNull ImageView dateModeFgImageView,
      @NonNull ConstraintLayout dateModeView, @NonNull ImageView dateNextImageView,
      @NonNull ConstraintLayout dateNextView, @NonNull ImageView datePreviousImageView,
      @NonNull ConstraintLayout datePreviousView, @NonNull ConstraintLayout dateView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.customDashLabel = customDashLabel;
    this.customDateView = customDateView;
    this.customEndLabel = customEndLabel;
    this.customStartLabel = customStartLabel;
    this.dateLabel = dateLabel;
    this.dateModeBgImageView = dateModeBgImageView;
    this.dateModeFgImageView = dateModeFgImageView;
    this.dateModeView = dateModeView;
    this.dateNextImageView = dateNextImageView;
    this.dateNextView = dateNextView;
    this.datePreviousImageView = datePreviousImageView;
    this.datePreviousView = datePreviousView;
    this.dateView = dateView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityStatisticSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes inflate return the layout root instead of parent, which is what bind
    // needs; attachment happens below.
    View root = inflater.inflate(R.layout.activity_statistic_subcategory, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticSubcategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.appBarView;
      // findChildViewById's generic result is cast to the declared type, so a view with this id
      // but the wrong class throws ClassCastException instead of breaking out.
      ConstraintLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.customDashLabel;
      TextView customDashLabel = ViewBindings.findChildViewById(rootView, id);
      if (customDashLabel == null) {
        break missingId;
      }

      id = R.id.customDateView;
      ConstraintLayout customDateView = ViewBindings.findChildViewById(rootView, id);
      if (customDateView == null) {
        break missingId;
      }

      id = R.id.customEndLabel;
      TextView customEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (customEndLabel == null) {
        break missingId;
      }

      id = R.id.customStartLabel;
      TextView customStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (customStartLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateModeBgImageView;
      ImageView dateModeBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateModeBgImageView == null) {
        break missingId;
      }

      id = R.id.dateModeFgImageView;
      ImageView dateModeFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateModeFgImageView == null) {
        break missingId;
      }

      id = R.id.dateModeView;
      ConstraintLayout dateModeView = ViewBindings.findChildViewById(rootView, id);
      if (dateModeView == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityStatisticSubcategoryBinding((ConstraintLayout) rootView, appBarView,
          customDashLabel, customDateView, customEndLabel, customStartLabel, dateLabel,
          dateModeBgImageView, dateModeFgImageView, dateModeView, dateNextImageView, dateNextView,
          datePreviousImageView, datePreviousView, dateView, recyclerView, toolbar);
    }
    // Message names the first absent id, e.g. "Missing required view with ID:
    // com.pelvato.moneyledgers:id/dateView".
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception surfaces a layout lacking a required id at inflate or bind time,
    // before any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
