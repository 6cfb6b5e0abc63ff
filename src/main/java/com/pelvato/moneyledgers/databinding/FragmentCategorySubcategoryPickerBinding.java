/*
 * Gives typed access to the views of the fragment_category_subcategory_picker layout: a root
 * ConstraintLayout, a RecyclerView and four views whose names point to an empty state. A caller
 * obtains an instance through inflate, which builds the tree and optionally adds it to a parent,
 * or through bind on an existing root. bind resolves the children one at a time and returns a
 * binding only if none is missing. Otherwise it reports the first absent ID in a
 * NullPointerException, so every field is non-null on any instance that exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class FragmentCategorySubcategoryPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final TextView emptyTitleLabel;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCategorySubcategoryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImageView, @NonNull TextView emptyLabel,
      @NonNull TextView emptyTitleLabel, @NonNull ConstraintLayout emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyImageView = emptyImageView;
    this.emptyLabel = emptyLabel;
    this.emptyTitleLabel = emptyTitleLabel;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategorySubcategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategorySubcategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category_subcategory_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategorySubcategoryPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The labeled block lets each failed lookup jump with break past the constructor call straight
    // to the throw; a run where every lookup succeeds returns from inside the block and never
    // reaches the code after it.
    missingId: {
      id = R.id.emptyImageView;
      // Lookups run in declaration order, so when several views are missing only the first is
      // reported; if both emptyLabel and recyclerView are absent, the message names emptyLabel.
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, R.id.emptyImageView);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, R.id.emptyLabel);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.emptyTitleLabel;
      TextView emptyTitleLabel = ViewBindings.findChildViewById(rootView, R.id.emptyTitleLabel);
      if (emptyTitleLabel == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even though
      // all child lookups passed.
      return new FragmentCategorySubcategoryPickerBinding((ConstraintLayout) rootView,
          emptyImageView, emptyLabel, emptyTitleLabel, emptyView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
