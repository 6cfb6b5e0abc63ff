/*
 * Binds an inflated list_location_hint layout and exposes its single hint TextView. inflate builds
 * the view, optionally attaches it and hands it to bind, which throws when the label is not found.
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

public final class ListLocationHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintLabel;

  private ListLocationHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hintLabel) {
    this.rootView = rootView;
    this.hintLabel = hintLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLocationHintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLocationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is left to addView below, which
    // throws on a null parent.
    View root = inflater.inflate(R.layout.list_location_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLocationHintBinding bind(@NonNull View rootView) {
    // Only one lookup, so a miss is reported at once with the fixed hintLabel id.
    TextView hintLabel = ViewBindings.findChildViewById(rootView, R.id.hintLabel);
    if (hintLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.hintLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException for a root that is not a ConstraintLayout.
    return new ListLocationHintBinding((ConstraintLayout) rootView, hintLabel);
  }
}
