/*
 * Wraps the list_search layout. The binding holds fourteen child views under a ConstraintLayout
 * root: four TextViews, seven ImageViews including bgImageView2 and bookmarkIconView, and three
 * ConstraintLayouts. inflate produces the tree and delegates to bind. bind finds each child in
 * alphabetical id order and builds the binding only when all fourteen are present; otherwise it
 * throws with the name of the first absent view. Callers reach the views through the public final
 * fields and place getRoot in their list.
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

public final class ListSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  /**
   * bgImageView2 is resolved from its own id, R.id.bgImageView2, and set separately from
   * bgImageView.
   */
  @NonNull
  public final ImageView bgImageView2;

  @NonNull
  public final ImageView bookmarkIconView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final ImageView imageIconView;

  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final ConstraintLayout labelView;

  @NonNull
  public final ImageView locationIconView;

  @NonNull
  public final ImageView noteIconView;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView titleLabel;

  /**
   * bind passes fourteen views positionally, and many share a type. Swapping, say, bgImageView and
   * bgImageView2 would compile but wire the wrong views.
   */
  private ListSearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountLabel,
      @NonNull ImageView bgImageView, @NonNull ImageView bgImageView2,
      @NonNull ImageView bookmarkIconView, @NonNull TextView detailLabel,
      @NonNull ImageView fgImageView, @NonNull ConstraintLayout iconView,
      @NonNull ImageView imageIconView, @NonNull ConstraintLayout imageView,
      @NonNull ConstraintLayout labelView, @NonNull ImageView locationIconView,
      @NonNull ImageView noteIconView, @NonNull TextView noteLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.bgImageView2 = bgImageView2;
    this.bookmarkIconView = bookmarkIconView;
    this.detailLabel = detailLabel;
    this.fgImageView = fgImageView;
    this.iconView = iconView;
    this.imageIconView = imageIconView;
    this.imageView = imageView;
    this.labelView = labelView;
    this.locationIconView = locationIconView;
    this.noteIconView = noteIconView;
    this.noteLabel = noteLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no parent LayoutParams are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams here. The add happens next and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The order of lookups decides which view is reported. If bgImageView2 and noteLabel are both
    // missing, id is R.id.bgImageView2 at the break, so that name appears and noteLabel is never
    // looked up.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      // A view under this id that is not an ImageView fails with ClassCastException at this
      // assignment, because the generic lookup is cast to the declared type.
      id = R.id.bgImageView2;
      ImageView bgImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView2 == null) {
        break missingId;
      }

      id = R.id.bookmarkIconView;
      ImageView bookmarkIconView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkIconView == null) {
        break missingId;
      }

      id = R.id.detailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ConstraintLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.imageIconView;
      ImageView imageIconView = ViewBindings.findChildViewById(rootView, id);
      if (imageIconView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // Assigned to ConstraintLayout despite the name, so the view with id imageView must be that
      // type or the assignment throws ClassCastException.
      ConstraintLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.labelView;
      ConstraintLayout labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.locationIconView;
      ImageView locationIconView = ViewBindings.findChildViewById(rootView, id);
      if (locationIconView == null) {
        break missingId;
      }

      id = R.id.noteIconView;
      ImageView noteIconView = ViewBindings.findChildViewById(rootView, id);
      if (noteIconView == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all fourteen children were found.
      return new ListSearchBinding((ConstraintLayout) rootView, amountLabel, bgImageView,
          bgImageView2, bookmarkIconView, detailLabel, fgImageView, iconView, imageIconView,
          imageView, labelView, locationIconView, noteIconView, noteLabel, titleLabel);
    }
    // The thrown message holds the full resource name, for example
    // com.pelvato.moneyledgers:id/bookmarkIconView, turned from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
