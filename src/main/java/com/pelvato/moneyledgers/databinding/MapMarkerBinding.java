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
 * A view binding class for the {@code map_marker.xml} layout resource file.
 * <p/>
 * The ViewBinding for {@code map_marker.xml} contains references to the following views:
 * <ul>
 *     <li>{@link #colorView}</li>
 *     <li>{@link #imageView}</li>
 * </ul>
 */
public final class MapMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view reference with the ID {@code colorView}.
   */
  @NonNull
  public final View colorView;

  /**
   * A view reference with the ID {@code imageView}.
   */
  @NonNull
  public final ImageView imageView;

  private MapMarkerBinding(@NonNull ConstraintLayout rootView, @NonNull View colorView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_marker, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. Above, it is used only to build the
      // root's layout params.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.colorView;
      // There is no cast here, so colorView may be any View subclass in the layout.
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new MapMarkerBinding((ConstraintLayout) rootView, colorView, imageView);
    }
    // This is reached only through a break, and id then names the first view that was not found,
    // checking colorView before imageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
