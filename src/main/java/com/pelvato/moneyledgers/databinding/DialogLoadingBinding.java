/*
 * Binds the dialog_loading layout to typed fields for its root ConstraintLayout, a TextView and a
 * ProgressBar. inflate builds the views and hands them to bind, which finds both children by id
 * and throws, naming the missing id, if either is absent.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progressBar;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.label = label;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so inflate returns the layout root for bind; attaching,
    // when asked for, is done just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Looks up label, then progressBar, and breaks out at the first null, so if both are absent
    // only label is reported.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException.
      return new DialogLoadingBinding((ConstraintLayout) rootView, label, progressBar);
    }
    // Converts the saved id to its qualified resource name, for example
    // com.pelvato.moneyledgers:id/label, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
