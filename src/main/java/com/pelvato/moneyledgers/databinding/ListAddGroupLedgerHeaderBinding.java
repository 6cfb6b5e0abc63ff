/*
 * Holds the header row of the group-ledger list, a root ConstraintLayout with the text views
 * headerLabel and manageLabel. Both inflate overloads lead into bind, which resolves the two
 * labels by id and throws if either is absent.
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

public final class ListAddGroupLedgerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView manageLabel;

  private ListAddGroupLedgerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLabel, @NonNull TextView manageLabel) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.manageLabel = manageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAddGroupLedgerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAddGroupLedgerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the header's own root. Passing the parent
    // still lets its layout params be generated for that root.
    View root = inflater.inflate(R.layout.list_add_group_ledger_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAddGroupLedgerHeaderBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its id is reported below.
    int id;
    // headerLabel is checked before manageLabel, so a layout lacking both reports headerLabel.
    missingId: {
      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.manageLabel;
      TextView manageLabel = ViewBindings.findChildViewById(rootView, id);
      if (manageLabel == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's root element is a ConstraintLayout. Any other root
      // class ends in ClassCastException rather than the missing-id message.
      return new ListAddGroupLedgerHeaderBinding((ConstraintLayout) rootView, headerLabel,
          manageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
