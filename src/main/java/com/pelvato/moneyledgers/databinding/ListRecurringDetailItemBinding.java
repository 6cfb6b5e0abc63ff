/*
 * Wraps a view inflated from the list_recurring_detail_item layout, giving callers typed access to
 * its label, icons and containers. inflate inflates the layout and passes the root to bind, which
 * resolves each required child and either builds the binding or throws naming the first absent ID.
 * The private constructor makes bind the only way to create an instance, and all fields are final,
 * so a binding stays tied to the root it was built from.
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

public final class ListRecurringDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailImageView;

  @NonNull
  public final ConstraintLayout detailView;

  @NonNull
  public final ImageView doneImageView;

  @NonNull
  public final ConstraintLayout doneView;

  /**
   * Typed as ConstraintLayout, not ImageView; the view under R.id.imageView must be of that class
   * or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView scheduleImageView;

  /**
   * Called only from bind once all seven children are found; argument order must match that call,
   * because several parameters share a type and a swap would compile silently.
   */
  private ListRecurringDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailImageView, @NonNull ConstraintLayout detailView,
      @NonNull ImageView doneImageView, @NonNull ConstraintLayout doneView,
      @NonNull ConstraintLayout imageView, @NonNull TextView label,
      @NonNull ImageView scheduleImageView) {
    this.rootView = rootView;
    this.detailImageView = detailImageView;
    this.detailView = detailView;
    this.doneImageView = doneImageView;
    this.doneView = doneView;
    this.imageView = imageView;
    this.label = label;
    this.scheduleImageView = scheduleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRecurringDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecurringDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root for bind; parent only
    // supplies layout params, and addView below attaches the view when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_recurring_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all seven children. The first absent one, in the order below, stops the search and is
   * the only one reported.
   */
  @NonNull
  public static ListRecurringDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.detailImageView;
      ImageView detailImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (detailImageView == null) {
        break missingId;
      }

      id = R.id.detailView;
      ConstraintLayout detailView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.doneImageView;
      ImageView doneImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (doneImageView == null) {
        break missingId;
      }

      id = R.id.doneView;
      ConstraintLayout doneView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ConstraintLayout imageView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.scheduleImageView;
      ImageView scheduleImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scheduleImageView == null) {
        break missingId;
      }

      return new ListRecurringDetailItemBinding((ConstraintLayout) rootView, detailImageView,
          detailView, doneImageView, doneView, imageView, label, scheduleImageView);
    }
    // If, say, doneView is missing, id still holds R.id.doneView, and the exception message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
