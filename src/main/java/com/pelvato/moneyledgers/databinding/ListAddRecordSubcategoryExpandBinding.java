/*
 * Binds a layout whose ConstraintLayout root holds a caret ImageView and a label TextView, giving
 * typed references to both. Either inflate overload creates the view tree and hands it to bind,
 * which resolves the two children once so callers avoid repeated ID lookups. bind can also wrap a
 * view that was inflated elsewhere. All three fields are set once and are never null, because bind
 * throws rather than build a partial binding.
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

public final class ListAddRecordSubcategoryExpandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView caretView;

  @NonNull
  public final TextView label;

  private ListAddRecordSubcategoryExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView caretView, @NonNull TextView label) {
    this.rootView = rootView;
    this.caretView = caretView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddRecordSubcategoryExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddRecordSubcategoryExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching happens
    // separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_add_record_subcategory_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddRecordSubcategoryExpandBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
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

      // The root cast fails with ClassCastException if the bound view is not a ConstraintLayout.
      return new ListAddRecordSubcategoryExpandBinding((ConstraintLayout) rootView, caretView,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
