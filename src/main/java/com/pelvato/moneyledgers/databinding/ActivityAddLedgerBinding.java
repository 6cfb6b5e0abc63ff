/*
 * Binds the views of the add-ledger layout to typed fields. inflate builds
 * R.layout.activity_add_ledger and passes its root to bind, and bind can also take a root inflated
 * elsewhere. bind resolves all twenty-two required children first and only then constructs the
 * object, so any instance holds a non-null reference in every field. The two RecyclerView fields
 * and the scroll view are only referenced here: no adapter, layout manager or listener is set by
 * this code, so callers must attach those themselves after binding.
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
 * Every public field is final and set once. The type exposes views only and holds no state of its
 * own.
 */
public final class ActivityAddLedgerBinding implements ViewBinding {
  /**
   * Private root reached through getRoot; it is the object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  @NonNull
  public final TextView colorLabel;

  /**
   * Held as a bare reference; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView colorRecyclerView;

  @NonNull
  public final ConstraintLayout colorView;

  @NonNull
  public final ImageView currencyCaret;

  /**
   * Typed as ConstraintLayout, so callers get container methods on it and not EditText ones.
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
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ImageView nameImageView;

  @NonNull
  public final ConstraintLayout nameView;

  @NonNull
  public final TextView saveLabel;

  /**
   * The NestedScrollView is found as a descendant of the root, not used as the root itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView styleImageView;

  @NonNull
  public final TextView styleLabel;

  /**
   * Like colorRecyclerView, it is left without an adapter by the binding.
   */
  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final ConstraintLayout styleView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after checking each reference for null. Many parameters share a type
   * (several ConstraintLayout, ImageView and TextView). A reordered argument in bind would still
   * compile but would store the wrong view in a field, so the call order must follow this
   * parameter list exactly.
   */
  private ActivityAddLedgerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView, @NonNull TextView colorLabel,
      @NonNull RecyclerView colorRecyclerView, @NonNull ConstraintLayout colorView,
      @NonNull ImageView currencyCaret, @NonNull ConstraintLayout currencyEditText,
      @NonNull ImageView currencyImageView, @NonNull TextView currencySymbolLabel,
      @NonNull ConstraintLayout currencyView, @NonNull ImageView ledgerBgImageView,
      @NonNull ImageView ledgerFgImageView, @NonNull ConstraintLayout ledgerView,
      @NonNull EditText nameEditText, @NonNull ImageView nameImageView,
      @NonNull ConstraintLayout nameView, @NonNull TextView saveLabel,
      @NonNull NestedScrollView scrollView, @NonNull ImageView styleImageView,
      @NonNull TextView styleLabel, @NonNull RecyclerView styleRecyclerView,
      @NonNull ConstraintLayout styleView, @NonNull Toolbar toolbar) {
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
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerView = ledgerView;
    this.nameEditText = nameEditText;
    this.nameImageView = nameImageView;
    this.nameView = nameView;
    this.saveLabel = saveLabel;
    this.scrollView = scrollView;
    this.styleImageView = styleImageView;
    this.styleLabel = styleLabel;
    this.styleRecyclerView = styleRecyclerView;
    this.styleView = styleView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same root instance every time, so repeated calls are cheap and do not re-inflate.
    return rootView;
  }

  @NonNull
  public static ActivityAddLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload: no parent and no attaching. The root's layout params are then
    // whatever the layout file alone produces.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. This keeps the
    // returned view as the layout root; the attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_add_ledger, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws at this call. A parent is therefore required
      // whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddLedgerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, and the error below names it.
    int id;
    missingId: {
      // The lookups run alphabetically by id. When several ids are missing, only the first is
      // reported; for example, with both colorImageView and styleView absent, the message names
      // colorImageView.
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

      id = R.id.ledgerBgImageView;
      ImageView ledgerBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerBgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerFgImageView;
      ImageView ledgerFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerFgImageView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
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

      id = R.id.styleImageView;
      ImageView styleImageView = ViewBindings.findChildViewById(rootView, id);
      if (styleImageView == null) {
        break missingId;
      }

      id = R.id.styleLabel;
      TextView styleLabel = ViewBindings.findChildViewById(rootView, id);
      if (styleLabel == null) {
        break missingId;
      }

      id = R.id.styleRecyclerView;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.styleView;
      ConstraintLayout styleView = ViewBindings.findChildViewById(rootView, id);
      if (styleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all twenty-two references are non-null. The cast makes bind throw
      // ClassCastException when the root is not a ConstraintLayout.
      return new ActivityAddLedgerBinding((ConstraintLayout) rootView, colorImageView, colorLabel,
          colorRecyclerView, colorView, currencyCaret, currencyEditText, currencyImageView,
          currencySymbolLabel, currencyView, ledgerBgImageView, ledgerFgImageView, ledgerView,
          nameEditText, nameImageView, nameView, saveLabel, scrollView, styleImageView, styleLabel,
          styleRecyclerView, styleView, toolbar);
    }
    // Converts the failing integer id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception surfaces as soon as binding happens, so a missing id is caught at screen
    // creation rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
