/*
 * Holds typed references to the root and five views of the list_category layout: two TextViews and
 * three ImageViews. Either inflate overload inflates the layout and passes it to bind. bind finds
 * each id in order and builds the binding only when every one is present. A missing view stops the
 * search and raises an exception naming that id.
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

/**
 * Binding for R.layout.list_category.
 * Every field is looked up once in bind and is never null.
 */
public final class ListCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the final fields tie this binding to one view tree for its lifetime.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final ImageView orderImageView;

  @NonNull
  public final TextView subcategoryLabel;

  /**
   * Only bind calls this, after checking all five views for null.
   */
  private ListCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView categoryLabel,
      @NonNull ImageView imageView, @NonNull ImageView moreView, @NonNull ImageView orderImageView,
      @NonNull TextView subcategoryLabel) {
    this.rootView = rootView;
    this.categoryLabel = categoryLabel;
    this.imageView = imageView;
    this.moreView = moreView;
    this.orderImageView = orderImageView;
    this.subcategoryLabel = subcategoryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_category, parent, false);
    // With attachToRoot true the inflater would return the parent instead, so attaching here keeps
    // root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCategoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.orderImageView;
      ImageView orderImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderImageView == null) {
        break missingId;
      }

      id = R.id.subcategoryLabel;
      // Checked last: if only subcategoryLabel is absent, the four earlier views were found but
      // the method still throws.
      TextView subcategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ListCategoryBinding((ConstraintLayout) rootView, categoryLabel, imageView,
          moreView, orderImageView, subcategoryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
