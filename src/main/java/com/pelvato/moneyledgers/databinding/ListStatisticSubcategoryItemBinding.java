/*
 * Exposes the four TextViews of the list_statistic_subcategory_item layout, together with its root
 * ConstraintLayout. Callers either inflate the layout or pass an existing view to bind. bind
 * either returns all five references or throws, naming the first label it could not find.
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

public final class ListStatisticSubcategoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView percentLabel;

  @NonNull
  public final TextView transactionLabel;

  private ListStatisticSubcategoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull TextView categoryLabel,
      @NonNull TextView percentLabel, @NonNull TextView transactionLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.categoryLabel = categoryLabel;
    this.percentLabel = percentLabel;
    this.transactionLabel = transactionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatisticSubcategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the root gets layout parameters from parent but stays detached for
   * the caller to add. parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static ListStatisticSubcategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_statistic_subcategory_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks amountLabel, categoryLabel, percentLabel and transactionLabel in that order. A view
   * that has one of these ids but is not a TextView throws ClassCastException at its lookup,
   * instead of producing the missing-view message.
   */
  @NonNull
  public static ListStatisticSubcategoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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

      id = R.id.percentLabel;
      TextView percentLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentLabel == null) {
        break missingId;
      }

      id = R.id.transactionLabel;
      TextView transactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionLabel == null) {
        break missingId;
      }

      // Only reached after all four lookups succeed, so every field of the new instance is
      // non-null.
      return new ListStatisticSubcategoryItemBinding((ConstraintLayout) rootView, amountLabel,
          categoryLabel, percentLabel, transactionLabel);
    }
    // getResourceName returns the package:id/name form, for example
    // com.pelvato.moneyledgers:id/percentLabel.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so both inflate overloads pass it on to their caller without
    // declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
