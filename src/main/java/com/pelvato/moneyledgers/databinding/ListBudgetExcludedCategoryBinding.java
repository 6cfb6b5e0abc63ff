/*
 * Wraps the excluded-category row layout and exposes its colorView, imageView, nameLabel and
 * switchView together with the ConstraintLayout root. The inflate overloads inflate the layout and
 * hand its root to bind. bind looks up the four children in a fixed order and stops at the first
 * one that is absent, reporting its resource name in a NullPointerException.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListBudgetExcludedCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final SwitchCompat switchView;

  private ListBudgetExcludedCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View colorView, @NonNull ImageView imageView, @NonNull TextView nameLabel,
      @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.imageView = imageView;
    this.nameLabel = nameLabel;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetExcludedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetExcludedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, and attaching is done separately below,
    // so bind always receives the row root.
    View root = inflater.inflate(R.layout.list_budget_excluded_category, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetExcludedCategoryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // id keeps the last ID assigned. So if colorView and imageView are found but nameLabel is not,
    // id equals R.id.nameLabel when the message below is built, and switchView is never searched.
    missingId: {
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

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ListBudgetExcludedCategoryBinding((ConstraintLayout) rootView, colorView,
          imageView, nameLabel, switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
