package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * A view binding class for the {@code widget_main.xml} layout resource file.
 * <p/>
 * The ViewBinding for {@code widget_main.xml} contains references to the following views:
 * <ul>
 *     <li>{@link #expenseButton}</li>
 *     <li>{@link #incomeButton}</li>
 *     <li>{@link #reportButton}</li>
 * </ul>
 */
public final class WidgetMainBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the other bindings, this root is a LinearLayout. bind
   * casts to it, so a root of any other type throws a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A view reference with the ID {@code expenseButton}.
   */
  @NonNull
  public final LinearLayout expenseButton;

  /**
   * A view reference with the ID {@code incomeButton}.
   */
  @NonNull
  public final LinearLayout incomeButton;

  /**
   * A view reference with the ID {@code reportButton}.
   */
  @NonNull
  public final LinearLayout reportButton;

  private WidgetMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout expenseButton,
      @NonNull LinearLayout incomeButton, @NonNull LinearLayout reportButton) {
    this.rootView = rootView;
    this.expenseButton = expenseButton;
    this.incomeButton = incomeButton;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated, so the root's layout_* attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Attaching after inflation keeps the
      // returned root the inflated layout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.expenseButton;
      // The buttons are LinearLayouts, not Button views. The cast fails with a ClassCastException
      // if the layout uses another type for this ID.
      LinearLayout expenseButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expenseButton == null) {
        break missingId;
      }

      id = R.id.incomeButton;
      LinearLayout incomeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (incomeButton == null) {
        break missingId;
      }

      id = R.id.reportButton;
      LinearLayout reportButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      return new WidgetMainBinding((LinearLayout) rootView, expenseButton, incomeButton,
          reportButton);
    }
    // Lookups run expense, then income, then report, and the exception names only the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
