/*
 * Holds typed references to the views of the fragment_home_statistic layout, so callers do not
 * repeat id lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up twenty-one required child views by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. A binding exists only when every view was found;
 * otherwise bind throws a NullPointerException naming the first missing id. All fields are final,
 * so one binding stays tied to the one view tree it was built from.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.pelvato.moneyledgers.R;

public final class FragmentHomeStatisticBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * given root to ConstraintLayout, so a layout whose root has another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once by the constructor from a view that bind has already
   * checked for null, which is what makes the NonNull marks hold.
   */
  @NonNull
  public final ConstraintLayout appBarView;

  @NonNull
  public final TextView customDashLabel;

  @NonNull
  public final ConstraintLayout customDateView;

  @NonNull
  public final TextView customEndLabel;

  @NonNull
  public final TextView customStartLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ImageView dateModeBgImageView;

  @NonNull
  public final ImageView dateModeFgImageView;

  @NonNull
  public final ConstraintLayout dateModeView;

  @NonNull
  public final ImageView dateNextImageView;

  @NonNull
  public final ConstraintLayout dateNextView;

  @NonNull
  public final ImageView datePreviousImageView;

  @NonNull
  public final ConstraintLayout datePreviousView;

  @NonNull
  public final ConstraintLayout dateView;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final ConstraintLayout ledgerImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  /**
   * The TabLayout and ViewPager2 are only referenced here; this class does not connect them to
   * each other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has checked every argument. The parameter
   * order must match the call at the end of bind: many parameters share a type, such as ImageView
   * or ConstraintLayout, so a swapped pair would still compile but put views in the wrong fields.
   */
  private FragmentHomeStatisticBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarView, @NonNull TextView customDashLabel,
      @NonNull ConstraintLayout customDateView, @NonNull TextView customEndLabel,
      @NonNull TextView customStartLabel, @NonNull TextView dateLabel,
      @NonNull ImageView dateModeBgImageView, @NonNull ImageView dateModeFgImageView,
      @NonNull ConstraintLayout dateModeView, @NonNull ImageView dateNextImageView,
      @NonNull ConstraintLayout dateNextView, @NonNull ImageView datePreviousImageView,
      @NonNull ConstraintLayout datePreviousView, @NonNull ConstraintLayout dateView,
      @NonNull ImageView ledgerBgImageView, @NonNull ImageView ledgerFgImageView,
      @NonNull ConstraintLayout ledgerImageView, @NonNull ConstraintLayout ledgerView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarView = appBarView;
    this.customDashLabel = customDashLabel;
    this.customDateView = customDateView;
    this.customEndLabel = customEndLabel;
    this.customStartLabel = customStartLabel;
    this.dateLabel = dateLabel;
    this.dateModeBgImageView = dateModeBgImageView;
    this.dateModeFgImageView = dateModeFgImageView;
    this.dateModeView = dateModeView;
    this.dateNextImageView = dateNextImageView;
    this.dateNextView = dateNextView;
    this.datePreviousImageView = datePreviousImageView;
    this.datePreviousView = datePreviousView;
    this.dateView = dateView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerImageView = ledgerImageView;
    this.ledgerView = ledgerView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root view that bind received, which is what the ViewBinding interface exposes
   * to code that only knows the interface type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build layout params from and the
   * root's layout_ attributes from XML are not applied; the view is not attached anywhere.
   */
  @NonNull
  public static FragmentHomeStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed so the inflater can build layout params for the root, but attachToRoot is
   * always false. With true, inflate would return parent instead of the layout's root, and bind
   * would then look up views and cast on the wrong view.
   */
  @NonNull
  public static FragmentHomeStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_statistic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout, not only one from inflate, as long as
   * rootView is that tree's root.
   */
  @NonNull
  public static FragmentHomeStatisticBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the failing resource id.
    // This skips the return and reaches the throw below, where the views declared inside the block
    // are out of scope.
    missingId: {
      id = R.id.appBarView;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches; null is the only failure that is checked.
      ConstraintLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
        break missingId;
      }

      id = R.id.customDashLabel;
      TextView customDashLabel = ViewBindings.findChildViewById(rootView, id);
      if (customDashLabel == null) {
        break missingId;
      }

      id = R.id.customDateView;
      ConstraintLayout customDateView = ViewBindings.findChildViewById(rootView, id);
      if (customDateView == null) {
        break missingId;
      }

      id = R.id.customEndLabel;
      TextView customEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (customEndLabel == null) {
        break missingId;
      }

      id = R.id.customStartLabel;
      TextView customStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (customStartLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateModeBgImageView;
      ImageView dateModeBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateModeBgImageView == null) {
        break missingId;
      }

      id = R.id.dateModeFgImageView;
      ImageView dateModeFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateModeFgImageView == null) {
        break missingId;
      }

      id = R.id.dateModeView;
      ConstraintLayout dateModeView = ViewBindings.findChildViewById(rootView, id);
      if (dateModeView == null) {
        break missingId;
      }

      id = R.id.dateNextImageView;
      ImageView dateNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateNextImageView == null) {
        break missingId;
      }

      id = R.id.dateNextView;
      ConstraintLayout dateNextView = ViewBindings.findChildViewById(rootView, id);
      if (dateNextView == null) {
        break missingId;
      }

      id = R.id.datePreviousImageView;
      ImageView datePreviousImageView = ViewBindings.findChildViewById(rootView, id);
      if (datePreviousImageView == null) {
        break missingId;
      }

      id = R.id.datePreviousView;
      ConstraintLayout datePreviousView = ViewBindings.findChildViewById(rootView, id);
      if (datePreviousView == null) {
        break missingId;
      }

      id = R.id.dateView;
      ConstraintLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.ledgerBgImageView;
      ImageView ledgerBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerBgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerFgImageView;
      ImageView ledgerFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerFgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerImageView;
      ConstraintLayout ledgerImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerImageView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      // If both tabLayout and viewPager were missing, id would stop at R.id.tabLayout, because the
      // checks run in this fixed order and the first null ends them.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view; the cast is the remaining
      // assumption about the root's type.
      return new FragmentHomeStatisticBinding((ConstraintLayout) rootView, appBarView,
          customDashLabel, customDateView, customEndLabel, customStartLabel, dateLabel,
          dateModeBgImageView, dateModeFgImageView, dateModeView, dateNextImageView, dateNextView,
          datePreviousImageView, datePreviousView, dateView, ledgerBgImageView, ledgerFgImageView,
          ledgerImageView, ledgerView, tabLayout, toolBar, viewPager);
    }
    // getResourceName turns the int id into package:type/entry form. For a missing viewPager the
    // message ends in com.pelvato.moneyledgers:id/viewPager. An id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, is how bind reports that the layout lacks a view
    // this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
