/*
 * Binds the views of the list_statistic_pie layout to typed, final fields so callers can reach
 * them without repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each required child by id in a fixed order, then either returns a fully
 * populated instance or throws an exception naming the first id it could not find. Apart from
 * these view references the instance keeps no state, so it refers to the same views for its whole
 * life. Callers reach the outermost layout through getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.pelvato.moneyledgers.R;

/**
 * Every public field is final and set once in the private constructor, and only bind calls that
 * constructor. bind checks each lookup for null before constructing, so no field is null by the
 * time a caller sees the instance.
 */
public final class ListStatisticPieBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and handed out by getRoot; bind fills it by casting
   * the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView lineImageView;

  @NonNull
  public final ConstraintLayout lineView;

  /**
   * A Guideline draws nothing, but it is bound like the other views, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline midGuideline;

  @NonNull
  public final ImageView pieBgImageView;

  /**
   * Chart widget from the MPAndroidChart library; this class only hands it out and sets no data or
   * styling on it.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final ImageView pieImageView;

  /**
   * pieStat1 through pieStat6 match up by number with pieStatLabelN, pieStatPercentLabelN and
   * pieStatViewN. They are separate fields rather than an array, so code that works through them
   * must name each number.
   */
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
  public final ConstraintLayout pieView;

  @NonNull
  public final ConstraintLayout typeView;

  /**
   * Stores references that bind has already checked and does no lookups of its own. Many
   * parameters share a type, so the argument order in bind must match this parameter order: a
   * swapped pair of TextViews would compile and point a field at the wrong view.
   */
  private ListStatisticPieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView lineImageView,
      @NonNull ConstraintLayout lineView, @NonNull Guideline midGuideline,
      @NonNull ImageView pieBgImageView, @NonNull PieChart pieChart,
      @NonNull ImageView pieImageView, @NonNull ConstraintLayout pieStat1,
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
      @NonNull View pieStatView5, @NonNull View pieStatView6, @NonNull ConstraintLayout pieView,
      @NonNull ConstraintLayout typeView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.lineImageView = lineImageView;
    this.lineView = lineView;
    this.midGuideline = midGuideline;
    this.pieBgImageView = pieBgImageView;
    this.pieChart = pieChart;
    this.pieImageView = pieImageView;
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
    this.pieView = pieView;
    this.typeView = typeView;
  }

  /**
   * Returns the same ConstraintLayout on every call; when the binding was inflated without
   * attaching, this is the view the caller must add to a hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters for the root and the root
   * is not attached anywhere until the caller adds getRoot itself.
   */
  @NonNull
  public static ListStatisticPieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because parent.addView is called on it
   * otherwise.
   */
  @NonNull
  public static ListStatisticPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true the inflater would return parent instead of the
    // new view, and bind would then search and cast the wrong view. Passing parent still lets the
    // inflater build layout parameters suited to it.
    View root = inflater.inflate(R.layout.list_statistic_pie, parent, false);
    // The view is added to parent before bind runs its lookups, so a missing id still throws after
    // the add.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 33 child views in the order below and stops at the first one that is absent, so each
   * call reports one missing id. If both pieChart and typeView are gone, the message names
   * pieChart because pieChart is checked earlier. The view passed in must be a ConstraintLayout,
   * or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ListStatisticPieBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block with id still holding the lookup that failed. When every
    // lookup succeeds the method returns from inside the block, so the code after it runs only for
    // a missing view.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // id, which is why each result is checked before use.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.lineImageView;
      ImageView lineImageView = ViewBindings.findChildViewById(rootView, id);
      if (lineImageView == null) {
        break missingId;
      }

      id = R.id.lineView;
      ConstraintLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.midGuideline;
      Guideline midGuideline = ViewBindings.findChildViewById(rootView, id);
      if (midGuideline == null) {
        break missingId;
      }

      id = R.id.pieBgImageView;
      ImageView pieBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (pieBgImageView == null) {
        break missingId;
      }

      id = R.id.pieChart;
      // The declared PieChart type makes the generic result cast to PieChart. A view with this id
      // but of another class would throw ClassCastException here rather than produce null.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pieImageView;
      ImageView pieImageView = ViewBindings.findChildViewById(rootView, id);
      if (pieImageView == null) {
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

      id = R.id.pieView;
      ConstraintLayout pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      id = R.id.typeView;
      ConstraintLayout typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed; the arguments follow the constructor's
      // parameter order, and rootView is cast to ConstraintLayout at this point.
      return new ListStatisticPieBinding((ConstraintLayout) rootView, constraintLayout,
          lineImageView, lineView, midGuideline, pieBgImageView, pieChart, pieImageView, pieStat1,
          pieStat2, pieStat3, pieStat4, pieStat5, pieStat6, pieStatLabel1, pieStatLabel2,
          pieStatLabel3, pieStatLabel4, pieStatLabel5, pieStatLabel6, pieStatPercentLabel1,
          pieStatPercentLabel2, pieStatPercentLabel3, pieStatPercentLabel4, pieStatPercentLabel5,
          pieStatPercentLabel6, pieStatView1, pieStatView2, pieStatView3, pieStatView4,
          pieStatView5, pieStatView6, pieView, typeView);
    }
    // This turns the numeric id into its resource name, for example
    // com.pelvato.moneyledgers:id/pieChart, so the message points to the layout entry to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither inflate overload declares it and callers meet
    // it only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
