/*
 * Gives typed access to the views of the fragment_home_transaction layout. inflate builds the view
 * tree from that layout and passes its root to bind. bind resolves twenty-four required child
 * views by id, in a fixed order, and only then calls the private constructor with them and the
 * root cast to ConstraintLayout. The first id that cannot be found ends bind with a
 * NullPointerException carrying that id's resource name, so a partly filled binding is never
 * returned. The fields are final and point into that one tree for the binding's lifetime.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class FragmentHomeTransactionBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable from outside only through getRoot; bind casts it to
   * ConstraintLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set exactly once in the constructor to a view bind already found
   * non-null, so readers can use them without null checks.
   */
  @NonNull
  public final ImageView backupImageView;

  @NonNull
  public final TextView backupLabel;

  @NonNull
  public final ConstraintLayout backupView;

  /**
   * contentView, recyclerView and refreshView are stored side by side as separate fields; this
   * class does not set up any relation between them, such as adapters or refresh listeners.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView customDashLabel;

  @NonNull
  public final ConstraintLayout customDateView;

  @NonNull
  public final TextView customEndLabel;

  @NonNull
  public final TextView customStartLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final ImageView dateModeBgImageView;

  @NonNull
  public final ImageView dateModeFgImageView;

  @NonNull
  public final ConstraintLayout dateModeView;

  @NonNull
  public final ImageView dateNextImageView;

  @NonNull
  public final ConstraintLayout dateNextView;

  @NonNull
  public final ImageView datePreviousImageView;

  @NonNull
  public final ConstraintLayout datePreviousView;

  @NonNull
  public final ConstraintLayout dateView;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final ConstraintLayout ledgerImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private so that bind is the only way in, which guarantees no argument is null. The argument
   * order at the end of bind must match this list exactly: many neighbouring parameters share a
   * type, so a swap would compile and silently misassign views.
   */
  private FragmentHomeTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backupImageView, @NonNull TextView backupLabel,
      @NonNull ConstraintLayout backupView, @NonNull ConstraintLayout contentView,
      @NonNull TextView customDashLabel, @NonNull ConstraintLayout customDateView,
      @NonNull TextView customEndLabel, @NonNull TextView customStartLabel,
      @NonNull TextView dateLabel, @NonNull ImageView dateModeBgImageView,
      @NonNull ImageView dateModeFgImageView, @NonNull ConstraintLayout dateModeView,
      @NonNull ImageView dateNextImageView, @NonNull ConstraintLayout dateNextView,
      @NonNull ImageView datePreviousImageView, @NonNull ConstraintLayout datePreviousView,
      @NonNull ConstraintLayout dateView, @NonNull ImageView ledgerBgImageView,
      @NonNull ImageView ledgerFgImageView, @NonNull ConstraintLayout ledgerImageView,
      @NonNull ConstraintLayout ledgerView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.backupImageView = backupImageView;
    this.backupLabel = backupLabel;
    this.backupView = backupView;
    this.contentView = contentView;
    this.customDashLabel = customDashLabel;
    this.customDateView = customDateView;
    this.customEndLabel = customEndLabel;
    this.customStartLabel = customStartLabel;
    this.dateLabel = dateLabel;
    this.dateModeBgImageView = dateModeBgImageView;
    this.dateModeFgImageView = dateModeFgImageView;
    this.dateModeView = dateModeView;
    this.dateNextImageView = dateNextImageView;
    this.dateNextView = dateNextView;
    this.datePreviousImageView = datePreviousImageView;
    this.datePreviousView = datePreviousView;
    this.dateView = dateView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerImageView = ledgerImageView;
    this.ledgerView = ledgerView;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.toolBar = toolBar;
  }

  /**
   * Returns the root that bind was given, satisfying ViewBinding for callers that only hold the
   * interface type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: with no parent, LayoutInflater cannot create layout params for the root,
   * so its layout_ XML attributes are dropped and nothing is attached.
   */
  @NonNull
  public static FragmentHomeTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root, yet attachToRoot is passed as
   * false. Attaching with true would make inflate return parent rather than the layout's root, and
   * bind would then search and cast the wrong view.
   */
  @NonNull
  public static FragmentHomeTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_transaction, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view tree already inflated from this layout, as long as rootView is its top-level
   * view.
   */
  @NonNull
  public static FragmentHomeTransactionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block leaves id at the resource that was not found and jumps
    // straight to the throw, skipping the constructor call.
    missingId: {
      id = R.id.backupImageView;
      // findChildViewById looks among the views under rootView and yields null when the id is
      // absent; that null is the only failure this method tests for.
      ImageView backupImageView = ViewBindings.findChildViewById(rootView, id);
      if (backupImageView == null) {
        break missingId;
      }

      id = R.id.backupLabel;
      TextView backupLabel = ViewBindings.findChildViewById(rootView, id);
      if (backupLabel == null) {
        break missingId;
      }

      id = R.id.backupView;
      ConstraintLayout backupView = ViewBindings.findChildViewById(rootView, id);
      if (backupView == null) {
        break missingId;
      }

      // contentView is checked after the three backup views, so if backupLabel and contentView
      // were both absent the error would name backupLabel.
      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.customDashLabel;
      TextView customDashLabel = ViewBindings.findChildViewById(rootView, id);
      if (customDashLabel == null) {
        break missingId;
      }

      id = R.id.customDateView;
      ConstraintLayout customDateView = ViewBindings.findChildViewById(rootView, id);
      if (customDateView == null) {
        break missingId;
      }

      id = R.id.customEndLabel;
      TextView customEndLabel = ViewBindings.findChildViewById(rootView, id);
      if (customEndLabel == null) {
        break missingId;
      }

      id = R.id.customStartLabel;
      TextView customStartLabel = ViewBindings.findChildViewById(rootView, id);
      if (customStartLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateModeBgImageView;
      ImageView dateModeBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateModeBgImageView == null) {
        break missingId;
      }

      id = R.id.dateModeFgImageView;
      ImageView dateModeFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateModeFgImageView == null) {
        break missingId;
      }

      id = R.id.dateModeView;
      ConstraintLayout dateModeView = ViewBindings.findChildViewById(rootView, id);
      if (dateModeView == null) {
        break missingId;
      }

      id = R.id.dateNextImageView;
      ImageView dateNextImageView = ViewBindings.findChildViewById(rootView, id);
      if (dateNextImageView == null) {
        break missingId;
      }

      id = R.id.dateNextView;
      ConstraintLayout dateNextView = ViewBindings.findChildViewById(rootView, id);
      if (dateNextView == null) {
        break missingId;
      }

      id = R.id.datePreviousImageView;
      ImageView datePreviousImageView = ViewBindings.findChildViewById(rootView, id);
      if (datePreviousImageView == null) {
        break missingId;
      }

      id = R.id.datePreviousView;
      ConstraintLayout datePreviousView = ViewBindings.findChildViewById(rootView, id);
      if (datePreviousView == null) {
        break missingId;
      }

      id = R.id.dateView;
      ConstraintLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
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

      id = R.id.ledgerImageView;
      ConstraintLayout ledgerImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerImageView == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      // With recyclerView, refreshView and toolBar all missing, id would stop at
      // R.id.recyclerView, since earlier checks win.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Only reached once all twenty-four lookups succeeded; the ConstraintLayout cast is the one
      // assumption not checked above.
      return new FragmentHomeTransactionBinding((ConstraintLayout) rootView, backupImageView,
          backupLabel, backupView, contentView, customDashLabel, customDateView, customEndLabel,
          customStartLabel, dateLabel, dateModeBgImageView, dateModeFgImageView, dateModeView,
          dateNextImageView, dateNextView, datePreviousImageView, datePreviousView, dateView,
          ledgerBgImageView, ledgerFgImageView, ledgerImageView, ledgerView, recyclerView,
          refreshView, toolBar);
    }
    // getResourceName gives package:type/entry form, so a missing toolBar yields
    // com.pelvato.moneyledgers:id/toolBar. It throws Resources.NotFoundException if the id is not
    // known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as an exception rather than returned, so callers never receive a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
