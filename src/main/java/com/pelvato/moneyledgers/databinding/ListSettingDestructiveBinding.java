/*
 * Gives typed access to the list_setting_destructive layout: its ConstraintLayout root and one
 * TextView found under the destructiveLabel id. Both inflate methods build the view tree and pass
 * it to bind, which looks the child up and returns a holder only when it is present; otherwise it
 * throws.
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

public final class ListSettingDestructiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView destructiveLabel;

  private ListSettingDestructiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView destructiveLabel) {
    this.rootView = rootView;
    this.destructiveLabel = destructiveLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSettingDestructiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSettingDestructiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false here so the inflater can use parent for layout parameters without
    // adding the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.list_setting_destructive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSettingDestructiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.destructiveLabel;
      TextView destructiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (destructiveLabel == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; another root type throws ClassCastException.
      return new ListSettingDestructiveBinding((ConstraintLayout) rootView, destructiveLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
