/*
 * Gives typed access to the list_setting_switch layout: an ImageView, a TextView and a
 * SwitchCompat under a ConstraintLayout root. inflate creates the view tree and calls bind. bind
 * resolves the three children by id and either returns a fully filled holder or throws a
 * NullPointerException naming the missing id.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListSettingSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hintImageView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final SwitchCompat switchView;

  private ListSettingSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView hintImageView, @NonNull TextView nameLabel,
      @NonNull SwitchCompat switchView) {
    this.rootView = rootView;
    this.hintImageView = hintImageView;
    this.nameLabel = nameLabel;
    this.switchView = switchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSettingSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSettingSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent, when given, only informs the inflated
    // root's layout parameters, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.list_setting_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSettingSwitchBinding bind(@NonNull View rootView) {
    int id;
    // If, say, switchView is absent, the first two lookups succeed and the third returns null. The
    // break then leaves the block with id still set to R.id.switchView, and the message names that
    // id.
    missingId: {
      id = R.id.hintImageView;
      ImageView hintImageView = ViewBindings.findChildViewById(rootView, id);
      if (hintImageView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // Casting rootView requires the root to be a ConstraintLayout.
      return new ListSettingSwitchBinding((ConstraintLayout) rootView, hintImageView, nameLabel,
          switchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
