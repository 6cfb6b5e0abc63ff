/*
 * Wraps the view tree of the activity_report layout in one object that holds a typed reference to
 * each of its 28 required views, so callers reach them as fields instead of looking them up by id.
 * A caller either inflates the layout through one of the two inflate methods, which then hand the
 * new root to bind, or passes an already inflated root straight to bind. bind looks up every id in
 * a fixed order and either returns a fully populated instance or throws, naming the first id it
 * could not find. Because of this, an instance never holds a missing view, and the binding keeps
 * no state beyond the views it was given.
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

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * so a binding stays tied to the one root it was built from.
 */
public final class ActivityReportBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot can narrow the ViewBinding return type;
   * the cast that makes this type hold happens in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final ImageView filterImageView;

  @NonNull
  public final ConstraintLayout filterView;

  /**
   * The ledger1, ledger2 and ledger3 groups repeat one shape: a Bg and an Fg ImageView, a
   * ConstraintLayout named ImageView, and an outer ConstraintLayout, each looked up by its own id.
   */
  @NonNull
  public final ImageView ledger1BgImageView;

  @NonNull
  public final ImageView ledger1FgImageView;

  @NonNull
  public final ConstraintLayout ledger1ImageView;

  @NonNull
  public final ConstraintLayout ledger1View;

  @NonNull
  public final ImageView ledger2BgImageView;

  @NonNull
  public final ImageView ledger2FgImageView;

  @NonNull
  public final ConstraintLayout ledger2ImageView;

  @NonNull
  public final ConstraintLayout ledger2View;

  @NonNull
  public final ImageView ledger3BgImageView;

  @NonNull
  public final ImageView ledger3FgImageView;

  @NonNull
  public final ConstraintLayout ledger3ImageView;

  @NonNull
  public final ConstraintLayout ledger3View;

  @NonNull
  public final TextView ledgerLabel;

  @NonNull
  public final ConstraintLayout ledgerLabelView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final TextView modeLabel;

  @NonNull
  public final ConstraintLayout modeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Named toolBar with a capital B to match the R.id.toolBar id it is looked up by, while the
   * other bindings here use toolbar and R.id.toolbar.
   */
  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so bind is the only way to build an instance, and bind passes only views it has
   * already found non-null. The argument order must match the call in bind, since many arguments
   * share a type and a swap would still compile.
   */
  private ActivityReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarView, @NonNull TextView dateLabel,
      @NonNull ImageView dateNextImageView, @NonNull ConstraintLayout dateNextView,
      @NonNull ImageView datePreviousImageView, @NonNull ConstraintLayout datePreviousView,
      @NonNull ConstraintLayout dateView, @NonNull ImageView filterImageView,
      @NonNull ConstraintLayout filterView, @NonNull ImageView ledger1BgImageView,
      @NonNull ImageView ledger1FgImageView, @NonNull ConstraintLayout ledger1ImageView,
      @NonNull ConstraintLayout ledger1View, @NonNull ImageView ledger2BgImageView,
      @NonNull ImageView ledger2FgImageView, @NonNull ConstraintLayout ledger2ImageView,
      @NonNull ConstraintLayout ledger2View, @NonNull ImageView ledger3BgImageView,
      @NonNull ImageView ledger3FgImageView, @NonNull ConstraintLayout ledger3ImageView,
      @NonNull ConstraintLayout ledger3View, @NonNull TextView ledgerLabel,
      @NonNull ConstraintLayout ledgerLabelView, @NonNull ConstraintLayout ledgerView,
      @NonNull TextView modeLabel, @NonNull ConstraintLayout modeView,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.dateLabel = dateLabel;
    this.dateNextImageView = dateNextImageView;
    this.dateNextView = dateNextView;
    this.datePreviousImageView = datePreviousImageView;
    this.datePreviousView = datePreviousView;
    this.dateView = dateView;
    this.filterImageView = filterImageView;
    this.filterView = filterView;
    this.ledger1BgImageView = ledger1BgImageView;
    this.ledger1FgImageView = ledger1FgImageView;
    this.ledger1ImageView = ledger1ImageView;
    this.ledger1View = ledger1View;
    this.ledger2BgImageView = ledger2BgImageView;
    this.ledger2FgImageView = ledger2FgImageView;
    this.ledger2ImageView = ledger2ImageView;
    this.ledger2View = ledger2View;
    this.ledger3BgImageView = ledger3BgImageView;
    this.ledger3FgImageView = ledger3FgImageView;
    this.ledger3ImageView = ledger3ImageView;
    this.ledger3View = ledger3View;
    this.ledgerLabel = ledgerLabel;
    this.ledgerLabelView = ledgerLabelView;
    this.ledgerView = ledgerView;
    this.modeLabel = modeLabel;
    this.modeView = modeView;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, narrowed to ConstraintLayout; the public fields point
    // at views beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is inflated detached, and its own layout_
    // attributes get no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so the root gets layout params for it, but attachToRoot
    // stays false so the code below decides on attaching. The returned view is therefore the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attaching, so a layout missing a view throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the throw below with id still set to that lookup.
    missingId: {
      id = R.id.appBarView;
      // findChildViewById infers its return type from the variable, so a view with this id but of
      // another class fails here with ClassCastException rather than the missing-view error.
      AppBarLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      // Lookups run in constructor-argument order, so only the first absent view is reported. For
      // example, with dateLabel and toolBar both gone, id is R.id.dateLabel at the break and
      // toolBar is never checked.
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

      id = R.id.filterImageView;
      ImageView filterImageView = ViewBindings.findChildViewById(rootView, id);
      if (filterImageView == null) {
        break missingId;
      }

      id = R.id.filterView;
      ConstraintLayout filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.ledger1BgImageView;
      ImageView ledger1BgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledger1BgImageView == null) {
        break missingId;
      }

      id = R.id.ledger1FgImageView;
      ImageView ledger1FgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledger1FgImageView == null) {
        break missingId;
      }

      id = R.id.ledger1ImageView;
      ConstraintLayout ledger1ImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledger1ImageView == null) {
        break missingId;
      }

      id = R.id.ledger1View;
      ConstraintLayout ledger1View = ViewBindings.findChildViewById(rootView, id);
      if (ledger1View == null) {
        break missingId;
      }

      id = R.id.ledger2BgImageView;
      ImageView ledger2BgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledger2BgImageView == null) {
        break missingId;
      }

      id = R.id.ledger2FgImageView;
      ImageView ledger2FgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledger2FgImageView == null) {
        break missingId;
      }

      id = R.id.ledger2ImageView;
      ConstraintLayout ledger2ImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledger2ImageView == null) {
        break missingId;
      }

      id = R.id.ledger2View;
      ConstraintLayout ledger2View = ViewBindings.findChildViewById(rootView, id);
      if (ledger2View == null) {
        break missingId;
      }

      id = R.id.ledger3BgImageView;
      ImageView ledger3BgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledger3BgImageView == null) {
        break missingId;
      }

      id = R.id.ledger3FgImageView;
      ImageView ledger3FgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledger3FgImageView == null) {
        break missingId;
      }

      id = R.id.ledger3ImageView;
      ConstraintLayout ledger3ImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledger3ImageView == null) {
        break missingId;
      }

      id = R.id.ledger3View;
      ConstraintLayout ledger3View = ViewBindings.findChildViewById(rootView, id);
      if (ledger3View == null) {
        break missingId;
      }

      id = R.id.ledgerLabel;
      TextView ledgerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ledgerLabel == null) {
        break missingId;
      }

      id = R.id.ledgerLabelView;
      ConstraintLayout ledgerLabelView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerLabelView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.modeLabel;
      TextView modeLabel = ViewBindings.findChildViewById(rootView, id);
      if (modeLabel == null) {
        break missingId;
      }

      id = R.id.modeView;
      ConstraintLayout modeView = ViewBindings.findChildViewById(rootView, id);
      if (modeView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reaching this return means all 28 lookups succeeded. The cast assumes the layout's root is
      // a ConstraintLayout and throws ClassCastException for any other root, including one passed
      // directly to bind.
      return new ActivityReportBinding((ConstraintLayout) rootView, appBarView, dateLabel,
          dateNextImageView, dateNextView, datePreviousImageView, datePreviousView, dateView,
          filterImageView, filterView, ledger1BgImageView, ledger1FgImageView, ledger1ImageView,
          ledger1View, ledger2BgImageView, ledger2FgImageView, ledger2ImageView, ledger2View,
          ledger3BgImageView, ledger3FgImageView, ledger3ImageView, ledger3View, ledgerLabel,
          ledgerLabelView, ledgerView, modeLabel, modeView, recyclerView, toolBar);
    }
    // Reached only through break, when id holds the first view not found. getResourceName turns it
    // into a name such as com.pelvato.moneyledgers:id/dateLabel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and the resolved resource name; the exception is
    // unchecked, so inflate and bind declare nothing for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
