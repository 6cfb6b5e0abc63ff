/*
 * Gives typed access to the single versionLabel view of the list_profile_version layout, throwing
 * if it is absent and otherwise wrapping it with the layout root.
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

public final class ListProfileVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView versionLabel;

  private ListProfileVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProfileVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProfileVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets parent's layout params and
    // inflate returns the layout root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_profile_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProfileVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a failure here is the only way to reach the exception below, so it always
      // names versionLabel.
      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new ListProfileVersionBinding((ConstraintLayout) rootView, versionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
