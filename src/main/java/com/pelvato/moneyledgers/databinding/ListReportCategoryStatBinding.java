/*
 * Gathers the views of the list_report_category_stat layout into one object. It holds a title, a
 * PieChart, a guideline, an inner ConstraintLayout, and six numbered sets, each of a
 * ConstraintLayout, a label, a percent label and a plain View. inflate builds the tree from the
 * layout and passes its root to bind. bind looks up all 28 children by ID under that root and
 * either constructs the holder or throws a NullPointerException naming the first absent ID.
 * getRoot returns the top ConstraintLayout, and every public field refers to a view inside that
 * tree.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.pelvato.moneyledgers.R;

/**
 * The numbered sets are separate fields, not arrays. Code that fills them by index must choose the
 * field by its number, and the matching suffix 1 to 6 is the only link this class gives between a
 * container, its labels and its view.
 */
public final class ListReportCategoryStatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn, so through this field it can only
   * be repositioned, for example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ConstraintLayout pieStat1;

  @NonNull
  public final ConstraintLayout pieStat2;

  @NonNull
  public final ConstraintLayout pieStat3;

  @NonNull
  public final ConstraintLayout pieStat4;

  @NonNull
  public final ConstraintLayout pieStat5;

  @NonNull
  public final ConstraintLayout pieStat6;

  @NonNull
  public final TextView pieStatLabel1;

  @NonNull
  public final TextView pieStatLabel2;

  @NonNull
  public final TextView pieStatLabel3;

  @NonNull
  public final TextView pieStatLabel4;

  @NonNull
  public final TextView pieStatLabel5;

  @NonNull
  public final TextView pieStatLabel6;

  @NonNull
  public final TextView pieStatPercentLabel1;

  @NonNull
  public final TextView pieStatPercentLabel2;

  @NonNull
  public final TextView pieStatPercentLabel3;

  @NonNull
  public final TextView pieStatPercentLabel4;

  @NonNull
  public final TextView pieStatPercentLabel5;

  @NonNull
  public final TextView pieStatPercentLabel6;

  /**
   * This field is held as a plain View, so any view class under this ID passes the lookup in bind.
   * Only View methods are available without a further cast.
   */
  @NonNull
  public final View pieStatView1;

  @NonNull
  public final View pieStatView2;

  @NonNull
  public final View pieStatView3;

  @NonNull
  public final View pieStatView4;

  @NonNull
  public final View pieStatView5;

  @NonNull
  public final View pieStatView6;

  @NonNull
  public final TextView titleLabel;

  /**
   * This constructor takes 29 parameters, and bind is its only caller. Adjacent parameters often
   * share a type, for example pieStatLabel6 and pieStatPercentLabel1 are both TextView. A
   * reordering in either place would still compile while wiring the wrong view.
   */
  private ListReportCategoryStatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline midGuideline,
      @NonNull PieChart pieChart, @NonNull ConstraintLayout pieStat1,
      @NonNull ConstraintLayout pieStat2, @NonNull ConstraintLayout pieStat3,
      @NonNull ConstraintLayout pieStat4, @NonNull ConstraintLayout pieStat5,
      @NonNull ConstraintLayout pieStat6, @NonNull TextView pieStatLabel1,
      @NonNull TextView pieStatLabel2, @NonNull TextView pieStatLabel3,
      @NonNull TextView pieStatLabel4, @NonNull TextView pieStatLabel5,
      @NonNull TextView pieStatLabel6, @NonNull TextView pieStatPercentLabel1,
      @NonNull TextView pieStatPercentLabel2, @NonNull TextView pieStatPercentLabel3,
      @NonNull TextView pieStatPercentLabel4, @NonNull TextView pieStatPercentLabel5,
      @NonNull TextView pieStatPercentLabel6, @NonNull View pieStatView1,
      @NonNull View pieStatView2, @NonNull View pieStatView3, @NonNull View pieStatView4,
      @NonNull View pieStatView5, @NonNull View pieStatView6, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.midGuideline = midGuideline;
    this.pieChart = pieChart;
    this.pieStat1 = pieStat1;
    this.pieStat2 = pieStat2;
    this.pieStat3 = pieStat3;
    this.pieStat4 = pieStat4;
    this.pieStat5 = pieStat5;
    this.pieStat6 = pieStat6;
    this.pieStatLabel1 = pieStatLabel1;
    this.pieStatLabel2 = pieStatLabel2;
    this.pieStatLabel3 = pieStatLabel3;
    this.pieStatLabel4 = pieStatLabel4;
    this.pieStatLabel5 = pieStatLabel5;
    this.pieStatLabel6 = pieStatLabel6;
    this.pieStatPercentLabel1 = pieStatPercentLabel1;
    this.pieStatPercentLabel2 = pieStatPercentLabel2;
    this.pieStatPercentLabel3 = pieStatPercentLabel3;
    this.pieStatPercentLabel4 = pieStatPercentLabel4;
    this.pieStatPercentLabel5 = pieStatPercentLabel5;
    this.pieStatPercentLabel6 = pieStatPercentLabel6;
    this.pieStatView1 = pieStatView1;
    this.pieStatView2 = pieStatView2;
    this.pieStatView3 = pieStatView3;
    this.pieStatView4 = pieStatView4;
    this.pieStatView5 = pieStatView5;
    this.pieStatView6 = pieStatView6;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListReportCategoryStatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListReportCategoryStatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, while a non-null parent still supplies
    // LayoutParams. Passing true would return parent instead.
    View root = inflater.inflate(R.layout.list_report_category_stat, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListReportCategoryStatBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, with id still set
    // to the ID that was not found.
    missingId: {
      // Lookups run in field order: first the three single views, then all six containers, then
      // the six labels, the six percent labels and the six plain views, with titleLabel last. So
      // if pieStatLabel3 and pieStat5 are both absent, the error names pieStat5, because every
      // container is checked before any label.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.midGuideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.pieChart;
      // The generic lookup checks the type at this assignment. A view under this ID that is not a
      // PieChart causes a ClassCastException rather than the missing-view error.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pieStat1;
      ConstraintLayout pieStat1 = ViewBindings.findChildViewById(rootView, id);
      if (pieStat1 == null) {
        break missingId;
      }

      id = R.id.pieStat2;
      ConstraintLayout pieStat2 = ViewBindings.findChildViewById(rootView, id);
      if (pieStat2 == null) {
        break missingId;
      }

      id = R.id.pieStat3;
      ConstraintLayout pieStat3 = ViewBindings.findChildViewById(rootView, id);
      if (pieStat3 == null) {
        break missingId;
      }

      id = R.id.pieStat4;
      ConstraintLayout pieStat4 = ViewBindings.findChildViewById(rootView, id);
      if (pieStat4 == null) {
        break missingId;
      }

      id = R.id.pieStat5;
      ConstraintLayout pieStat5 = ViewBindings.findChildViewById(rootView, id);
      if (pieStat5 == null) {
        break missingId;
      }

      id = R.id.pieStat6;
      ConstraintLayout pieStat6 = ViewBindings.findChildViewById(rootView, id);
      if (pieStat6 == null) {
        break missingId;
      }

      id = R.id.pieStatLabel1;
      TextView pieStatLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatLabel1 == null) {
        break missingId;
      }

      id = R.id.pieStatLabel2;
      TextView pieStatLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatLabel2 == null) {
        break missingId;
      }

      id = R.id.pieStatLabel3;
      TextView pieStatLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatLabel3 == null) {
        break missingId;
      }

      id = R.id.pieStatLabel4;
      TextView pieStatLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatLabel4 == null) {
        break missingId;
      }

      id = R.id.pieStatLabel5;
      TextView pieStatLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatLabel5 == null) {
        break missingId;
      }

      id = R.id.pieStatLabel6;
      TextView pieStatLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatLabel6 == null) {
        break missingId;
      }

      id = R.id.pieStatPercentLabel1;
      TextView pieStatPercentLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatPercentLabel1 == null) {
        break missingId;
      }

      id = R.id.pieStatPercentLabel2;
      TextView pieStatPercentLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatPercentLabel2 == null) {
        break missingId;
      }

      id = R.id.pieStatPercentLabel3;
      TextView pieStatPercentLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatPercentLabel3 == null) {
        break missingId;
      }

      id = R.id.pieStatPercentLabel4;
      TextView pieStatPercentLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatPercentLabel4 == null) {
        break missingId;
      }

      id = R.id.pieStatPercentLabel5;
      TextView pieStatPercentLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatPercentLabel5 == null) {
        break missingId;
      }

      id = R.id.pieStatPercentLabel6;
      TextView pieStatPercentLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatPercentLabel6 == null) {
        break missingId;
      }

      id = R.id.pieStatView1;
      View pieStatView1 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatView1 == null) {
        break missingId;
      }

      id = R.id.pieStatView2;
      View pieStatView2 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatView2 == null) {
        break missingId;
      }

      id = R.id.pieStatView3;
      View pieStatView3 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatView3 == null) {
        break missingId;
      }

      id = R.id.pieStatView4;
      View pieStatView4 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatView4 == null) {
        break missingId;
      }

      id = R.id.pieStatView5;
      View pieStatView5 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatView5 == null) {
        break missingId;
      }

      id = R.id.pieStatView6;
      View pieStatView6 = ViewBindings.findChildViewById(rootView, id);
      if (pieStatView6 == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // This line is reached only after all 28 lookups returned non-null. The cast throws
      // ClassCastException if the top view is not a ConstraintLayout.
      return new ListReportCategoryStatBinding((ConstraintLayout) rootView, constraintLayout,
          midGuideline, pieChart, pieStat1, pieStat2, pieStat3, pieStat4, pieStat5, pieStat6,
          pieStatLabel1, pieStatLabel2, pieStatLabel3, pieStatLabel4, pieStatLabel5, pieStatLabel6,
          pieStatPercentLabel1, pieStatPercentLabel2, pieStatPercentLabel3, pieStatPercentLabel4,
          pieStatPercentLabel5, pieStatPercentLabel6, pieStatView1, pieStatView2, pieStatView3,
          pieStatView4, pieStatView5, pieStatView6, titleLabel);
    }
    // getResourceName gives the package:type/entry name of the ID that failed. For example, if
    // titleLabel is the only view not found, the message ends in id/titleLabel.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException, so that is the type to catch when a layout
    // may not match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
