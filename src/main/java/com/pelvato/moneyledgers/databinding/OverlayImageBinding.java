/*
 * Inflates the overlay_image layout straight into a required parent and keeps references to its
 * three views. Because inflating into the parent attaches the content at once, bind receives the
 * parent itself, so getRoot returns that parent rather than a view from this layout.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvato.moneyledgers.R;

import java.util.Objects;

public final class OverlayImageBinding implements ViewBinding {
  /**
   * Held as a plain View, so bind needs no cast and accepts any root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final ConstraintLayout shareView;

  /**
   * Private; only bind creates instances, after all three views are found.
   */
  private OverlayImageBinding(@NonNull View rootView, @NonNull ImageView shareImageView,
      @NonNull TextView shareLabel, @NonNull ConstraintLayout shareView) {
    this.rootView = rootView;
    this.shareImageView = shareImageView;
    this.shareLabel = shareLabel;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Given a parent, this attaches the layout's views to it immediately; the returned view is not
    // used.
    inflater.inflate(R.layout.overlay_image, parent);
    // Lookups run over the whole parent, including any views it already held.
    return bind(parent);
  }

  /**
   * Stops at the first absent id and throws, naming it; otherwise wraps the root and the three
   * views.
   */
  @NonNull
  public static OverlayImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.shareImageView;
      ImageView shareImageView = rootView.findViewById(id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.shareLabel;
      TextView shareLabel = rootView.findViewById(id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.shareView;
      ConstraintLayout shareView = rootView.findViewById(id);
      if (shareView == null) {
        break missingId;
      }

      return new OverlayImageBinding(rootView, shareImageView, shareLabel, shareView);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
