/*
 * Binds the transfer screen layout to an object exposing thirty-three child views plus its root
 * ConstraintLayout. The child views are a toolbar, labels, images, grouped ConstraintLayouts, a
 * Barrier and a FragmentContainerView. The inflate overloads create the tree and defer to bind.
 * bind searches the root for each view in field order and stops at the first ID it cannot find.
 * When all are present, bind passes them to the private constructor in that same order, so a
 * constructed binding never holds a null view. Callers use the public final fields directly; the
 * binding keeps no other state.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ActivityTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, not visible content. Even so, bind requires it like
   * any other child, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final ImageView bgImageView2;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateTitleLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionTitleLabel;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feeTitleLabel;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final TextView fromAmountLabel;

  @NonNull
  public final ImageView fromBgImageView;

  @NonNull
  public final ImageView fromFgImageView;

  @NonNull
  public final TextView fromLabel;

  @NonNull
  public final TextView fromTitleLabel;

  @NonNull
  public final ConstraintLayout fromView;

  /**
   * Typed as a ConstraintLayout, not an ImageView, so the view with this ID in the layout must be
   * a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout imageView;

  /**
   * Only the container is held here. Any fragment shown inside it is reached through a
   * FragmentManager, not through this field.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView mapAddressLabel;

  @NonNull
  public final TextView mapLabel;

  /**
   * One of four ConstraintLayout groups (fromView, imageView, mapView, toView). Their child views
   * are bound as separate fields, so code can hide or show a group without looking up its
   * children.
   */
  @NonNull
  public final ConstraintLayout mapView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView photoTitleLabel;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final TextView remarkTitleLabel;

  @NonNull
  public final TextView toAmountLabel;

  @NonNull
  public final ImageView toBgImageView;

  @NonNull
  public final ImageView toFgImageView;

  @NonNull
  public final TextView toLabel;

  @NonNull
  public final TextView toTitleLabel;

  @NonNull
  public final ConstraintLayout toView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind after all lookups succeed. Each
   * argument is stored unchanged in the field of the same name.
   */
  private ActivityTransferBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView bgImageView, @NonNull ImageView bgImageView2, @NonNull TextView dateLabel,
      @NonNull TextView dateTitleLabel, @NonNull TextView descriptionLabel,
      @NonNull TextView descriptionTitleLabel, @NonNull TextView feeLabel,
      @NonNull TextView feeTitleLabel, @NonNull ImageView fgImageView,
      @NonNull TextView fromAmountLabel, @NonNull ImageView fromBgImageView,
      @NonNull ImageView fromFgImageView, @NonNull TextView fromLabel,
      @NonNull TextView fromTitleLabel, @NonNull ConstraintLayout fromView,
      @NonNull ConstraintLayout imageView, @NonNull FragmentContainerView map,
      @NonNull TextView mapAddressLabel, @NonNull TextView mapLabel, @NonNull ConstraintLayout mapView,
      @NonNull TextView nameLabel, @NonNull ImageView photoImageView,
      @NonNull TextView photoTitleLabel, @NonNull TextView remarkLabel,
      @NonNull TextView remarkTitleLabel, @NonNull TextView toAmountLabel,
      @NonNull ImageView toBgImageView, @NonNull ImageView toFgImageView, @NonNull TextView toLabel,
      @NonNull TextView toTitleLabel, @NonNull ConstraintLayout toView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bgImageView = bgImageView;
    this.bgImageView2 = bgImageView2;
    this.dateLabel = dateLabel;
    this.dateTitleLabel = dateTitleLabel;
    this.descriptionLabel = descriptionLabel;
    this.descriptionTitleLabel = descriptionTitleLabel;
    this.feeLabel = feeLabel;
    this.feeTitleLabel = feeTitleLabel;
    this.fgImageView = fgImageView;
    this.fromAmountLabel = fromAmountLabel;
    this.fromBgImageView = fromBgImageView;
    this.fromFgImageView = fromFgImageView;
    this.fromLabel = fromLabel;
    this.fromTitleLabel = fromTitleLabel;
    this.fromView = fromView;
    this.imageView = imageView;
    this.map = map;
    this.mapAddressLabel = mapAddressLabel;
    this.mapLabel = mapLabel;
    this.mapView = mapView;
    this.nameLabel = nameLabel;
    this.photoImageView = photoImageView;
    this.photoTitleLabel = photoTitleLabel;
    this.remarkLabel = remarkLabel;
    this.remarkTitleLabel = remarkTitleLabel;
    this.toAmountLabel = toAmountLabel;
    this.toBgImageView = toBgImageView;
    this.toFgImageView = toFgImageView;
    this.toLabel = toLabel;
    this.toTitleLabel = toTitleLabel;
    this.toView = toView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object bind was given, so it is the view to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build the root's layout params from, so the
    // root's layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflating with true would return parent instead of the layout
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws. The root is added
      // only after full inflation, and before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The checks run in field order starting here. If several views are missing, only the
      // earliest one in this sequence is named in the error.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.bgImageView2;
      ImageView bgImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView2 == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateTitleLabel;
      TextView dateTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.descriptionTitleLabel;
      TextView descriptionTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleLabel == null) {
        break missingId;
      }

      id = R.id.feeLabel;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.feeTitleLabel;
      TextView feeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeTitleLabel == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
        break missingId;
      }

      id = R.id.fromAmountLabel;
      TextView fromAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromAmountLabel == null) {
        break missingId;
      }

      id = R.id.fromBgImageView;
      ImageView fromBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromBgImageView == null) {
        break missingId;
      }

      id = R.id.fromFgImageView;
      ImageView fromFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromFgImageView == null) {
        break missingId;
      }

      id = R.id.fromLabel;
      TextView fromLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = R.id.fromTitleLabel;
      TextView fromTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromTitleLabel == null) {
        break missingId;
      }

      id = R.id.fromView;
      // The generic lookup returns whatever view has this ID. If that view is not a
      // ConstraintLayout, the cast for this assignment throws ClassCastException here rather than
      // reaching the missing-view error.
      ConstraintLayout fromView = ViewBindings.findChildViewById(rootView, id);
      if (fromView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ConstraintLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.map;
      // A FragmentContainerView is needed here. A plain FrameLayout with the same ID would fail
      // the implicit cast.
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapAddressLabel;
      TextView mapAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapAddressLabel == null) {
        break missingId;
      }

      id = R.id.mapLabel;
      TextView mapLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapLabel == null) {
        break missingId;
      }

      id = R.id.mapView;
      ConstraintLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.photoTitleLabel;
      TextView photoTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (photoTitleLabel == null) {
        break missingId;
      }

      id = R.id.remarkLabel;
      TextView remarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkLabel == null) {
        break missingId;
      }

      id = R.id.remarkTitleLabel;
      TextView remarkTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitleLabel == null) {
        break missingId;
      }

      id = R.id.toAmountLabel;
      TextView toAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (toAmountLabel == null) {
        break missingId;
      }

      id = R.id.toBgImageView;
      ImageView toBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toBgImageView == null) {
        break missingId;
      }

      id = R.id.toFgImageView;
      ImageView toFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toFgImageView == null) {
        break missingId;
      }

      id = R.id.toLabel;
      TextView toLabel = ViewBindings.findChildViewById(rootView, id);
      if (toLabel == null) {
        break missingId;
      }

      id = R.id.toTitleLabel;
      TextView toTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (toTitleLabel == null) {
        break missingId;
      }

      id = R.id.toView;
      ConstraintLayout toView = ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Last lookup. Reaching the constructor call means every one of the thirty-three IDs was
      // found.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast too, so the layout's top element must be a ConstraintLayout. Arguments
      // follow the constructor's parameter order, which matches the field order, so adding a view
      // means changing all three places together.
      return new ActivityTransferBinding((ConstraintLayout) rootView, barrier, bgImageView,
          bgImageView2, dateLabel, dateTitleLabel, descriptionLabel, descriptionTitleLabel,
          feeLabel, feeTitleLabel, fgImageView, fromAmountLabel, fromBgImageView, fromFgImageView,
          fromLabel, fromTitleLabel, fromView, imageView, map, mapAddressLabel, mapLabel, mapView,
          nameLabel, photoImageView, photoTitleLabel, remarkLabel, remarkTitleLabel, toAmountLabel,
          toBgImageView, toFgImageView, toLabel, toTitleLabel, toView, toolbar);
    }
    // Trace: if every lookup through toView succeeds and toolbar is missing, the last assignment
    // left id equal to R.id.toolbar. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads return bind's result, so they propagate this exception too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
