/*
 * Binds an inflated list_location_header layout and exposes its one header TextView. inflate
 * creates the view and optionally attaches it before calling bind, and bind throws if the label is
 * absent.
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

public final class ListLocationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLabel;

  private ListLocationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLocationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLocationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching; addView attaches
    // only when asked, and fails if parent is null.
    View root = inflater.inflate(R.layout.list_location_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLocationHeaderBinding bind(@NonNull View rootView) {
    // With a single child to check, this method throws directly instead of using a labelled block
    // with a running id.
    TextView headerLabel = ViewBindings.findChildViewById(rootView, R.id.headerLabel);
    if (headerLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.headerLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ListLocationHeaderBinding((ConstraintLayout) rootView, headerLabel);
  }
}
