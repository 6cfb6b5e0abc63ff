/*
 * Wraps the balance list layout: a ConstraintLayout root with balance, title, change and currency
 * TextViews, a change ImageView and a LineChart. inflate builds the tree and passes it to bind,
 * which fetches each child by ID and constructs the binding through the private constructor. As a
 * result every public field refers to a child of the root and is never null. Callers keep the
 * binding and use its fields instead of calling findViewById again, and getRoot returns the view
 * to place on screen.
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

import com.github.mikephil.charting.charts.LineChart;
import com.pelvato.moneyledgers.R;

public final class ListBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView balanceTitleLabel;

  @NonNull
  public final ImageView changeImageView;

  @NonNull
  public final TextView changeLabel;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final LineChart lineChart;

  private ListBalanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceLabel,
      @NonNull TextView balanceTitleLabel, @NonNull ImageView changeImageView,
      @NonNull TextView changeLabel, @NonNull TextView currencyLabel,
      @NonNull LineChart lineChart) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.balanceTitleLabel = balanceTitleLabel;
    this.changeImageView = changeImageView;
    this.changeLabel = changeLabel;
    this.currencyLabel = currencyLabel;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. With attachToParent true the root is added afterwards, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBalanceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block with id still holding the ID just looked up. For
    // example, if currencyLabel and lineChart are both absent, id stops at R.id.currencyLabel, and
    // only that name appears in the exception.
    missingId: {
      id = R.id.balanceLabel;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balanceTitleLabel;
      TextView balanceTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleLabel == null) {
        break missingId;
      }

      id = R.id.changeImageView;
      ImageView changeImageView = ViewBindings.findChildViewById(rootView, id);
      if (changeImageView == null) {
        break missingId;
      }

      id = R.id.changeLabel;
      TextView changeLabel = ViewBindings.findChildViewById(rootView, id);
      if (changeLabel == null) {
        break missingId;
      }

      id = R.id.currencyLabel;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      return new ListBalanceBinding((ConstraintLayout) rootView, balanceLabel, balanceTitleLabel,
          changeImageView, changeLabel, currencyLabel, lineChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
