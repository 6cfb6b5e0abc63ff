/*
 * Wraps the list_search_header layout by holding its ConstraintLayout root and a single TextView,
 * totalLabel. inflate builds the tree and passes it to bind, which finds totalLabel and throws if
 * it is absent.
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

public final class ListSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView totalLabel;

  private ListSearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // There is only one lookup, so the failure path can only report R.id.totalLabel.
    missingId: {
      id = R.id.totalLabel;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ListSearchHeaderBinding((ConstraintLayout) rootView, totalLabel);
    }
    // The message uses the full resource name, for example com.pelvato.moneyledgers:id/totalLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
