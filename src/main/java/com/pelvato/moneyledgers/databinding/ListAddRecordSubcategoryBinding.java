/*
 * Holds references for the record subcategory row: a caret image, a text label and a select image
 * under a root ConstraintLayout. Both inflate overloads delegate to bind, whose ordered lookups
 * either make every field non-null or end in an exception.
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

public final class ListAddRecordSubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView caretView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView selectView;

  private ListAddRecordSubcategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView caretView, @NonNull TextView label, @NonNull ImageView selectView) {
    this.rootView = rootView;
    this.caretView = caretView;
    this.label = label;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddRecordSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root carries no layout
    // params from a container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddRecordSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_add_record_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddRecordSubcategoryBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    // caretView, label and selectView are searched in that order. If label is absent, caretView
    // has already been found, selectView is never searched, and the message names label.
    missingId: {
      id = R.id.caretView;
      ImageView caretView = ViewBindings.findChildViewById(rootView, id);
      if (caretView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selectView;
      ImageView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ListAddRecordSubcategoryBinding((ConstraintLayout) rootView, caretView, label,
          selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
