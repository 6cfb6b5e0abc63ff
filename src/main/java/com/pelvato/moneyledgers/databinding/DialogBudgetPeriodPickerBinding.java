/*
 * Binds the budget period picker dialog layout to an object holding its root ConstraintLayout and
 * eight children. The children are an app bar, cancel and done labels each with its own container,
 * a NumberPicker, a separator view and a title label. inflate creates the tree and calls bind.
 * bind finds each child in field order and throws a NullPointerException naming the first absent
 * ID; otherwise it builds the binding through the private constructor.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class DialogBudgetPeriodPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBarView;

  /**
   * Cancel and done each have a label and a container. Both are required, so click handling can
   * attach to the larger container area while the label text changes on its own.
   */
  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final ConstraintLayout cancelView;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final ConstraintLayout doneView;

  /**
   * A framework NumberPicker. Its range and displayed values are not set by the binding, so the
   * caller must configure them before showing the dialog.
   */
  @NonNull
  public final NumberPicker picker;

  /**
   * Typed as a plain View, so any view with this ID passes the lookup and the cast.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private, so only bind creates instances, and only after all eight lookups succeed.
   */
  private DialogBudgetPeriodPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarView, @NonNull TextView cancelLabel,
      @NonNull ConstraintLayout cancelView, @NonNull TextView doneLabel,
      @NonNull ConstraintLayout doneView, @NonNull NumberPicker picker,
      @NonNull View separatorView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.cancelLabel = cancelLabel;
    this.cancelView = cancelView;
    this.doneLabel = doneLabel;
    this.doneView = doneView;
    this.picker = picker;
    this.separatorView = separatorView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBudgetPeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBudgetPeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs to cast
    // to ConstraintLayout. The parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.dialog_budget_period_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBudgetPeriodPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Checks follow field order. With several views missing, the error names only the first one
      // reached, for example appBarView before titleLabel.
      id = R.id.appBarView;
      ConstraintLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.cancelLabel;
      TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = R.id.cancelView;
      ConstraintLayout cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.doneLabel;
      TextView doneLabel = ViewBindings.findChildViewById(rootView, id);
      if (doneLabel == null) {
        break missingId;
      }

      id = R.id.doneView;
      ConstraintLayout doneView = ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The arguments follow the constructor's
      // order.
      return new DialogBudgetPeriodPickerBinding((ConstraintLayout) rootView, appBarView,
          cancelLabel, cancelView, doneLabel, doneView, picker, separatorView, titleLabel);
    }
    // Trace: if the first seven lookups succeed and titleLabel is missing, id is R.id.titleLabel
    // when control reaches here. The exception then carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
