/*
 * Wraps the views of the dialog_category_picker layout in final fields so callers get typed
 * references to its labels, containers and list. Both inflate overloads inflate the layout and
 * hand the root to bind, which is the only path to the private constructor. bind fails with an
 * exception unless all seven children are found under a ConstraintLayout root. Nothing else is
 * stored, so the binding stays tied to the one inflated hierarchy.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvato.moneyledgers.R;

@SuppressWarnings("all")
public final class DialogCategoryPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelLabel;

  @NonNull
  public final ConstraintLayout cancelView;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final ConstraintLayout doneView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleLabel;

  private DialogCategoryPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelLabel, @NonNull ConstraintLayout cancelView,
      @NonNull TextView doneLabel, @NonNull ConstraintLayout doneView,
      @NonNull RecyclerView recyclerView, @NonNull View separatorView,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.cancelLabel = cancelLabel;
    this.cancelView = cancelView;
    this.doneLabel = doneLabel;
    this.doneView = doneView;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCategoryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even if attachToParent is true; parent is passed only so the
    // root's layout attributes are resolved against it.
    View root = inflater.inflate(R.layout.dialog_category_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since this call dereferences
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCategoryPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break exits this block with id still holding the id of the first view not found; with
    // recyclerView missing, for example, the cancel and done lookups succeed and the error names
    // recyclerView.
    missingId: {
      id = R.id.cancelLabel;
      TextView cancelLabel = rootView.findViewById(id);
      if (cancelLabel == null) {
        break missingId;
      }

      id = R.id.cancelView;
      ConstraintLayout cancelView = rootView.findViewById(id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.doneLabel;
      TextView doneLabel = rootView.findViewById(id);
      if (doneLabel == null) {
        break missingId;
      }

      id = R.id.doneView;
      ConstraintLayout doneView = rootView.findViewById(id);
      if (doneView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = rootView.findViewById(id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // Casting requires the view passed to bind to be a ConstraintLayout itself, not merely to
      // contain one.
      return new DialogCategoryPickerBinding((ConstraintLayout) rootView, cancelLabel, cancelView,
          doneLabel, doneView, recyclerView, separatorView, titleLabel);
    }
    // The id is turned back into its resource name so the message reads as a name rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
