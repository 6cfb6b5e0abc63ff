/*
 * Inflates or wraps the fragment_add_record_transfer layout and exposes eighteen child views as
 * typed final fields. These form a group of seven views whose ids start with from, a matching
 * group of seven starting with to, three rate views and transferImageView. Both inflate overloads
 * end in bind, which looks each id up in field order and builds the object only when all eighteen
 * are present; otherwise the first id not found is named in a NullPointerException. The private
 * constructor stores the views as given, so its argument order must match the field order.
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

public final class FragmentAddRecordTransferBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot. bind fills it by casting the root view to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null, since bind throws before construction when any
   * lookup fails.
   */
  @NonNull
  public final ImageView fromBgImageView;

  @NonNull
  public final ImageView fromCurrencyImageView;

  @NonNull
  public final ImageView fromEmptyBgImageView;

  @NonNull
  public final ImageView fromFgImageView;

  /**
   * This field is typed as a ConstraintLayout, unlike the four ImageView fields before it, and
   * bind looks it up as one.
   */
  @NonNull
  public final ConstraintLayout fromImageView;

  @NonNull
  public final TextView fromNameLabel;

  @NonNull
  public final ConstraintLayout fromView;

  /**
   * The rate views are looked up between the from and to groups, so a missing rate view is
   * reported before any missing to view.
   */
  @NonNull
  public final TextView rateEditLabel;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final ConstraintLayout rateView;

  /**
   * The to group repeats the from group field for field, with the same types in the same order.
   */
  @NonNull
  public final ImageView toBgImageView;

  @NonNull
  public final ImageView toCurrencyImageView;

  @NonNull
  public final ImageView toEmptyBgImageView;

  @NonNull
  public final ImageView toFgImageView;

  /**
   * Like fromImageView, this field is typed as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout toImageView;

  @NonNull
  public final TextView toNameLabel;

  @NonNull
  public final ConstraintLayout toView;

  @NonNull
  public final ImageView transferImageView;

  /**
   * Many neighbouring parameters share a type, such as the four ImageViews in each group, so
   * swapped arguments would still compile. The call in bind must keep this exact order.
   */
  private FragmentAddRecordTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fromBgImageView, @NonNull ImageView fromCurrencyImageView,
      @NonNull ImageView fromEmptyBgImageView, @NonNull ImageView fromFgImageView,
      @NonNull ConstraintLayout fromImageView, @NonNull TextView fromNameLabel,
      @NonNull ConstraintLayout fromView, @NonNull TextView rateEditLabel,
      @NonNull TextView rateLabel, @NonNull ConstraintLayout rateView,
      @NonNull ImageView toBgImageView, @NonNull ImageView toCurrencyImageView,
      @NonNull ImageView toEmptyBgImageView, @NonNull ImageView toFgImageView,
      @NonNull ConstraintLayout toImageView, @NonNull TextView toNameLabel,
      @NonNull ConstraintLayout toView, @NonNull ImageView transferImageView) {
    this.rootView = rootView;
    this.fromBgImageView = fromBgImageView;
    this.fromCurrencyImageView = fromCurrencyImageView;
    this.fromEmptyBgImageView = fromEmptyBgImageView;
    this.fromFgImageView = fromFgImageView;
    this.fromImageView = fromImageView;
    this.fromNameLabel = fromNameLabel;
    this.fromView = fromView;
    this.rateEditLabel = rateEditLabel;
    this.rateLabel = rateLabel;
    this.rateView = rateView;
    this.toBgImageView = toBgImageView;
    this.toCurrencyImageView = toCurrencyImageView;
    this.toEmptyBgImageView = toEmptyBgImageView;
    this.toFgImageView = toFgImageView;
    this.toImageView = toImageView;
    this.toNameLabel = toNameLabel;
    this.toView = toView;
    this.transferImageView = transferImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRecordTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller adds the returned root where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRecordTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The parent only shapes the root's layout
    // params, and any attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_add_record_transfer, parent, false);
    if (attachToParent) {
      // This throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRecordTransferBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error can name the one that is missing.
    int id;
    // A failed lookup breaks out here, skipping the constructor. Since lookups follow field order,
    // if fromNameLabel and toNameLabel are both missing, only fromNameLabel is reported.
    missingId: {
      id = R.id.fromBgImageView;
      ImageView fromBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromBgImageView == null) {
        break missingId;
      }

      id = R.id.fromCurrencyImageView;
      ImageView fromCurrencyImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromCurrencyImageView == null) {
        break missingId;
      }

      id = R.id.fromEmptyBgImageView;
      ImageView fromEmptyBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromEmptyBgImageView == null) {
        break missingId;
      }

      id = R.id.fromFgImageView;
      ImageView fromFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromFgImageView == null) {
        break missingId;
      }

      id = R.id.fromImageView;
      ConstraintLayout fromImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromImageView == null) {
        break missingId;
      }

      id = R.id.fromNameLabel;
      TextView fromNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromNameLabel == null) {
        break missingId;
      }

      id = R.id.fromView;
      ConstraintLayout fromView = ViewBindings.findChildViewById(rootView, id);
      if (fromView == null) {
        break missingId;
      }

      id = R.id.rateEditLabel;
      TextView rateEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateEditLabel == null) {
        break missingId;
      }

      id = R.id.rateLabel;
      TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateLabel == null) {
        break missingId;
      }

      id = R.id.rateView;
      ConstraintLayout rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.toBgImageView;
      ImageView toBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toBgImageView == null) {
        break missingId;
      }

      id = R.id.toCurrencyImageView;
      ImageView toCurrencyImageView = ViewBindings.findChildViewById(rootView, id);
      if (toCurrencyImageView == null) {
        break missingId;
      }

      id = R.id.toEmptyBgImageView;
      ImageView toEmptyBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toEmptyBgImageView == null) {
        break missingId;
      }

      id = R.id.toFgImageView;
      ImageView toFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toFgImageView == null) {
        break missingId;
      }

      id = R.id.toImageView;
      ConstraintLayout toImageView = ViewBindings.findChildViewById(rootView, id);
      if (toImageView == null) {
        break missingId;
      }

      id = R.id.toNameLabel;
      TextView toNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (toNameLabel == null) {
        break missingId;
      }

      id = R.id.toView;
      ConstraintLayout toView = ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      id = R.id.transferImageView;
      ImageView transferImageView = ViewBindings.findChildViewById(rootView, id);
      if (transferImageView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout,
      // even when all eighteen children were found.
      return new FragmentAddRecordTransferBinding((ConstraintLayout) rootView, fromBgImageView,
          fromCurrencyImageView, fromEmptyBgImageView, fromFgImageView, fromImageView, fromNameLabel,
          fromView, rateEditLabel, rateLabel, rateView, toBgImageView, toCurrencyImageView,
          toEmptyBgImageView, toFgImageView, toImageView, toNameLabel, toView, transferImageView);
    }
    // getResourceName expands the id to its package:type/entry name, so a missing
    // transferImageView gives a message ending in id/transferImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
