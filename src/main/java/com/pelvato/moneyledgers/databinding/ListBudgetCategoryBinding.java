/*
 * Gives typed field access to the views of the list_budget_category layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind resolves eight required
 * descendants in a fixed order and returns an instance with every field set, or throws an
 * exception naming the first id it could not find. bind can also be called directly on a view tree
 * that was inflated some other way.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

import me.grantland.widget.AutofitTextView;

public final class ListBudgetCategoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the incoming view to
   * ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final View colorView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as AutofitTextView, so a view with this id of any other class makes bind throw
   * ClassCastException at the lookup's assignment instead of returning.
   */
  @NonNull
  public final AutofitTextView leftLabel;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final ProgressBar progressBar;

  private ListBudgetCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView categoryLabel, @NonNull View colorView,
      @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull AutofitTextView leftLabel, @NonNull ImageView nextImageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.categoryLabel = categoryLabel;
    this.colorView = colorView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.leftLabel = leftLabel;
    this.nextImageView = nextImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, LayoutInflater builds no LayoutParams from the root's
    // layout_ attributes; callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to it, but attachment is always
    // false so that inflate returns the new root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.list_budget_category, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A trace: if amountLabel and categoryLabel resolve but colorView does not, id still holds
      // R.id.colorView when the block is left. Guideline and later ids are then never checked, so
      // only colorView is reported even if they are absent too.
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

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      AutofitTextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.nextImageView;
      ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout but has every child gives a ClassCastException rather than the
      // missing-view message.
      return new ListBudgetCategoryBinding((ConstraintLayout) rootView, amountLabel, categoryLabel,
          colorView, guideline, imageView, leftLabel, nextImageView, progressBar);
    }
    // getResourceName returns the package:type/entry form, so the colorView case above produces a
    // message ending in id/colorView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
