/*
 * Binds the list_report_category_stat_header layout, which needs no child views. inflate creates
 * the tree, and bind only checks the root for null and casts it to ConstraintLayout, which getRoot
 * then returns.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvato.moneyledgers.R;

public final class ListReportCategoryStatHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ListReportCategoryStatHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportCategoryStatHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportCategoryStatHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_report_category_stat_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportCategoryStatHeaderBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so this is the only guard on rootView. Without it, a null
    // root would pass the cast unchanged and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any view class other than
    // ConstraintLayout.
    return new ListReportCategoryStatHeaderBinding((ConstraintLayout) rootView);
  }
}
