/*
 * Wraps the budget setting item row and gives typed access to detailLabel, nameLabel and
 * nextImageView under a ConstraintLayout root. Both inflate overloads inflate the row and pass its
 * root to bind. bind finds the three children in order and throws a NullPointerException naming
 * the first missing one.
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

public final class ListBudgetSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView nextImageView;

  private ListBudgetSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailLabel, @NonNull TextView nameLabel, @NonNull ImageView nextImageView) {
    this.rootView = rootView;
    this.detailLabel = detailLabel;
    this.nameLabel = nameLabel;
    this.nextImageView = nextImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off keeps the returned view as the row root, even though the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.list_budget_setting_item, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetSettingItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // Because id is set before each search, a missing nextImageView after the two labels were
    // found leaves id as R.id.nextImageView for the error message.
    missingId: {
      id = R.id.detailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nextImageView;
      ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      // Only reached when all three children exist; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new ListBudgetSettingItemBinding((ConstraintLayout) rootView, detailLabel, nameLabel,
          nextImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
