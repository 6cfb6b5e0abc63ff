/*
 * Gives typed access to the eighteen child views of the list_budget_detail layout. These include
 * labels, three nested ConstraintLayouts, a LineChart and a BudgetProgressView. The inflate
 * overloads build the tree and pass its root to bind. bind looks up each child in the same order
 * the fields are declared. It builds an instance only when all eighteen lookups return non-null,
 * and otherwise throws naming the first id that was absent. Callers can also pass an already
 * inflated tree straight to bind.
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
import com.pelvato.moneyledgers.widget.BudgetProgressView;

public final class ListBudgetDetailBinding implements ViewBinding {
  /**
   * Private. getRoot returns this cast view, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView averageLabel;

  @NonNull
  public final TextView averageTitleLabel;

  /**
   * Typed as ConstraintLayout, as are contentView and recommendedView, so bind requires those ids
   * to sit on ConstraintLayouts and not on some other ViewGroup.
   */
  @NonNull
  public final ConstraintLayout averageView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final View colorView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final TextView limitTitleLabel;

  /**
   * Typed as the charting library's LineChart, so a view with this id of another class fails bind
   * with ClassCastException.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * Unlike the other bindings, progressBar here is typed as BudgetProgressView. A plain
   * ProgressBar carrying this id in this layout would make bind fail with ClassCastException.
   */
  @NonNull
  public final BudgetProgressView progressBar;

  @NonNull
  public final TextView recommendLabel;

  @NonNull
  public final TextView recommendTitleLabel;

  @NonNull
  public final ConstraintLayout recommendedView;

  @NonNull
  public final TextView spentLabel;

  @NonNull
  public final TextView spentTitleLabel;

  /**
   * Private and called only from bind once all eighteen views have been found, so none of the
   * public fields is ever null.
   */
  private ListBudgetDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountLabel,
      @NonNull TextView averageLabel, @NonNull TextView averageTitleLabel,
      @NonNull ConstraintLayout averageView, @NonNull TextView categoryLabel,
      @NonNull View colorView, @NonNull ConstraintLayout contentView, @NonNull TextView dayLabel,
      @NonNull ImageView imageView, @NonNull TextView limitLabel, @NonNull TextView limitTitleLabel,
      @NonNull LineChart lineChart, @NonNull BudgetProgressView progressBar,
      @NonNull TextView recommendLabel, @NonNull TextView recommendTitleLabel,
      @NonNull ConstraintLayout recommendedView, @NonNull TextView spentLabel,
      @NonNull TextView spentTitleLabel) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.averageLabel = averageLabel;
    this.averageTitleLabel = averageTitleLabel;
    this.averageView = averageView;
    this.categoryLabel = categoryLabel;
    this.colorView = colorView;
    this.contentView = contentView;
    this.dayLabel = dayLabel;
    this.imageView = imageView;
    this.limitLabel = limitLabel;
    this.limitTitleLabel = limitTitleLabel;
    this.lineChart = lineChart;
    this.progressBar = progressBar;
    this.recommendLabel = recommendLabel;
    this.recommendTitleLabel = recommendTitleLabel;
    this.recommendedView = recommendedView;
    this.spentLabel = spentLabel;
    this.spentTitleLabel = spentTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created unattached and gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that inflate returns the new root, not the parent, before
    // bind runs on it.
    View root = inflater.inflate(R.layout.list_budget_detail, parent, false);
    // Setting attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the fields' declaration order, from amountLabel through spentTitleLabel. A
      // trace: if the first eleven succeed and lineChart is absent, id holds R.id.lineChart when
      // the block is left. The six views after it go unchecked, so only lineChart is reported.
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.averageLabel;
      TextView averageLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageLabel == null) {
        break missingId;
      }

      id = R.id.averageTitleLabel;
      TextView averageTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (averageTitleLabel == null) {
        break missingId;
      }

      id = R.id.averageView;
      ConstraintLayout averageView = ViewBindings.findChildViewById(rootView, id);
      if (averageView == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.limitLabel;
      TextView limitLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitLabel == null) {
        break missingId;
      }

      id = R.id.limitTitleLabel;
      TextView limitTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (limitTitleLabel == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      // The id lookup is the same as in the other bindings, but the assignment checks the result
      // against BudgetProgressView.
      id = R.id.progressBar;
      BudgetProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recommendLabel;
      TextView recommendLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendLabel == null) {
        break missingId;
      }

      id = R.id.recommendTitleLabel;
      TextView recommendTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleLabel == null) {
        break missingId;
      }

      id = R.id.recommendedView;
      ConstraintLayout recommendedView = ViewBindings.findChildViewById(rootView, id);
      if (recommendedView == null) {
        break missingId;
      }

      id = R.id.spentLabel;
      TextView spentLabel = ViewBindings.findChildViewById(rootView, id);
      if (spentLabel == null) {
        break missingId;
      }

      id = R.id.spentTitleLabel;
      TextView spentTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (spentTitleLabel == null) {
        break missingId;
      }

      // The nineteen constructor arguments must follow the parameter order. Many are TextViews, so
      // a misordered pair would compile and silently bind the wrong labels.
      return new ListBudgetDetailBinding((ConstraintLayout) rootView, amountLabel, averageLabel,
          averageTitleLabel, averageView, categoryLabel, colorView, contentView, dayLabel,
          imageView, limitLabel, limitTitleLabel, lineChart, progressBar, recommendLabel,
          recommendTitleLabel, recommendedView, spentLabel, spentTitleLabel);
    }
    // For the lineChart case above, the message ends in id/lineChart, taken from getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
