/*
 * Binds the show-more row layout and exposes its viewAllLabel text view next to the root
 * ConstraintLayout. inflate builds the view and hands it to bind, which looks the label up once
 * and throws if the layout lacks it. A caller that holds a binding can therefore use viewAllLabel
 * without null checks.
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

public final class ListReportCategoryStatShowMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewAllLabel;

  private ListReportCategoryStatShowMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewAllLabel) {
    this.rootView = rootView;
    this.viewAllLabel = viewAllLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportCategoryStatShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportCategoryStatShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_report_category_stat_show_more, parent, false);
    // attachToParent true needs a non-null parent; the overload without a parent always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportCategoryStatShowMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewAllLabel;
      TextView viewAllLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewAllLabel == null) {
        break missingId;
      }

      return new ListReportCategoryStatShowMoreBinding((ConstraintLayout) rootView, viewAllLabel);
    }
    // Reached only through the break, when viewAllLabel was not found; the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
