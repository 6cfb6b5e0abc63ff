/*
 * Gives typed access to the single label of the list_budget_category_header layout. The inflate
 * overloads build the tree and call bind. bind accepts the tree only if a titleLabel descendant
 * exists, and otherwise throws with that id's name.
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

public final class ListBudgetCategoryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleLabel;

  /**
   * Reached only from bind, after the lookup has succeeded, so titleLabel is never null.
   */
  private ListBudgetCategoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetCategoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, so inflate returns the new root itself, which
    // bind needs.
    View root = inflater.inflate(R.layout.list_budget_category_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetCategoryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With only one required child, any failure here names titleLabel.
      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when titleLabel was found.
      return new ListBudgetCategoryHeaderBinding((ConstraintLayout) rootView, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
