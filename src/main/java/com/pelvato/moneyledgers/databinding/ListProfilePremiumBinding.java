/*
 * Gives typed access to the two child views of the list_profile_premium layout, an image and a
 * label, checking that both exist before building the binding.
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

public final class ListProfilePremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView label;

  /**
   * Private; bind is the only caller, after both lookups succeed.
   */
  private ListProfilePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView label) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProfilePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProfilePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so it gets parent's layout params but inflate
    // still returns the layout root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_profile_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProfilePremiumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageView is checked first, so if both are missing the exception names imageView rather
      // than label.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ListProfilePremiumBinding((ConstraintLayout) rootView, imageView, label);
    }
    // id is the id of the lookup that returned null, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
