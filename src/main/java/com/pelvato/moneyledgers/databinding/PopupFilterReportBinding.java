package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * A view binding class for the {@code popup_filter_report.xml} layout resource file.
 * <p/>
 * The ViewBinding for {@code popup_filter_report.xml} contains references to the following views:
 * <ul>
 *     <li>{@link #checkboxOption1}</li>
 * </ul>
 */
public final class PopupFilterReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view reference with the ID {@code checkboxOption1}.
   */
  @NonNull
  public final CheckBox checkboxOption1;

  private PopupFilterReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxOption1) {
    this.rootView = rootView;
    this.checkboxOption1 = checkboxOption1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFilterReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not applied. Pass a parent when they
    // matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFilterReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_filter_report, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFilterReportBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkboxOption1;
      // The cast throws a ClassCastException if the view with this ID is not a CheckBox.
      CheckBox checkboxOption1 = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxOption1 == null) {
        break missingId;
      }

      return new PopupFilterReportBinding((ConstraintLayout) rootView, checkboxOption1);
    }
    // Only one view is required, so any failure here names checkboxOption1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
