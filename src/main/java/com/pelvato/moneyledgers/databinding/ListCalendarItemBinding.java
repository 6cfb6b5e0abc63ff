/*
 * Wraps the calendar day cell layout and gives typed access to its day label, three
 * AutofitTextView amount labels and four separator views under a ConstraintLayout root. The
 * inflate overloads inflate the cell and pass its root to bind. bind resolves all eight children
 * in a fixed order and constructs the binding only when every one is found. Otherwise it throws a
 * NullPointerException with the resource name of the first ID that was missing.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

import me.grantland.widget.AutofitTextView;

public final class ListCalendarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final View endSeparatorView;

  /**
   * Typed as AutofitTextView from the imported widget package, so the layout must declare that
   * class for this ID or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView expenseLabel;

  @NonNull
  public final AutofitTextView incomeLabel;

  @NonNull
  public final View startSeparatorView;

  @NonNull
  public final View topSeparatorView;

  @NonNull
  public final AutofitTextView totalLabel;

  private ListCalendarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparatorView, @NonNull TextView dayLabel, @NonNull View endSeparatorView,
      @NonNull AutofitTextView expenseLabel, @NonNull AutofitTextView incomeLabel,
      @NonNull View startSeparatorView, @NonNull View topSeparatorView,
      @NonNull AutofitTextView totalLabel) {
    this.rootView = rootView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.dayLabel = dayLabel;
    this.endSeparatorView = endSeparatorView;
    this.expenseLabel = expenseLabel;
    this.incomeLabel = incomeLabel;
    this.startSeparatorView = startSeparatorView;
    this.topSeparatorView = topSeparatorView;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so the inflater returns the cell root and not the parent; the parent
    // still gives the cell its layout parameters.
    View root = inflater.inflate(R.layout.list_calendar_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCalendarItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // Each search first stores its ID in id, so the first failure leaves that ID behind. For
    // example, if bottomSeparatorView and dayLabel are found but endSeparatorView is not, the
    // exception names endSeparatorView and the five later lookups are skipped.
    missingId: {
      id = R.id.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.endSeparatorView;
      View endSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (endSeparatorView == null) {
        break missingId;
      }

      id = R.id.expenseLabel;
      AutofitTextView expenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseLabel == null) {
        break missingId;
      }

      id = R.id.incomeLabel;
      AutofitTextView incomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.startSeparatorView;
      View startSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (startSeparatorView == null) {
        break missingId;
      }

      id = R.id.topSeparatorView;
      View topSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (topSeparatorView == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      AutofitTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // Reached only when all eight children exist; rootView must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ListCalendarItemBinding((ConstraintLayout) rootView, bottomSeparatorView, dayLabel,
          endSeparatorView, expenseLabel, incomeLabel, startSeparatorView, topSeparatorView,
          totalLabel);
    }
    // Converts the failing numeric ID into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
