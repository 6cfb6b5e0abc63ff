/*
 * Gives typed, final references to the views of the activity_setup_currency layout, so callers
 * need no id lookups of their own. An instance comes from inflate, which inflates that layout and
 * passes its root to bind, or from bind on a root the caller already holds. bind looks up twelve
 * child ids in a fixed order and builds the binding only when all of them are present; otherwise
 * it throws before any instance exists. After construction nothing changes, so the binding holds
 * no state beyond the view references.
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

import com.pelvato.moneyledgers.R;

public final class ActivitySetupCurrencyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed ConstraintLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout continueButton;

  @NonNull
  public final TextView continueLabel;

  @NonNull
  public final ImageView currencyCaret;

  /**
   * Despite its name this field is a ConstraintLayout, so only container and view methods are
   * available on it, not text editing.
   */
  @NonNull
  public final ConstraintLayout currencyEditText;

  @NonNull
  public final ImageView currencyImageView;

  @NonNull
  public final TextView currencySymbolLabel;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView iconLabel;

  @NonNull
  public final ConstraintLayout iconView;

  /**
   * A Guideline is a view, so it is looked up and required like the others even though it only
   * positions its siblings.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleLabel;

  /**
   * Private, so bind is the only way in, and every field is set from a lookup that has already
   * passed its null check.
   */
  private ActivitySetupCurrencyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout continueButton, @NonNull TextView continueLabel,
      @NonNull ImageView currencyCaret, @NonNull ConstraintLayout currencyEditText,
      @NonNull ImageView currencyImageView, @NonNull TextView currencySymbolLabel,
      @NonNull TextView detailLabel, @NonNull ImageView iconImageView, @NonNull TextView iconLabel,
      @NonNull ConstraintLayout iconView, @NonNull Guideline startGuideline,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueLabel = continueLabel;
    this.currencyCaret = currencyCaret;
    this.currencyEditText = currencyEditText;
    this.currencyImageView = currencyImageView;
    this.currencySymbolLabel = currencySymbolLabel;
    this.detailLabel = detailLabel;
    this.iconImageView = iconImageView;
    this.iconLabel = iconLabel;
    this.iconView = iconView;
    this.startGuideline = startGuideline;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind was given, which is the one to pass to setContentView or add to
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivitySetupCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from its own layout_ attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because inflate with true returns the
    // parent instead of the layout root that bind needs; a non-null parent still supplies matching
    // layout params.
    View root = inflater.inflate(R.layout.activity_setup_currency, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since this call would otherwise throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupCurrencyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.continueButton;
      ConstraintLayout continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continueLabel;
      TextView continueLabel = ViewBindings.findChildViewById(rootView, id);
      if (continueLabel == null) {
        break missingId;
      }

      id = R.id.currencyCaret;
      ImageView currencyCaret = ViewBindings.findChildViewById(rootView, id);
      if (currencyCaret == null) {
        break missingId;
      }

      id = R.id.currencyEditText;
      ConstraintLayout currencyEditText = ViewBindings.findChildViewById(rootView, id);
      if (currencyEditText == null) {
        break missingId;
      }

      id = R.id.currencyImageView;
      ImageView currencyImageView = ViewBindings.findChildViewById(rootView, id);
      if (currencyImageView == null) {
        break missingId;
      }

      id = R.id.currencySymbolLabel;
      TextView currencySymbolLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencySymbolLabel == null) {
        break missingId;
      }

      id = R.id.detailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.iconLabel;
      TextView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }

      id = R.id.iconView;
      ConstraintLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails with
      // ClassCastException, not with the missing-view message.
      return new ActivitySetupCurrencyBinding((ConstraintLayout) rootView, continueButton,
          continueLabel, currencyCaret, currencyEditText, currencyImageView, currencySymbolLabel,
          detailLabel, iconImageView, iconLabel, iconView, startGuideline, titleLabel);
    }
    // Only the first absent id in the lookup order is reported, e.g. "Missing required view with
    // ID: com.pelvato.moneyledgers:id/currencyCaret".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required id is caught at inflate or bind time rather
    // than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
