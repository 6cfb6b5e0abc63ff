/*
 * Binds the walkthrough layout to an object holding its root ConstraintLayout and seven children:
 * two labels that can act as buttons, an app name label, a logo, a bottom bar, a TabLayout and a
 * ViewPager2. inflate builds the tree and calls bind, which checks the children in field order and
 * throws on the first missing ID. When all seven are found, bind builds the binding through the
 * private constructor.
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

import com.google.android.material.tabs.TabLayout;
import com.pelvato.moneyledgers.R;

public final class ActivityWalkthroughBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appNameLabel;

  @NonNull
  public final ConstraintLayout bottomBarView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final TextView nextLabel;

  @NonNull
  public final TextView skipLabel;

  /**
   * A TabLayout used as page dots. Nothing in the binding links it to viewPager, so the caller
   * must connect the two, for example with a TabLayoutMediator.
   */
  @NonNull
  public final TabLayout tabDotView;

  /**
   * A ViewPager2 has no pages until the caller sets an adapter on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances exist only after bind has found all seven children.
   */
  private ActivityWalkthroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appNameLabel, @NonNull ConstraintLayout bottomBarView,
      @NonNull ImageView logoImageView, @NonNull TextView nextLabel, @NonNull TextView skipLabel,
      @NonNull TabLayout tabDotView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appNameLabel = appNameLabel;
    this.bottomBarView = bottomBarView;
    this.logoImageView = logoImageView;
    this.nextLabel = nextLabel;
    this.skipLabel = skipLabel;
    this.tabDotView = tabDotView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkthroughBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookup order decides which ID is reported. For example, if both appNameLabel and viewPager
      // are missing, only appNameLabel is named.
      id = R.id.appNameLabel;
      TextView appNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (appNameLabel == null) {
        break missingId;
      }

      id = R.id.bottomBarView;
      ConstraintLayout bottomBarView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.nextLabel;
      TextView nextLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextLabel == null) {
        break missingId;
      }

      id = R.id.skipLabel;
      TextView skipLabel = ViewBindings.findChildViewById(rootView, id);
      if (skipLabel == null) {
        break missingId;
      }

      id = R.id.tabDotView;
      TabLayout tabDotView = ViewBindings.findChildViewById(rootView, id);
      if (tabDotView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The top element of the walkthrough layout must be a ConstraintLayout, or this cast throws.
      return new ActivityWalkthroughBinding((ConstraintLayout) rootView, appNameLabel, bottomBarView,
          logoImageView, nextLabel, skipLabel, tabDotView, viewPager);
    }
    // id holds the last ID assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
