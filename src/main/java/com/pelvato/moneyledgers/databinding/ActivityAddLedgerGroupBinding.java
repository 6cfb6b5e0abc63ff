/*
 * Binds the views of the add-ledger-group layout to typed fields. inflate builds
 * R.layout.activity_add_ledger_group and passes its root to bind, and bind also accepts a root
 * inflated elsewhere. bind checks all twenty required children before it builds the object, so a
 * returned instance never has a missing field. The color and ledger RecyclerViews and the scroll
 * view are only held here, and whoever uses the binding has to configure them.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * An immutable view holder: the public fields are final and are filled once, in the private
 * constructor.
 */
public final class ActivityAddLedgerGroupBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns exactly what bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  @NonNull
  public final TextView colorLabel;

  /**
   * No adapter is set here; the owner of the binding supplies one.
   */
  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final ConstraintLayout colorView;

  @NonNull
  public final ImageView currencyCaret;

  /**
   * A ConstraintLayout, so only container methods are available on it, not EditText ones.
   */
  @NonNull
  public final ConstraintLayout currencyEditText;

  @NonNull
  public final ImageView currencyImageView;

  @NonNull
  public final TextView currencySymbolLabel;

  @NonNull
  public final ConstraintLayout currencyView;

  @NonNull
  public final TextView editIconLabel;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ConstraintLayout iconView;

  /**
   * A second list in this layout; like colorRecyclerView, it is left unconfigured by the binding.
   */
  @NonNull
  public final RecyclerView ledgerRecyclerView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ImageView nameImageView;

  @NonNull
  public final ConstraintLayout nameView;

  @NonNull
  public final TextView saveLabel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topView;

  /**
   * Reachable only from bind, so each argument is known to be non-null. Several parameters share a
   * type, so the positional call in bind must match this order exactly; a swap compiles but wires
   * the wrong view into a field.
   */
  private ActivityAddLedgerGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView, @NonNull TextView colorLabel,
      @NonNull RecyclerView colorRecyclerView, @NonNull ConstraintLayout colorView,
      @NonNull ImageView currencyCaret, @NonNull ConstraintLayout currencyEditText,
      @NonNull ImageView currencyImageView, @NonNull TextView currencySymbolLabel,
      @NonNull ConstraintLayout currencyView, @NonNull TextView editIconLabel,
      @NonNull ImageView iconImageView, @NonNull ConstraintLayout iconView,
      @NonNull RecyclerView ledgerRecyclerView, @NonNull EditText nameEditText,
      @NonNull ImageView nameImageView, @NonNull ConstraintLayout nameView,
      @NonNull TextView saveLabel, @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.colorLabel = colorLabel;
    this.colorRecyclerView = colorRecyclerView;
    this.colorView = colorView;
    this.currencyCaret = currencyCaret;
    this.currencyEditText = currencyEditText;
    this.currencyImageView = currencyImageView;
    this.currencySymbolLabel = currencySymbolLabel;
    this.currencyView = currencyView;
    this.editIconLabel = editIconLabel;
    this.iconImageView = iconImageView;
    this.iconView = iconView;
    this.ledgerRecyclerView = ledgerRecyclerView;
    this.nameEditText = nameEditText;
    this.nameImageView = nameImageView;
    this.nameView = nameView;
    this.saveLabel = saveLabel;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without a lookup or inflation, so every call yields the same object.
    return rootView;
  }

  @NonNull
  public static ActivityAddLedgerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLedgerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build matching layout params. Attaching is
    // deferred to the check below, which keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.activity_add_ledger_group, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLedgerGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, and the error below names it.
    int id;
    missingId: {
      // The order is alphabetical by id, and it decides which id the error names. For example, if
      // both editIconLabel and topView are missing, the message reports editIconLabel.
      id = R.id.colorImageView;
      ImageView colorImageView = ViewBindings.findChildViewById(rootView, id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.colorLabel;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.colorRecyclerView;
      RecyclerView colorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorRecyclerView == null) {
        break missingId;
      }

      id = R.id.colorView;
      ConstraintLayout colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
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

      id = R.id.currencyView;
      ConstraintLayout currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.editIconLabel;
      TextView editIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (editIconLabel == null) {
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

      id = R.id.ledgerRecyclerView;
      RecyclerView ledgerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerRecyclerView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameImageView;
      ImageView nameImageView = ViewBindings.findChildViewById(rootView, id);
      if (nameImageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      ConstraintLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.saveLabel;
      TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveLabel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Runs only after all twenty lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityAddLedgerGroupBinding((ConstraintLayout) rootView, colorImageView,
          colorLabel, colorRecyclerView, colorView, currencyCaret, currencyEditText,
          currencyImageView, currencySymbolLabel, currencyView, editIconLabel, iconImageView,
          iconView, ledgerRecyclerView, nameEditText, nameImageView, nameView, saveLabel,
          scrollView, toolbar, topView);
    }
    // Turns the integer id left by the failing lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Makes a layout that lacks any of these ids fail when binding happens, before any caller
    // touches the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
