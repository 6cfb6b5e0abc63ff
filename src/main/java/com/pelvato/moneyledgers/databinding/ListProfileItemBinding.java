/*
 * Gives typed access to the views of the list_profile_item layout. Both inflate overloads build
 * the tree from that layout and pass its root to bind, which finds six required child views by id
 * and keeps them, with the root, in final fields. Code that already holds an inflated root can
 * call bind directly.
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

public final class ListProfileItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView nextImageView;

  @NonNull
  public final TextView vipLabel;

  @NonNull
  public final ConstraintLayout vipView;

  /**
   * Private, so instances come only from bind, which calls it only after all six lookups have
   * succeeded.
   */
  private ListProfileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImageView,
      @NonNull ImageView fgImageView, @NonNull TextView nameLabel,
      @NonNull ImageView nextImageView, @NonNull TextView vipLabel,
      @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.bgImageView = bgImageView;
    this.fgImageView = fgImageView;
    this.nameLabel = nameLabel;
    this.nextImageView = nextImageView;
    this.vipLabel = vipLabel;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout's root get layout params suited
    // to parent, and makes inflate return the layout's root rather than parent, which is what bind
    // needs; a true attachToParent then adds it here, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.list_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProfileItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching, so a break leaves id on the first missing view;
    // if bgImageView and fgImageView are found but nameLabel is not, the exception below names
    // nameLabel.
    missingId: {
      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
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

      id = R.id.vipLabel;
      TextView vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      id = R.id.vipView;
      ConstraintLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is then cast to ConstraintLayout.
      return new ListProfileItemBinding((ConstraintLayout) rootView, bgImageView, fgImageView,
          nameLabel, nextImageView, vipLabel, vipView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
