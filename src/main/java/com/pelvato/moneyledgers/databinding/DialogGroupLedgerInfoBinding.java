/*
 * Turns the dialog_group_ledger_info layout into one object holding typed, non-null references to
 * its views, so callers reach each view through a field instead of calling findViewById. An
 * instance comes from inflate, which builds the view tree and passes it to bind, or from bind
 * directly when the tree is already inflated. bind looks up all eighteen required views by id and
 * only then calls the private constructor, so each public field is set once and never reassigned.
 * If any view is absent, construction stops with an exception that names the missing id.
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

import me.grantland.widget.AutofitTextView;

public final class DialogGroupLedgerInfoBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the inflated layout itself, and every public
   * field below refers to a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final ImageView currencyImageView;

  @NonNull
  public final ConstraintLayout deleteView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final ConstraintLayout editView;

  @NonNull
  public final Guideline endGuideline;

  /**
   * bind casts the view it finds under this id to AutofitTextView, so that view must be an
   * AutofitTextView or a subclass, or binding fails with ClassCastException. The same holds for
   * incomeLabel and totalLabel.
   */
  @NonNull
  public final AutofitTextView expenseLabel;

  @NonNull
  public final TextView expenseTitleLabel;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final AutofitTextView incomeLabel;

  @NonNull
  public final TextView incomeTitleLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ConstraintLayout switchView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final AutofitTextView totalLabel;

  @NonNull
  public final TextView totalTitleLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the body only stores the references.
   */
  private DialogGroupLedgerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelImageView, @NonNull ImageView currencyImageView,
      @NonNull ConstraintLayout deleteView, @NonNull TextView detailLabel,
      @NonNull ConstraintLayout editView, @NonNull Guideline endGuideline,
      @NonNull AutofitTextView expenseLabel, @NonNull TextView expenseTitleLabel,
      @NonNull ImageView iconImageView, @NonNull ConstraintLayout iconView,
      @NonNull AutofitTextView incomeLabel, @NonNull TextView incomeTitleLabel,
      @NonNull TextView nameLabel, @NonNull Guideline startGuideline,
      @NonNull ConstraintLayout switchView, @NonNull TextView titleLabel,
      @NonNull AutofitTextView totalLabel, @NonNull TextView totalTitleLabel) {
    this.rootView = rootView;
    this.cancelImageView = cancelImageView;
    this.currencyImageView = currencyImageView;
    this.deleteView = deleteView;
    this.detailLabel = detailLabel;
    this.editView = editView;
    this.endGuideline = endGuideline;
    this.expenseLabel = expenseLabel;
    this.expenseTitleLabel = expenseTitleLabel;
    this.iconImageView = iconImageView;
    this.iconView = iconView;
    this.incomeLabel = incomeLabel;
    this.incomeTitleLabel = incomeTitleLabel;
    this.nameLabel = nameLabel;
    this.startGuideline = startGuideline;
    this.switchView = switchView;
    this.titleLabel = titleLabel;
    this.totalLabel = totalLabel;
    this.totalTitleLabel = totalTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, so it is the view to place in a window or parent.
    return rootView;
  }

  @NonNull
  public static DialogGroupLedgerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not resolved against a
    // container, and the caller must add the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGroupLedgerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes become matching LayoutParams, but always
    // passes false for attaching, because attaching here would make inflate return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_group_ledger_info, parent, false);
    // Attaching is done by hand instead. parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGroupLedgerInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after an early exit from the block it still names
    // the view that was not found.
    int id;
    // Labeled block used as an early exit: the first null lookup breaks past the return to the
    // error path below. Lookups run in alphabetical id order and stop at the first failure, so if
    // both detailLabel and nameLabel were absent, only detailLabel would be reported.
    missingId: {
      id = R.id.cancelImageView;
      // Searches the views under rootView for this id; null means the inflated tree has no such
      // view.
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.currencyImageView;
      ImageView currencyImageView = ViewBindings.findChildViewById(rootView, id);
      if (currencyImageView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ConstraintLayout deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.detailLabel;
      TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = R.id.editView;
      ConstraintLayout editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.expenseLabel;
      AutofitTextView expenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseLabel == null) {
        break missingId;
      }

      id = R.id.expenseTitleLabel;
      TextView expenseTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseTitleLabel == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ConstraintLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.incomeLabel;
      AutofitTextView incomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.incomeTitleLabel;
      TextView incomeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitleLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.switchView;
      ConstraintLayout switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      AutofitTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.totalTitleLabel;
      TextView totalTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleLabel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires the root itself to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new DialogGroupLedgerInfoBinding((ConstraintLayout) rootView, cancelImageView,
          currencyImageView, deleteView, detailLabel, editView, endGuideline, expenseLabel,
          expenseTitleLabel, iconImageView, iconView, incomeLabel, incomeTitleLabel, nameLabel,
          startGuideline, switchView, titleLabel, totalLabel, totalTitleLabel);
    }
    // Converts the numeric id back into its qualified resource name, for example
    // com.pelvato.moneyledgers:id/cancelImageView, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than building a binding with a null field, keeps the @NonNull promise
    // on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
