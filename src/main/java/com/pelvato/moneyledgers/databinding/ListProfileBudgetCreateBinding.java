/*
 * Keeps direct references to the views of the list_profile_budget_create layout. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up each of the ten required
 * children by id in declaration order, then builds the instance or throws, naming the first
 * missing id. The root is cast to ConstraintLayout and later returned by getRoot.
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

import com.pelvato.moneyledgers.R;

public final class ListProfileBudgetCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImageView;

  /**
   * A nested container whose name matches the ViewGroup method addView; field access and method
   * calls do not conflict in Java.
   */
  @NonNull
  public final ConstraintLayout addView;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final TextView leftTitleLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final com.mikhaellopez.circularprogressbar.CircularProgressBar progressBar;

  @NonNull
  public final TextView progressBarLabel;

  @NonNull
  public final TextView spentLabel;

  @NonNull
  public final TextView spentTitleLabel;

  @NonNull
  public final TextView totalLabel;

  /**
   * Private, so only bind creates instances, after checking every view is non-null; nothing is
   * checked here.
   */
  private ListProfileBudgetCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImageView, @NonNull ConstraintLayout addView,
      @NonNull TextView leftLabel, @NonNull TextView leftTitleLabel, @NonNull TextView nameLabel,
      @NonNull com.mikhaellopez.circularprogressbar.CircularProgressBar progressBar,
      @NonNull TextView progressBarLabel, @NonNull TextView spentLabel,
      @NonNull TextView spentTitleLabel, @NonNull TextView totalLabel) {
    this.rootView = rootView;
    this.addImageView = addImageView;
    this.addView = addView;
    this.leftLabel = leftLabel;
    this.leftTitleLabel = leftTitleLabel;
    this.nameLabel = nameLabel;
    this.progressBar = progressBar;
    this.progressBarLabel = progressBarLabel;
    this.spentLabel = spentLabel;
    this.spentTitleLabel = spentTitleLabel;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind; it is attached to a parent only if inflate was asked to
    // attach it.
    return rootView;
  }

  @NonNull
  public static ListProfileBudgetCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-based layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProfileBudgetCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; false keeps the inflater from attaching so
    // the inflated root is returned.
    View root = inflater.inflate(R.layout.list_profile_budget_create, parent, false);
    if (attachToParent) {
      // Calls the parent's method, not the addView field. It requires a non-null parent whenever
      // attachToParent is true, otherwise this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProfileBudgetCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return, so the throw below runs with id holding the
    // failed lookup; the label and the later String share a name but live in separate namespaces.
    missingId: {
      id = R.id.addImageView;
      ImageView addImageView = rootView.findViewById(id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.addView;
      ConstraintLayout addView = rootView.findViewById(id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.leftLabel;
      TextView leftLabel = rootView.findViewById(id);
      if (leftLabel == null) {
        break missingId;
      }

      id = R.id.leftTitleLabel;
      TextView leftTitleLabel = rootView.findViewById(id);
      if (leftTitleLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      com.mikhaellopez.circularprogressbar.CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLabel;
      TextView progressBarLabel = rootView.findViewById(id);
      if (progressBarLabel == null) {
        break missingId;
      }

      id = R.id.spentLabel;
      TextView spentLabel = rootView.findViewById(id);
      if (spentLabel == null) {
        break missingId;
      }

      id = R.id.spentTitleLabel;
      TextView spentTitleLabel = rootView.findViewById(id);
      if (spentTitleLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView totalLabel = rootView.findViewById(id);
      if (totalLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another view type throws a ClassCastException
      // here.
      return new ListProfileBudgetCreateBinding((ConstraintLayout) rootView, addImageView, addView,
          leftLabel, leftTitleLabel, nameLabel, progressBar, progressBarLabel, spentLabel,
          spentTitleLabel, totalLabel);
    }
    // Converts the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
