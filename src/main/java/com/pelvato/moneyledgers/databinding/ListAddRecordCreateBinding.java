/*
 * Binds the create-record list item, a root ConstraintLayout that holds an add icon, an add label
 * and an addView container. inflate produces the view tree and passes it to bind. bind looks up
 * the three children by id and either returns a populated instance or throws when one is absent.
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

public final class ListAddRecordCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final TextView addLabel;

  /**
   * Unlike the field of the same name in the empty group-ledger row, this one must be a
   * ConstraintLayout in the layout.
   */
  @NonNull
  public final ConstraintLayout addView;

  private ListAddRecordCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull TextView addLabel,
      @NonNull ConstraintLayout addView) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.addLabel = addLabel;
    this.addView = addView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddRecordCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddRecordCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item's own root. Attaching, when asked
    // for, is done below and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_add_record_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddRecordCreateBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    missingId: {
      id = R.id.addImageView;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.addLabel;
      TextView addLabel = ViewBindings.findChildViewById(rootView, id);
      if (addLabel == null) {
        break missingId;
      }

      id = R.id.addView;
      ConstraintLayout addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      return new ListAddRecordCreateBinding((ConstraintLayout) rootView, addImageView, addLabel,
          addView);
    }
    // getResourceName turns the failed int id into its full resource name. When addLabel is
    // absent, for example, the message is the fixed prefix followed by the package-qualified
    // addLabel name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
