/*
 * Binds the list_dialog_picker_header layout, whose only required child is the TextView
 * headerLabel. inflate creates the tree and calls bind, which looks up that one id and throws if
 * it is absent.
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

/**
 * Binding for R.layout.list_dialog_picker_header.
 * Every field is looked up once in bind and is never null.
 */
public final class ListDialogPickerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLabel;

  /**
   * Only bind calls this, after confirming headerLabel exists.
   */
  private ListDialogPickerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogPickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogPickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout parameters without attaching; attachToParent then decides
    // whether addView runs.
    View root = inflater.inflate(R.layout.list_dialog_picker_header, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogPickerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup; when it fails, id already names headerLabel for the message below.
      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ListDialogPickerHeaderBinding((ConstraintLayout) rootView, headerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
