/*
 * Holds typed references to the root and eight id-bearing views of the activity_location layout.
 * Both inflate overloads end in bind. bind resolves each id in a fixed order and builds the
 * instance only when all are found; otherwise it throws instead of returning. Callers can also
 * hand an already inflated tree straight to bind.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * Binding for R.layout.activity_location.
 * Every field is looked up once in bind and is never null.
 */
public final class ActivityLocationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clearView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView emptyButton;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clearView, @NonNull ConstraintLayout contentView,
      @NonNull TextView emptyButton, @NonNull ConstraintLayout emptyView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull EditText searchEditText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.clearView = clearView;
    this.contentView = contentView;
    this.emptyButton = emptyButton;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchEditText = searchEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters while the attach step below
    // stays under this method's control.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.clearView;
      ConstraintLayout clearView = ViewBindings.findChildViewById(rootView, id);
      if (clearView == null) {
        break missingId;
      }

      id = R.id.contentView;
      // If clearView is found but contentView is not, this check breaks with id equal to
      // R.id.contentView and the last six lookups never run.
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.emptyButton;
      TextView emptyButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyButton == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ActivityLocationBinding((ConstraintLayout) rootView, clearView, contentView,
          emptyButton, emptyView, progressBar, recyclerView, searchEditText, toolbar);
    }
    // Turns the numeric id into its full resource name, so the message names only the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than returned, so bind never yields a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
