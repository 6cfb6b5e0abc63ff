/*
 * Gives typed access to the list_statistic_bar layout, which combines a BarChart, AutofitTextView
 * and TextView labels, ImageViews and three ConstraintLayouts found under a ConstraintLayout root.
 * The inflate overloads create the view tree and delegate to bind, which resolves twelve children
 * by id in a fixed order. bind stops at the first absent child and throws a NullPointerException
 * naming it, so a returned holder has every reference set.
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

import com.github.mikephil.charting.charts.BarChart;
import com.pelvato.moneyledgers.R;

import me.grantland.widget.AutofitTextView;

public final class ListStatisticBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutofitTextView averageLabel;

  @NonNull
  public final TextView averageTitleLabel;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final ImageView lineBgImageView;

  @NonNull
  public final ImageView lineImageView;

  @NonNull
  public final ConstraintLayout lineView;

  @NonNull
  public final ImageView pieImageView;

  @NonNull
  public final ConstraintLayout pieView;

  @NonNull
  public final AutofitTextView totalLabel;

  @NonNull
  public final TextView totalTitleLabel;

  @NonNull
  public final ConstraintLayout typeView;

  /**
   * Takes the root plus the twelve children in the same order bind finds them; being private, it
   * is reached only after all lookups have succeeded.
   */
  private ListStatisticBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutofitTextView averageLabel, @NonNull TextView averageTitleLabel,
      @NonNull BarChart barChart, @NonNull TextView currencyLabel,
      @NonNull ImageView lineBgImageView, @NonNull ImageView lineImageView,
      @NonNull ConstraintLayout lineView, @NonNull ImageView pieImageView,
      @NonNull ConstraintLayout pieView, @NonNull AutofitTextView totalLabel,
      @NonNull TextView totalTitleLabel, @NonNull ConstraintLayout typeView) {
    this.rootView = rootView;
    this.averageLabel = averageLabel;
    this.averageTitleLabel = averageTitleLabel;
    this.barChart = barChart;
    this.currencyLabel = currencyLabel;
    this.lineBgImageView = lineBgImageView;
    this.lineImageView = lineImageView;
    this.lineView = lineView;
    this.pieImageView = pieImageView;
    this.pieView = pieView;
    this.totalLabel = totalLabel;
    this.totalTitleLabel = totalTitleLabel;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatisticBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving it to the caller to place getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStatisticBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. parent only supplies the root's layout
    // parameters, and attaching happens through addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_statistic_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatisticBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next id before looking it up, so whichever lookup returns null leaves
    // its own id in id for the error message after the break.
    missingId: {
      id = R.id.averageLabel;
      AutofitTextView averageLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageLabel == null) {
        break missingId;
      }

      id = R.id.averageTitleLabel;
      TextView averageTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageTitleLabel == null) {
        break missingId;
      }

      id = R.id.barChart;
      // findChildViewById searches rootView's descendants. The result is assigned straight to
      // BarChart, so a view with this id of another class fails with ClassCastException.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.currencyLabel;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.lineBgImageView;
      ImageView lineBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (lineBgImageView == null) {
        break missingId;
      }

      id = R.id.lineImageView;
      ImageView lineImageView = ViewBindings.findChildViewById(rootView, id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.lineView;
      // lineView, pieView and typeView are looked up as ConstraintLayout, so those ids must be on
      // ConstraintLayout views in the layout.
      ConstraintLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.pieImageView;
      ImageView pieImageView = ViewBindings.findChildViewById(rootView, id);
      if (pieImageView == null) {
        break missingId;
      }

      id = R.id.pieView;
      ConstraintLayout pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      AutofitTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalTitleLabel;
      TextView totalTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleLabel == null) {
        break missingId;
      }

      id = R.id.typeView;
      ConstraintLayout typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so the layout's top-level view must be one.
      return new ListStatisticBarBinding((ConstraintLayout) rootView, averageLabel,
          averageTitleLabel, barChart, currencyLabel, lineBgImageView, lineImageView, lineView,
          pieImageView, pieView, totalLabel, totalTitleLabel, typeView);
    }
    // Reached only via a break from the block above, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
