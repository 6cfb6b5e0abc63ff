/*
 * Binds the list_export_column_picker layout, giving typed access to its root, the TextView
 * nameLabel and the ImageView selectView. Both inflate overloads end in bind, which needs both ids
 * to resolve and throws on the first one missing.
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

/**
 * Binding for R.layout.list_export_column_picker.
 * Every field is looked up once in bind and is never null.
 */
public final class ListExportColumnPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView selectView;

  /**
   * Reached only from bind, so both view arguments are already known to be present.
   */
  private ListExportColumnPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameLabel, @NonNull ImageView selectView) {
    this.rootView = rootView;
    this.nameLabel = nameLabel;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExportColumnPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller chooses where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExportColumnPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_export_column_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root, not the parent, keeps the id search inside this layout's own
    // tree.
    return bind(root);
  }

  @NonNull
  public static ListExportColumnPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run nameLabel first, then selectView; a break from either leaves id set to the one
    // not found.
    missingId: {
      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.selectView;
      ImageView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ListExportColumnPickerBinding((ConstraintLayout) rootView, nameLabel, selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resolved resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
