/*
 * Holds typed references to a currency item row: two image views and a text label under a
 * ConstraintLayout root. bind checks doneImageView, imageView and label in that order and builds
 * the binding only when all three exist. inflate only inflates the layout in front of bind. The
 * fields are final and set once, so a binding keeps pointing at the same child views for as long
 * as it is held.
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

public final class ListReportCurrencyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView doneImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView label;

  private ListReportCurrencyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView doneImageView, @NonNull ImageView imageView, @NonNull TextView label) {
    this.rootView = rootView;
    this.doneImageView = doneImageView;
    this.imageView = imageView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportCurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportCurrencyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_report_currency_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportCurrencyItemBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups share this block; if doneImageView and label are both missing, only
    // doneImageView is reported, because the first break ends the search.
    missingId: {
      id = R.id.doneImageView;
      ImageView doneImageView = ViewBindings.findChildViewById(rootView, id);
      if (doneImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The constructor receives only views already checked for null, which matches the @NonNull
      // declarations on the fields.
      return new ListReportCurrencyItemBinding((ConstraintLayout) rootView, doneImageView,
          imageView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
