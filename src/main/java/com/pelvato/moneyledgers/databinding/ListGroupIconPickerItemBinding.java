/*
 * Binds the list_group_icon_picker_item layout, exposing its root plus four views: two ImageViews,
 * a plain View and a nested ConstraintLayout named iconView. The inflate overloads create the tree
 * and pass it to bind. bind checks the four ids in a fixed order and returns a binding only when
 * all are present.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * Binding for R.layout.list_group_icon_picker_item.
 * Every field is looked up once in bind and is never null.
 */
public final class ListGroupIconPickerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView iconSelectedImageView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View iconSelectedView;

  /**
   * Looked up by id like the others, separately from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout iconView;

  /**
   * Private; bind is the only caller and has null-checked all four views.
   */
  private ListGroupIconPickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull ImageView iconSelectedImageView,
      @NonNull View iconSelectedView, @NonNull ConstraintLayout iconView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.iconSelectedImageView = iconSelectedImageView;
    this.iconSelectedView = iconSelectedView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListGroupIconPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListGroupIconPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_group_icon_picker_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListGroupIconPickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.iconSelectedImageView;
      ImageView iconSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectedImageView == null) {
        break missingId;
      }

      // Looked up as View, so any view class with this id satisfies the check.
      id = R.id.iconSelectedView;
      View iconSelectedView = ViewBindings.findChildViewById(rootView, id);
      if (iconSelectedView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ConstraintLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ListGroupIconPickerItemBinding((ConstraintLayout) rootView, iconImageView,
          iconSelectedImageView, iconSelectedView, iconView);
    }
    // Reached only through a break; if iconView alone is missing, the first three lookups succeed
    // and id is R.id.iconView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
