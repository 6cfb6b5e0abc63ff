/*
 * Binds the list_subcategory_dialog_picker layout: its ConstraintLayout root plus caretView, label
 * and selectView become public final fields. Inflating goes through bind, which finds the three
 * children by ID and only then builds the binding. Once an instance exists, every field refers to
 * a real view. A layout missing any of the three IDs yields a NullPointerException naming the
 * absent view rather than a partly filled binding.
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

public final class ListSubcategoryDialogPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView caretView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView selectView;

  private ListSubcategoryDialogPickerBinding(@NonNull ConstraintLayout rootView,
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
  public static ListSubcategoryDialogPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSubcategoryDialogPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_subcategory_dialog_picker, parent, false);
    // Attaching is done here by hand so that bind receives the inflated root. An attaching inflate
    // would have returned the parent instead. A null parent with attachToParent true throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSubcategoryDialogPickerBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order caretView, label, selectView. The first absent view ends the block
    // with id still set to it. The lines after the block turn that ID into its resource name for
    // the exception message.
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

      return new ListSubcategoryDialogPickerBinding((ConstraintLayout) rootView, caretView, label,
          selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
