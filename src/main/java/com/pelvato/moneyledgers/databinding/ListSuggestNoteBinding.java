/*
 * Binds the list_suggest_note layout, whose single required child is the noteLabel TextView under
 * a ConstraintLayout root. inflate creates the view tree and hands it to bind. bind looks up
 * noteLabel by ID and wraps both views in the binding, or throws if the label is missing.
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

public final class ListSuggestNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noteLabel;

  private ListSuggestNoteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView noteLabel) {
    this.rootView = rootView;
    this.noteLabel = noteLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSuggestNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static ListSuggestNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_suggest_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSuggestNoteBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean noteLabel is missing, so the message always names
    // that ID.
    missingId: {
      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ListSuggestNoteBinding((ConstraintLayout) rootView, noteLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
