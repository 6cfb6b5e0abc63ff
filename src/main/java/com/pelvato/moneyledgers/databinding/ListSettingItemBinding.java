/*
 * Gives typed access to the list_setting_item layout, whose ConstraintLayout root holds two
 * TextViews and an ImageView. The inflate overloads create the tree and delegate to bind. bind
 * checks each required child in turn and fails with a NullPointerException naming the first one it
 * cannot find, so a returned holder never has a null field.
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

public final class ListSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView nextImageView;

  private ListSettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailLabel,
      @NonNull TextView nameLabel, @NonNull ImageView nextImageView) {
    this.rootView = rootView;
    this.detailLabel = detailLabel;
    this.nameLabel = nameLabel;
    this.nextImageView = nextImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_setting_item, parent, false);
    // When attachToParent is true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSettingItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order written, and id is updated before each lookup so that it
    // holds the failing one when the block is left early.
    missingId: {
      id = R.id.detailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nextImageView;
      ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ListSettingItemBinding((ConstraintLayout) rootView, detailLabel, nameLabel,
          nextImageView);
    }
    // Turns the numeric id into its resource name for the message, e.g.
    // com.pelvato.moneyledgers:id/nameLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
