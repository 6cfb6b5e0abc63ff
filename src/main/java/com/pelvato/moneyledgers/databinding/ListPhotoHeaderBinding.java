/*
 * Binds an inflated list_photo_header layout and exposes its one header TextView. inflate builds
 * the view, optionally attaches it and binds it, and bind throws when the label is absent.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListPhotoHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLabel;

  private ListPhotoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root takes no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPhotoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; a null parent with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.list_photo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPhotoHeaderBinding bind(@NonNull View rootView) {
    // A single required child, so a miss is reported directly, using the fixed headerLabel id.
    TextView headerLabel = ViewBindings.findChildViewById(rootView, R.id.headerLabel);
    if (headerLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.headerLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root view is not a ConstraintLayout.
    return new ListPhotoHeaderBinding((ConstraintLayout) rootView, headerLabel);
  }
}
