/*
 * Holds direct references to the views of the dialog_budget_date_mode_picker layout so callers can
 * reach them without repeated lookups. Instances come only from bind, which both inflate overloads
 * call after inflating the layout; the private constructor just stores what bind found. bind
 * requires every listed child to exist under the root and the root to be a ConstraintLayout. No
 * other state is kept, so the object lives as long as the hierarchy it wraps.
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

import com.pelvato.moneyledgers.R;

@SuppressWarnings("all")
public final class DialogBudgetDateModePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final ConstraintLayout cancelView;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final ConstraintLayout doneView;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleLabel;

  private DialogBudgetDateModePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelLabel, @NonNull ConstraintLayout cancelView,
      @NonNull TextView doneLabel, @NonNull ConstraintLayout doneView, @NonNull NumberPicker picker,
      @NonNull View separatorView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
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
  public static DialogBudgetDateModePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBudgetDateModePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; passing parent still lets its layout parameters apply to the root,
    // and the addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_budget_date_mode_picker, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBudgetDateModePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the failed
    // view; lookups stop at the first null, so if doneLabel and picker were both missing only
    // doneLabel is reported.
    missingId: {
      id = R.id.cancelLabel;
      TextView cancelLabel = rootView.findViewById(id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = R.id.cancelView;
      ConstraintLayout cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.doneLabel;
      TextView doneLabel = rootView.findViewById(id);
      if (doneLabel == null) {
        break missingId;
      }

      id = R.id.doneView;
      ConstraintLayout doneView = rootView.findViewById(id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.picker;
      NumberPicker picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // The bound root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new DialogBudgetDateModePickerBinding((ConstraintLayout) rootView, cancelLabel,
          cancelView, doneLabel, doneView, picker, separatorView, titleLabel);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
