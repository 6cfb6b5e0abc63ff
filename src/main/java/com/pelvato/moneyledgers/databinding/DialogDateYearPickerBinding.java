/*
 * Gives typed access to the views of the dialog_date_year_picker layout, whose central widget is a
 * NumberPicker. Either inflate overload builds the tree and passes its root to bind, or callers
 * pass an existing tree to bind directly. bind resolves eight required views by id and stores
 * them, with the root, in final fields set once by the private constructor. A missing view makes
 * bind throw, so a returned binding has every field non-null.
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

public final class DialogDateYearPickerBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It holds the same view that bind received, cast to
   * ConstraintLayout.
   */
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

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleLabel;

  private DialogDateYearPickerBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogDateYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so XML layout params on the root are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the return value as the inflated root rather than
    // the parent. The parent argument still lets layout params be generated for it, and the manual
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_date_year_picker, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateYearPickerBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the id of the first view that failed
    // to resolve.
    int id;
    // A break from this labeled block skips the return and falls through to building the error
    // message.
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

      // The lookup order sets which missing view is reported. For example, if doneView and picker
      // were both absent, the break at doneView leaves id as R.id.doneView and picker is never
      // searched for.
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

      // This cast fails with ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new DialogDateYearPickerBinding((ConstraintLayout) rootView, appBarView, cancelLabel,
          cancelView, doneLabel, doneView, picker, separatorView, titleLabel);
    }
    // The message reads like "Missing required view with ID:
    // com.pelvato.moneyledgers:id/picker".
    String missingId = rootView.getResources().getResourceName(id);
    // The id is resolved to its resource name so the message identifies the absent view. No
    // binding is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
