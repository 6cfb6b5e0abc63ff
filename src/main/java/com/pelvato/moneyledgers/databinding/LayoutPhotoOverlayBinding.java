/*
 * Wraps the photo overlay layout, a root ConstraintLayout with two required ImageButton children,
 * cancelView and moreView. Inflation creates the tree and bind looks up both buttons by id, so any
 * holder of an instance can rely on every field being non-null.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class LayoutPhotoOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelView;

  @NonNull
  public final ImageButton moreView;

  private LayoutPhotoOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelView, @NonNull ImageButton moreView) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotoOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotoOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must be non-null, because the root is added to it by
    // hand after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_photo_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotoOverlayBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    missingId: {
      id = R.id.cancelView;
      ImageButton cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.moreView;
      ImageButton moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point. The cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new LayoutPhotoOverlayBinding((ConstraintLayout) rootView, cancelView, moreView);
    }
    // getResourceName yields the full package:type/entry name of the failed id. If both buttons
    // are absent, only cancelView is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
