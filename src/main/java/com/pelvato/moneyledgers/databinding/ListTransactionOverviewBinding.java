package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * A view binding class for the {@code list_transaction_overview.xml} layout resource file.
 * <p/>
 * The ViewBinding for {@code list_transaction_overview.xml} contains references to the following views:
 * <ul>
 *     <li>{@link #balanceLabel}</li>
 *     <li>{@link #balanceTitleLabel}</li>
 *     <li>{@link #barrier}</li>
 *     <li>{@link #carryOverLabel}</li>
 *     <li>{@link #carryOverTitleLabel}</li>
 *     <li>{@link #expenseLabel}</li>
 *     <li>{@link #expenseTitleLabel}</li>
 *     <li>{@link #incomeLabel}</li>
 *     <li>{@link #incomeTitleLabel}</li>
 *     <li>{@link #overviewLabel}</li>
 *     <li>{@link #transactionLabel}</li>
 * </ul>
 */
public final class ListTransactionOverviewBinding implements ViewBinding {
  /**
   * The layout's root, kept so getRoot returns the exact view that bind received. bind casts it to
   * ConstraintLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A view reference with the ID {@code balanceLabel}.
   */
  @NonNull
  public final TextView balanceLabel;

  /**
   * A view reference with the ID {@code balanceTitleLabel}.
   */
  @NonNull
  public final TextView balanceTitleLabel;

  /**
   * A view reference with the ID {@code barrier}.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * A view reference with the ID {@code carryOverLabel}.
   */
  @NonNull
  public final TextView carryOverLabel;

  /**
   * A view reference with the ID {@code carryOverTitleLabel}.
   */
  @NonNull
  public final TextView carryOverTitleLabel;

  /**
   * A view reference with the ID {@code expenseLabel}.
   */
  @NonNull
  public final TextView expenseLabel;

  /**
   * A view reference with the ID {@code expenseTitleLabel}.
   */
  @NonNull
  public final TextView expenseTitleLabel;

  /**
   * A view reference with the ID {@code incomeLabel}.
   */
  @NonNull
  public final TextView incomeLabel;

  /**
   * A view reference with the ID {@code incomeTitleLabel}.
   */
  @NonNull
  public final TextView incomeTitleLabel;

  /**
   * A view reference with the ID {@code overviewLabel}.
   */
  @NonNull
  public final TextView overviewLabel;

  /**
   * A view reference with the ID {@code transactionLabel}.
   */
  @NonNull
  public final TextView transactionLabel;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. That is what backs
   * the NonNull marks on the public fields.
   */
  private ListTransactionOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceLabel, @NonNull TextView balanceTitleLabel, @NonNull Barrier barrier,
      @NonNull TextView carryOverLabel, @NonNull TextView carryOverTitleLabel,
      @NonNull TextView expenseLabel, @NonNull TextView expenseTitleLabel,
      @NonNull TextView incomeLabel, @NonNull TextView incomeTitleLabel,
      @NonNull TextView overviewLabel, @NonNull TextView transactionLabel) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.balanceTitleLabel = balanceTitleLabel;
    this.barrier = barrier;
    this.carryOverLabel = carryOverLabel;
    this.carryOverTitleLabel = carryOverTitleLabel;
    this.expenseLabel = expenseLabel;
    this.expenseTitleLabel = expenseTitleLabel;
    this.incomeLabel = incomeLabel;
    this.incomeTitleLabel = incomeTitleLabel;
    this.overviewLabel = overviewLabel;
    this.transactionLabel = transactionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTransactionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so layout_width,
    // layout_height and margins on the root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTransactionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match the parent's type.
    // Attaching is done separately below, so the returned root is always the inflated layout and
    // never the parent.
    View root = inflater.inflate(R.layout.list_transaction_overview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTransactionOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Any break skips the constructor and goes to the throw below, with id still holding the view
    // that was not found. Lookups run in field order, so only the first missing ID is reported
    // even if several are absent.
    missingId: {
      id = R.id.balanceLabel;
      // The cast throws a ClassCastException if a view with this ID exists but is not a TextView.
      TextView balanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.balanceTitleLabel;
      TextView balanceTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceTitleLabel == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.carryOverLabel;
      TextView carryOverLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carryOverLabel == null) {
        break missingId;
      }

      id = R.id.carryOverTitleLabel;
      TextView carryOverTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carryOverTitleLabel == null) {
        break missingId;
      }

      id = R.id.expenseLabel;
      TextView expenseLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expenseLabel == null) {
        break missingId;
      }

      id = R.id.expenseTitleLabel;
      TextView expenseTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expenseTitleLabel == null) {
        break missingId;
      }

      id = R.id.incomeLabel;
      TextView incomeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.incomeTitleLabel;
      TextView incomeTitleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomeTitleLabel == null) {
        break missingId;
      }

      id = R.id.overviewLabel;
      TextView overviewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (overviewLabel == null) {
        break missingId;
      }

      id = R.id.transactionLabel;
      TextView transactionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (transactionLabel == null) {
        break missingId;
      }

      return new ListTransactionOverviewBinding((ConstraintLayout) rootView, balanceLabel,
          balanceTitleLabel, barrier, carryOverLabel, carryOverTitleLabel, expenseLabel,
          expenseTitleLabel, incomeLabel, incomeTitleLabel, overviewLabel, transactionLabel);
    }
    // id always comes from R here, so this yields a full name such as
    // "com.pelvato.moneyledgers:id/balanceLabel".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception rather than a null field, so callers never get
    // a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
