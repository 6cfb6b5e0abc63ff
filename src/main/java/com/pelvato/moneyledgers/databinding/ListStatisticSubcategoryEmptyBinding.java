/*
 * Gives typed access to the root of the list_statistic_subcategory_empty layout and to nothing
 * else; none of the layout's children get fields. Inflating follows the same path as the other
 * bindings, but bind checks only the root itself.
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

public final class ListStatisticSubcategoryEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ListStatisticSubcategoryEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatisticSubcategoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStatisticSubcategoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_statistic_subcategory_empty, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatisticSubcategoryEmptyBinding bind(@NonNull View rootView) {
    // Explicit check: a null argument fails here with the message rootView instead of failing
    // later at a call on the wrapped view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top view to be a ConstraintLayout.
    return new ListStatisticSubcategoryEmptyBinding((ConstraintLayout) rootView);
  }
}
