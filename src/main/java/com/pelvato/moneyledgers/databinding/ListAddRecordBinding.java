/*
 * Binds the add-record list item: an icon image inside an iconView container, a name label and a
 * wrapperView, all under a root ConstraintLayout. A caller gets an instance either by inflating
 * the layout or by binding a root that is already inflated. In both cases bind performs four
 * ordered lookups and builds the object only if each one succeeds.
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

public final class ListAddRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Typed as ConstraintLayout, so the view with this id must be that class or a subclass of it. A
   * view of another class fails with ClassCastException at the lookup rather than with the
   * missing-id exception.
   */
  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final TextView nameLabel;

  /**
   * A ConstraintLayout looked up by id like the other children, kept apart from the rootView
   * field.
   */
  @NonNull
  public final ConstraintLayout wrapperView;

  private ListAddRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImageView, @NonNull ConstraintLayout iconView,
      @NonNull TextView nameLabel, @NonNull ConstraintLayout wrapperView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.iconView = iconView;
    this.nameLabel = nameLabel;
    this.wrapperView = wrapperView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_add_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddRecordBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    // The order is iconImageView, iconView, nameLabel, wrapperView. If iconView is missing,
    // iconImageView has already been found and the exception names iconView.
    missingId: {
      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ConstraintLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.wrapperView;
      ConstraintLayout wrapperView = ViewBindings.findChildViewById(rootView, id);
      if (wrapperView == null) {
        break missingId;
      }

      return new ListAddRecordBinding((ConstraintLayout) rootView, iconImageView, iconView,
          nameLabel, wrapperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
