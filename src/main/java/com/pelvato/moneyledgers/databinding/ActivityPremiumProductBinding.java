/*
 * Wraps the inflated activity_premium_product layout in an object holding typed references to
 * eight of its descendant views plus the ConstraintLayout at its root. Both inflate overloads
 * build the view tree and pass it to bind. bind can also be called directly on a tree that already
 * exists. It finds every view by ID and constructs the binding only when all of them are present;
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

public final class ActivityPremiumProductBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same View object that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementLabel;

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
  public final TextView titleLabel;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; each field is
   * final and set once here.
   */
  private ActivityPremiumProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementLabel, @NonNull ConstraintLayout button,
      @NonNull ImageView crownImageView, @NonNull TextView hintLabel,
      @NonNull TextView privilegeLabel, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleLabel, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.agreementLabel = agreementLabel;
    this.button = button;
    this.crownImageView = crownImageView;
    this.hintLabel = hintLabel;
    this.privilegeLabel = privilegeLabel;
    this.recyclerView = recyclerView;
    this.titleLabel = titleLabel;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
    // and the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets parent shape the
    // LayoutParams while bind still gets the layout's own root instead of parent; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_premium_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumProductBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // break missingId leaves the block with id still holding the ID just tried. If agreementLabel
    // and button are found but crownImageView is not, id equals R.id.crownImageView and the
    // message names it. When several views are missing, the earliest in this order is the one
    // reported.
    missingId: {
      id = R.id.agreementLabel;
      TextView agreementLabel = ViewBindings.findChildViewById(rootView, id);
      if (agreementLabel == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a ConstraintLayout and is reached only after all
      // eight lookups succeed.
      return new ActivityPremiumProductBinding((ConstraintLayout) rootView, agreementLabel, button,
          crownImageView, hintLabel, privilegeLabel, recyclerView, titleLabel, toolBar);
    }
    // getResourceName gives the full name, e.g. "com.pelvato.moneyledgers:id/toolBar", so
    // the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
