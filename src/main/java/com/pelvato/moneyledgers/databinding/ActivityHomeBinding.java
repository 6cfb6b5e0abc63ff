/*
 * Gives typed access to the nineteen views of the activity_home layout. Four field sets share a
 * prefix (calendar, profile, statistic and transaction), and each set holds a ConstraintLayout, a
 * background and a foreground ImageView and a TextView. The rest are an add button with its image
 * and a view pager. inflate builds the tree and passes its root to bind. bind resolves every id
 * first and only then constructs the binding, throwing an exception that names the first view it
 * could not find. getRoot returns the outer ConstraintLayout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.pelvato.moneyledgers.R;

/**
 * Binding for R.layout.activity_home.
 * Every field is looked up once in bind and is never null.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; the nineteen child references below are public and
   * final.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * addButton is typed as ConstraintLayout rather than a button class, so the view with this id
   * must be a ConstraintLayout. Otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout addButton;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final ImageView calendarBgImageView;

  @NonNull
  public final ImageView calendarFgImageView;

  @NonNull
  public final TextView calendarLabel;

  @NonNull
  public final ConstraintLayout calendarView;

  @NonNull
  public final ImageView profileBgImageView;

  @NonNull
  public final ImageView profileFgImageView;

  @NonNull
  public final TextView profileLabel;

  @NonNull
  public final ConstraintLayout profileView;

  @NonNull
  public final ImageView statisticBgImageView;

  @NonNull
  public final ImageView statisticFgImageView;

  @NonNull
  public final TextView statisticLabel;

  @NonNull
  public final ConstraintLayout statisticView;

  @NonNull
  public final ImageView transactionBgImageView;

  @NonNull
  public final ImageView transactionFgImageView;

  @NonNull
  public final TextView transactionLabel;

  @NonNull
  public final ConstraintLayout transactionView;

  /**
   * The only ViewPager2 here. bind just finds it, and nothing in this class sets its adapter.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so a binding exists only after bind has found all nineteen views. Its arguments run
   * in the same alphabetical order as the lookups.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addButton, @NonNull ImageView addImageView,
      @NonNull ImageView calendarBgImageView, @NonNull ImageView calendarFgImageView,
      @NonNull TextView calendarLabel, @NonNull ConstraintLayout calendarView,
      @NonNull ImageView profileBgImageView, @NonNull ImageView profileFgImageView,
      @NonNull TextView profileLabel, @NonNull ConstraintLayout profileView,
      @NonNull ImageView statisticBgImageView, @NonNull ImageView statisticFgImageView,
      @NonNull TextView statisticLabel, @NonNull ConstraintLayout statisticView,
      @NonNull ImageView transactionBgImageView, @NonNull ImageView transactionFgImageView,
      @NonNull TextView transactionLabel, @NonNull ConstraintLayout transactionView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addImageView = addImageView;
    this.calendarBgImageView = calendarBgImageView;
    this.calendarFgImageView = calendarFgImageView;
    this.calendarLabel = calendarLabel;
    this.calendarView = calendarView;
    this.profileBgImageView = profileBgImageView;
    this.profileFgImageView = profileFgImageView;
    this.profileLabel = profileLabel;
    this.profileView = profileView;
    this.statisticBgImageView = statisticBgImageView;
    this.statisticFgImageView = statisticFgImageView;
    this.statisticLabel = statisticLabel;
    this.statisticView = statisticView;
    this.transactionBgImageView = transactionBgImageView;
    this.transactionFgImageView = transactionFgImageView;
    this.transactionLabel = transactionLabel;
    this.transactionView = transactionView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout parameters, but the false flag leaves
    // attaching to the step below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the missing view for the throw below.
    missingId: {
      // Lookups follow alphabetical field order, and the first miss ends the search. If
      // profileLabel and viewPager are both missing, the error names profileLabel.
      id = R.id.addButton;
      // The generic lookup casts to the declared type at assignment, so a view of the wrong class
      // under this id throws ClassCastException here.
      ConstraintLayout addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addImageView;
      ImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.calendarBgImageView;
      ImageView calendarBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (calendarBgImageView == null) {
        break missingId;
      }

      id = R.id.calendarFgImageView;
      ImageView calendarFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (calendarFgImageView == null) {
        break missingId;
      }

      id = R.id.calendarLabel;
      TextView calendarLabel = ViewBindings.findChildViewById(rootView, id);
      if (calendarLabel == null) {
        break missingId;
      }

      id = R.id.calendarView;
      ConstraintLayout calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.profileBgImageView;
      ImageView profileBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileBgImageView == null) {
        break missingId;
      }

      id = R.id.profileFgImageView;
      ImageView profileFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileFgImageView == null) {
        break missingId;
      }

      id = R.id.profileLabel;
      TextView profileLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileLabel == null) {
        break missingId;
      }

      id = R.id.profileView;
      ConstraintLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.statisticBgImageView;
      ImageView statisticBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (statisticBgImageView == null) {
        break missingId;
      }

      id = R.id.statisticFgImageView;
      ImageView statisticFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (statisticFgImageView == null) {
        break missingId;
      }

      id = R.id.statisticLabel;
      TextView statisticLabel = ViewBindings.findChildViewById(rootView, id);
      if (statisticLabel == null) {
        break missingId;
      }

      id = R.id.statisticView;
      ConstraintLayout statisticView = ViewBindings.findChildViewById(rootView, id);
      if (statisticView == null) {
        break missingId;
      }

      id = R.id.transactionBgImageView;
      ImageView transactionBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (transactionBgImageView == null) {
        break missingId;
      }

      id = R.id.transactionFgImageView;
      ImageView transactionFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (transactionFgImageView == null) {
        break missingId;
      }

      id = R.id.transactionLabel;
      TextView transactionLabel = ViewBindings.findChildViewById(rootView, id);
      if (transactionLabel == null) {
        break missingId;
      }

      id = R.id.transactionView;
      ConstraintLayout transactionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionView == null) {
        break missingId;
      }

      // viewPager is the last lookup, so getting past it means every required view was found.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ActivityHomeBinding((ConstraintLayout) rootView, addButton, addImageView,
          calendarBgImageView, calendarFgImageView, calendarLabel, calendarView, profileBgImageView,
          profileFgImageView, profileLabel, profileView, statisticBgImageView, statisticFgImageView,
          statisticLabel, statisticView, transactionBgImageView, transactionFgImageView,
          transactionLabel, transactionView, viewPager);
    }
    // Reached only by a break. getResourceName gives the full id name, such as
    // package:id/addButton, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
