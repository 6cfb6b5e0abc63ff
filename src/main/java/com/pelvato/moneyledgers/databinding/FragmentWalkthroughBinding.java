/*
 * Holds typed references to the walkthrough layout's root ConstraintLayout and to its guideline,
 * image and label children, so callers can reach them without repeated lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each child by id in a fixed
 * order and either returns a filled instance or throws. Instances cannot be changed once they are
 * built.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class FragmentWalkthroughBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView label;

  private FragmentWalkthroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageView, @NonNull TextView label) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root is not attached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind always receives the view it must cast. A parent, when given, still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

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

      return new FragmentWalkthroughBinding((ConstraintLayout) rootView, guideline, imageView,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
