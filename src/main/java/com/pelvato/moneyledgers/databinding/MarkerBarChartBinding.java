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

/**
 * A view binding class for the {@code marker_bar_chart.xml} layout resource file.
 * <p/>
 * The ViewBinding for {@code marker_bar_chart.xml} contains references to the following views:
 * <ul>
 *     <li>{@link #amountLabel}</li>
 *     <li>{@link #dateLabel}</li>
 *     <li>{@link #markerWrapper}</li>
 * </ul>
 */
public final class MarkerBarChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view reference with the ID {@code amountLabel}.
   */
  @NonNull
  public final TextView amountLabel;

  /**
   * A view reference with the ID {@code dateLabel}.
   */
  @NonNull
  public final TextView dateLabel;

  /**
   * A view reference with the ID {@code markerWrapper}.
   */
  @NonNull
  public final ConstraintLayout markerWrapper;

  private MarkerBarChartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountLabel,
      @NonNull TextView dateLabel, @NonNull ConstraintLayout markerWrapper) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.dateLabel = dateLabel;
    this.markerWrapper = markerWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so the binding always wraps
    // the inflated root, never the parent.
    View root = inflater.inflate(R.layout.marker_bar_chart, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBarChartBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.markerWrapper;
      // This is a second ConstraintLayout, separate from the root. The two share a type, so mixing
      // them up still compiles.
      ConstraintLayout markerWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (markerWrapper == null) {
        break missingId;
      }

      return new MarkerBarChartBinding((ConstraintLayout) rootView, amountLabel, dateLabel,
          markerWrapper);
    }
    // This is reached only through a break. id then holds the first missing view's ID; for
    // example, it is amountLabel when both labels are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
