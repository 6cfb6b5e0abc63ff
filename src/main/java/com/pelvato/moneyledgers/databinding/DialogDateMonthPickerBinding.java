/*
 * Gives typed access to the nine named children of the dialog_date_month_picker layout:
 * monthPicker and yearPicker NumberPicker views, cancel, done and title TextViews, three
 * ConstraintLayout containers and a separator View. inflate builds the layout and passes the root
 * to bind, which resolves the children in a fixed order and constructs the binding only after all
 * nine are found. A missing child stops binding with a NullPointerException that carries the
 * resource name of the first id not found, so callers can read every public field without null
 * checks.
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

public final class DialogDateMonthPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appBarView;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final ConstraintLayout cancelView;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final ConstraintLayout doneView;

  /**
   * Typed as NumberPicker, so bind's assignment throws ClassCastException if the layout uses
   * another class for this id; the same holds for yearPicker.
   */
  @NonNull
  public final NumberPicker monthPicker;

  /**
   * Any view class in the layout satisfies this field, since it is typed as View.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final NumberPicker yearPicker;

  private DialogDateMonthPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarView, @NonNull TextView cancelLabel,
      @NonNull ConstraintLayout cancelView, @NonNull TextView doneLabel,
      @NonNull ConstraintLayout doneView, @NonNull NumberPicker monthPicker,
      @NonNull View separatorView, @NonNull TextView titleLabel, @NonNull NumberPicker yearPicker) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.cancelLabel = cancelLabel;
    this.cancelView = cancelView;
    this.doneLabel = doneLabel;
    this.doneView = doneView;
    this.monthPicker = monthPicker;
    this.separatorView = separatorView;
    this.titleLabel = titleLabel;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params because attachToRoot is false; addView below
    // does the attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_date_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateMonthPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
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

      id = R.id.monthPicker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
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

      id = R.id.yearPicker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogDateMonthPickerBinding((ConstraintLayout) rootView, appBarView, cancelLabel,
          cancelView, doneLabel, doneView, monthPicker, separatorView, titleLabel, yearPicker);
    }
    // Only a break reaches here, so id names the first failed lookup; if both pickers are missing,
    // monthPicker is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
