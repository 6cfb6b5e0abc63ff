/*
 * Holds typed references to the premium screen's button, crown image, labels, list and toolbar,
 * created either by inflate from R.layout.activity_premium or by bind on an existing tree. bind
 * checks the eight child IDs in order and builds the object only when every one is found;
 * otherwise it throws, naming the first missing ID.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * button is a ConstraintLayout, not a Button widget, so its click handling and enabled state are
   * set on the container.
   */
  @NonNull
  public final ConstraintLayout button;

  @NonNull
  public final ImageView crownImageView;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final TextView privilegeLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView restoreLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Copies the resolved references only; bind performs every check before calling it.
   */
  private ActivityPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout button, @NonNull ImageView crownImageView,
      @NonNull TextView hintLabel, @NonNull TextView privilegeLabel,
      @NonNull RecyclerView recyclerView, @NonNull TextView restoreLabel,
      @NonNull TextView titleLabel, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.button = button;
    this.crownImageView = crownImageView;
    this.hintLabel = hintLabel;
    this.privilegeLabel = privilegeLabel;
    this.recyclerView = recyclerView;
    this.restoreLabel = restoreLabel;
    this.titleLabel = titleLabel;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the view unattached and without parent LayoutParams, so the caller places getRoot into
   * a container.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the returned View is the layout root that bind casts. When
   * attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The first ID checked is button, so a layout missing both button and toolBar reports
      // button.
      id = R.id.button;
      ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.crownImageView;
      ImageView crownImageView = ViewBindings.findChildViewById(rootView, id);
      if (crownImageView == null) {
        break missingId;
      }

      id = R.id.hintLabel;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.privilegeLabel;
      TextView privilegeLabel = ViewBindings.findChildViewById(rootView, id);
      if (privilegeLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.restoreLabel;
      TextView restoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (restoreLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so every public field of the result is
      // non-null.
      return new ActivityPremiumBinding((ConstraintLayout) rootView, button, crownImageView,
          hintLabel, privilegeLabel, recyclerView, restoreLabel, titleLabel, toolBar);
    }
    // The name is in "package:type/entry" form, for example
    // "com.pelvato.moneyledgers:id/toolBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
