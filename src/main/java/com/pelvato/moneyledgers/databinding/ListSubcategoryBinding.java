/*
 * Wraps one inflated list_subcategory layout and exposes its root and four required child views as
 * final fields, so callers reach them without repeated lookups. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up each child by ID and then constructs the binding.
 * bind can also be called directly on a tree that was inflated elsewhere. An instance exists only
 * when all four children were found; otherwise bind throws before the constructor runs, so every
 * public field is non-null.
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

public final class ListSubcategoryBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind obtains it by casting the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ConstraintLayout deleteView;

  @NonNull
  public final ImageView orderImageView;

  private ListSubcategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryLabel,
      @NonNull ImageView deleteImageView, @NonNull ConstraintLayout deleteView,
      @NonNull ImageView orderImageView) {
    this.rootView = rootView;
    this.categoryLabel = categoryLabel;
    this.deleteImageView = deleteImageView;
    this.deleteView = deleteView;
    this.orderImageView = orderImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it, while
    // attaching is left false. The inflater therefore returns the layout root itself, not the
    // parent. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.list_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubcategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id holding the first missing view. For
    // example, if categoryLabel is found but deleteImageView is absent, the exception names
    // deleteImageView's resource.
    missingId: {
      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ConstraintLayout deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.orderImageView;
      ImageView orderImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new ListSubcategoryBinding((ConstraintLayout) rootView, categoryLabel,
          deleteImageView, deleteView, orderImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
