/*
 * Gives typed access to the views of the list_profile_manage layout, which bind expects to hold
 * five groups named bookmark, category, recurring, search and setting, each with a background
 * image, an image, a label and a ConstraintLayout. The inflate overloads build the tree and
 * delegate to bind, which looks the twenty views up one by one in a fixed order and builds the
 * binding only when all of them exist. Any absent view ends the lookups at once and raises an
 * exception naming that view's id, so a layout change that drops or renames one of these ids fails
 * on first use of this class.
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

import com.pelvato.moneyledgers.R;

/**
 * Every field is final and set once in the private constructor, so a binding keeps pointing at the
 * same view objects for its whole life.
 */
public final class ListProfileManageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkBgImageView;

  @NonNull
  public final ImageView bookmarkImageView;

  @NonNull
  public final TextView bookmarkLabel;

  /**
   * This and the other typed fields are filled from a generic lookup, so bind's assignment throws
   * ClassCastException if the view with that id is of some other type.
   */
  @NonNull
  public final ConstraintLayout bookmarkView;

  @NonNull
  public final ImageView categoryBgImageView;

  @NonNull
  public final ImageView categoryImageView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ConstraintLayout categoryView;

  @NonNull
  public final ImageView recurringBgImageView;

  @NonNull
  public final ImageView recurringImageView;

  @NonNull
  public final TextView recurringLabel;

  @NonNull
  public final ConstraintLayout recurringView;

  @NonNull
  public final ImageView searchBgImageView;

  @NonNull
  public final ImageView searchImageView;

  @NonNull
  public final TextView searchLabel;

  @NonNull
  public final ConstraintLayout searchView;

  @NonNull
  public final ImageView settingBgImageView;

  @NonNull
  public final ImageView settingImageView;

  @NonNull
  public final TextView settingLabel;

  @NonNull
  public final ConstraintLayout settingView;

  /**
   * Private; the twenty view arguments come in the same order as the lookups in bind, group by
   * group: background image, image, label, then container.
   */
  private ListProfileManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmarkBgImageView, @NonNull ImageView bookmarkImageView,
      @NonNull TextView bookmarkLabel, @NonNull ConstraintLayout bookmarkView,
      @NonNull ImageView categoryBgImageView, @NonNull ImageView categoryImageView,
      @NonNull TextView categoryLabel, @NonNull ConstraintLayout categoryView,
      @NonNull ImageView recurringBgImageView, @NonNull ImageView recurringImageView,
      @NonNull TextView recurringLabel, @NonNull ConstraintLayout recurringView,
      @NonNull ImageView searchBgImageView, @NonNull ImageView searchImageView,
      @NonNull TextView searchLabel, @NonNull ConstraintLayout searchView,
      @NonNull ImageView settingBgImageView, @NonNull ImageView settingImageView,
      @NonNull TextView settingLabel, @NonNull ConstraintLayout settingView) {
    this.rootView = rootView;
    this.bookmarkBgImageView = bookmarkBgImageView;
    this.bookmarkImageView = bookmarkImageView;
    this.bookmarkLabel = bookmarkLabel;
    this.bookmarkView = bookmarkView;
    this.categoryBgImageView = categoryBgImageView;
    this.categoryImageView = categoryImageView;
    this.categoryLabel = categoryLabel;
    this.categoryView = categoryView;
    this.recurringBgImageView = recurringBgImageView;
    this.recurringImageView = recurringImageView;
    this.recurringLabel = recurringLabel;
    this.recurringView = recurringView;
    this.searchBgImageView = searchBgImageView;
    this.searchImageView = searchImageView;
    this.searchLabel = searchLabel;
    this.searchView = searchView;
    this.settingBgImageView = settingBgImageView;
    this.settingImageView = settingImageView;
    this.settingLabel = settingLabel;
    this.settingView = settingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProfileManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the new root has no parent and
    // gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProfileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets inflate give the root parent's layout params while still
    // returning the layout root itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.list_profile_manage, parent, false);
    // Attaching happens here instead of inside inflate; true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ListProfileManageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit point; id is overwritten before each
    // search, so it always names the view being looked for.
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first one met
      // is reported, for example bookmarkLabel ahead of settingView.
      id = R.id.bookmarkBgImageView;
      ImageView bookmarkBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBgImageView == null) {
        break missingId;
      }

      id = R.id.bookmarkImageView;
      ImageView bookmarkImageView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkImageView == null) {
        break missingId;
      }

      id = R.id.bookmarkLabel;
      TextView bookmarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkLabel == null) {
        break missingId;
      }

      id = R.id.bookmarkView;
      ConstraintLayout bookmarkView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkView == null) {
        break missingId;
      }

      id = R.id.categoryBgImageView;
      ImageView categoryBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryBgImageView == null) {
        break missingId;
      }

      id = R.id.categoryImageView;
      ImageView categoryImageView = ViewBindings.findChildViewById(rootView, id);
      if (categoryImageView == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.categoryView;
      ConstraintLayout categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.recurringBgImageView;
      ImageView recurringBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (recurringBgImageView == null) {
        break missingId;
      }

      id = R.id.recurringImageView;
      ImageView recurringImageView = ViewBindings.findChildViewById(rootView, id);
      if (recurringImageView == null) {
        break missingId;
      }

      id = R.id.recurringLabel;
      TextView recurringLabel = ViewBindings.findChildViewById(rootView, id);
      if (recurringLabel == null) {
        break missingId;
      }

      id = R.id.recurringView;
      ConstraintLayout recurringView = ViewBindings.findChildViewById(rootView, id);
      if (recurringView == null) {
        break missingId;
      }

      id = R.id.searchBgImageView;
      ImageView searchBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchBgImageView == null) {
        break missingId;
      }

      id = R.id.searchImageView;
      ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      id = R.id.searchLabel;
      TextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.searchView;
      ConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.settingBgImageView;
      ImageView settingBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingBgImageView == null) {
        break missingId;
      }

      id = R.id.settingImageView;
      ImageView settingImageView = ViewBindings.findChildViewById(rootView, id);
      if (settingImageView == null) {
        break missingId;
      }

      id = R.id.settingLabel;
      TextView settingLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingLabel == null) {
        break missingId;
      }

      id = R.id.settingView;
      ConstraintLayout settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; the cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ListProfileManageBinding((ConstraintLayout) rootView, bookmarkBgImageView,
          bookmarkImageView, bookmarkLabel, bookmarkView, categoryBgImageView, categoryImageView,
          categoryLabel, categoryView, recurringBgImageView, recurringImageView, recurringLabel,
          recurringView, searchBgImageView, searchImageView, searchLabel, searchView,
          settingBgImageView, settingImageView, settingLabel, settingView);
    }
    // id still holds the failed lookup's id; getResourceName renders it as a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing required view; callers see it from inflate too,
    // since both overloads end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
