/*
 * Binds the budget-category list row: two text labels, a plain View named colorView and an image,
 * all inside a root ConstraintLayout. Callers either inflate a fresh row, optionally attached to a
 * parent, or pass an existing root to bind. Both paths end in the same ordered id lookup, which
 * returns a fully populated instance or throws NullPointerException naming the first absent view.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListAddBudgetCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView categoryLabel;

  /**
   * Typed as plain View, so any widget class declared in the layout under this id satisfies the
   * lookup.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView imageView;

  private ListAddBudgetCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView categoryLabel, @NonNull View colorView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.categoryLabel = categoryLabel;
    this.colorView = colorView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_add_budget_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddBudgetCategoryBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    // Lookup order is amountLabel, categoryLabel, colorView, imageView. If categoryLabel and
    // imageView are both missing, the message names categoryLabel and imageView is never searched.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null, which is what allows every public
      // field to carry @NonNull.
      return new ListAddBudgetCategoryBinding((ConstraintLayout) rootView, amountLabel,
          categoryLabel, colorView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
