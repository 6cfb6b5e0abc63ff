/*
 * Gives typed access to the labels and text fields of the dialog_exchange_rate layout through
 * public final fields. The inflate overloads inflate that layout and delegate to bind, and bind
 * alone reaches the private constructor after finding every child. Any missing child, or a root
 * that is not a ConstraintLayout, makes bind throw instead of returning a partly filled binding.
 * The class keeps no state beyond these view references.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvato.moneyledgers.R;

@SuppressWarnings("all")
public final class DialogExchangeRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mainCodeLabel;

  @NonNull
  public final EditText mainEditText;

  @NonNull
  public final TextView multiplyLabel;

  @NonNull
  public final EditText rateEditText;

  @NonNull
  public final TextView resultCodeLabel;

  @NonNull
  public final EditText resultEditText;

  @NonNull
  public final TextView resultLabel;

  private DialogExchangeRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mainCodeLabel, @NonNull EditText mainEditText,
      @NonNull TextView multiplyLabel, @NonNull EditText rateEditText,
      @NonNull TextView resultCodeLabel, @NonNull EditText resultEditText,
      @NonNull TextView resultLabel) {
    this.rootView = rootView;
    this.mainCodeLabel = mainCodeLabel;
    this.mainEditText = mainEditText;
    this.multiplyLabel = multiplyLabel;
    this.rateEditText = rateEditText;
    this.resultCodeLabel = resultCodeLabel;
    this.resultEditText = resultEditText;
    this.resultLabel = resultLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters for the root, and
    // attaching is done separately just below.
    View root = inflater.inflate(R.layout.dialog_exchange_rate, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws, so callers must supply a parent in that
      // case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is reassigned before each one, so if rateEditText and
    // resultLabel were both absent the search stops at rateEditText and only that name reaches the
    // message.
    missingId: {
      id = R.id.mainCodeLabel;
      TextView mainCodeLabel = rootView.findViewById(id);
      if (mainCodeLabel == null) {
        break missingId;
      }

      // findViewById's result is cast to EditText on assignment, so a view with this id of another
      // type throws ClassCastException before the null check.
      id = R.id.mainEditText;
      EditText mainEditText = rootView.findViewById(id);
      if (mainEditText == null) {
        break missingId;
      }

      id = R.id.multiplyLabel;
      TextView multiplyLabel = rootView.findViewById(id);
      if (multiplyLabel == null) {
        break missingId;
      }

      id = R.id.rateEditText;
      EditText rateEditText = rootView.findViewById(id);
      if (rateEditText == null) {
        break missingId;
      }

      id = R.id.resultCodeLabel;
      TextView resultCodeLabel = rootView.findViewById(id);
      if (resultCodeLabel == null) {
        break missingId;
      }

      id = R.id.resultEditText;
      EditText resultEditText = rootView.findViewById(id);
      if (resultEditText == null) {
        break missingId;
      }

      id = R.id.resultLabel;
      TextView resultLabel = rootView.findViewById(id);
      if (resultLabel == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout, or this cast throws.
      return new DialogExchangeRateBinding((ConstraintLayout) rootView, mainCodeLabel, mainEditText,
          multiplyLabel, rateEditText, resultCodeLabel, resultEditText, resultLabel);
    }
    // Converts the failing numeric id into its package:type/entry name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
