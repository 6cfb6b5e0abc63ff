/*
 * Gives typed access to the six views of the list_budget_category_structure_item layout. Inflation
 * and binding follow the same path: inflate builds the tree, then bind looks up each required
 * child in order. bind returns an instance only when every lookup succeeds, and otherwise throws
 * naming the first missing id. Several ids match those in ListBudgetCategoryBinding, but the
 * declared types here differ for some of them.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListBudgetCategoryStructureItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView categoryLabel;

  /**
   * Declared as ConstraintLayout here, while ListBudgetCategoryBinding types the same id as a
   * plain View. A colorView that is not a ConstraintLayout makes this bind throw
   * ClassCastException even though the id is present.
   */
  @NonNull
  public final ConstraintLayout colorView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView percentLabel;

  @NonNull
  public final ProgressBar progressBar;

  private ListBudgetCategoryStructureItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView categoryLabel,
      @NonNull ConstraintLayout colorView, @NonNull ImageView imageView,
      @NonNull TextView percentLabel, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.categoryLabel = categoryLabel;
    this.colorView = colorView;
    this.imageView = imageView;
    this.percentLabel = percentLabel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetCategoryStructureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams come from the root's layout_ attributes until
    // the view is added somewhere that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetCategoryStructureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and lets the flag below decide on addView, so bind receives the
    // item root rather than the parent.
    View root = inflater.inflate(R.layout.list_budget_category_structure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetCategoryStructureItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A trace: if amountLabel, categoryLabel and colorView resolve but imageView is absent, the
      // block is left with id equal to R.id.imageView, and percentLabel and progressBar are never
      // looked up.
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
      ConstraintLayout colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.percentLabel;
      TextView percentLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; two TextViews swapped here would
      // still compile and bind the wrong labels to the fields.
      return new ListBudgetCategoryStructureItemBinding((ConstraintLayout) rootView, amountLabel,
          categoryLabel, colorView, imageView, percentLabel, progressBar);
    }
    // The imageView case above would give a message ending in id/imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
