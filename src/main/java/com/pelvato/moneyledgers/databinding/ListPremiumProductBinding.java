/*
 * Wraps the list_premium_product layout in a holder exposing its root ConstraintLayout, five
 * TextViews and one nested ConstraintLayout as final fields. The inflate overloads create the view
 * tree and delegate to bind. bind resolves the six children by id in a fixed order and builds the
 * holder only when every one exists; otherwise it throws, naming the first absent id.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListPremiumProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vipDiscountLabel;

  @NonNull
  public final TextView vipHintLabel;

  @NonNull
  public final TextView vipPriceLabel;

  @NonNull
  public final TextView vipPriceMonthLabel;

  @NonNull
  public final TextView vipTitleLabel;

  @NonNull
  public final ConstraintLayout vipView;

  /**
   * Private, so every instance comes from bind after all six views were found. The parameter order
   * must match the call in bind, and since five of them are TextViews, a swap there would still
   * compile.
   */
  private ListPremiumProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vipDiscountLabel, @NonNull TextView vipHintLabel,
      @NonNull TextView vipPriceLabel, @NonNull TextView vipPriceMonthLabel,
      @NonNull TextView vipTitleLabel, @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.vipDiscountLabel = vipDiscountLabel;
    this.vipHintLabel = vipHintLabel;
    this.vipPriceLabel = vipPriceLabel;
    this.vipPriceMonthLabel = vipPriceMonthLabel;
    this.vipTitleLabel = vipTitleLabel;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPremiumProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPremiumProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_premium_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPremiumProductBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, so when several views are absent the message names the earliest,
    // for example vipDiscountLabel before vipTitleLabel.
    missingId: {
      id = R.id.vipDiscountLabel;
      TextView vipDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipDiscountLabel == null) {
        break missingId;
      }

      id = R.id.vipHintLabel;
      TextView vipHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipHintLabel == null) {
        break missingId;
      }

      id = R.id.vipPriceLabel;
      TextView vipPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceLabel == null) {
        break missingId;
      }

      id = R.id.vipPriceMonthLabel;
      TextView vipPriceMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipPriceMonthLabel == null) {
        break missingId;
      }

      id = R.id.vipTitleLabel;
      TextView vipTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipTitleLabel == null) {
        break missingId;
      }

      id = R.id.vipView;
      // The generic lookup result is cast to the declared type, so a vipView that is not a
      // ConstraintLayout fails here with ClassCastException rather than counting as missing.
      ConstraintLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      return new ListPremiumProductBinding((ConstraintLayout) rootView, vipDiscountLabel,
          vipHintLabel, vipPriceLabel, vipPriceMonthLabel, vipTitleLabel, vipView);
    }
    // Only reached through a break, with id left at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
