/*
 * Holds typed references to the seven child views of an inflated list_location layout. inflate
 * creates the layout, optionally adds it to a parent and then binds it; bind can also be called on
 * an existing view. bind checks each required child by id in a fixed order and throws on the first
 * one missing, so a returned binding has every field set.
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

public final class ListLocationBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final View colorView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView removeImageView;

  @NonNull
  public final ConstraintLayout removeView;

  @NonNull
  public final View selectedView;

  /**
   * Private; bind is the only path to an instance, reached after all seven lookups succeed.
   */
  private ListLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressLabel,
      @NonNull View colorView, @NonNull ImageView imageView, @NonNull TextView nameLabel,
      @NonNull ImageView removeImageView, @NonNull ConstraintLayout removeView,
      @NonNull View selectedView) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.colorView = colorView;
    this.imageView = imageView;
    this.nameLabel = nameLabel;
    this.removeImageView = removeImageView;
    this.removeView = removeView;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a parent, if any, only provides layout parameters, and
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.list_location, parent, false);
    if (attachToParent) {
      // attachToParent true together with a null parent throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLocationBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Breaking out of this block skips the return and reaches the throw, with id naming the lookup
    // that failed. If removeView and selectedView are both absent, only removeView is reported.
    missingId: {
      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.removeImageView;
      ImageView removeImageView = ViewBindings.findChildViewById(rootView, id);
      if (removeImageView == null) {
        break missingId;
      }

      id = R.id.removeView;
      ConstraintLayout removeView = ViewBindings.findChildViewById(rootView, id);
      if (removeView == null) {
        break missingId;
      }

      id = R.id.selectedView;
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ListLocationBinding((ConstraintLayout) rootView, addressLabel, colorView,
          imageView, nameLabel, removeImageView, removeView, selectedView);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
