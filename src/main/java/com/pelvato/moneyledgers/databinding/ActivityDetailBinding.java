/*
 * Gives typed access to the twenty views of the activity_detail layout: twelve text labels, five
 * image views, two ConstraintLayouts and a toolbar. inflate builds the tree and hands its root to
 * bind, and bind can also wrap a root inflated elsewhere. bind resolves every view by id before
 * constructing anything. A binding therefore either holds all twenty references or is never
 * created, and a missing id surfaces as an exception naming that view. getRoot returns the outer
 * ConstraintLayout for use as screen content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * Binding for R.layout.activity_detail.
 * Every field is looked up once in bind and is never null.
 */
public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionTitleLabel;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  @NonNull
  public final TextView ledgerLabel;

  /**
   * ledgerView and mapView are typed as ConstraintLayout, so the views with these ids in the
   * layout must be ConstraintLayouts. Otherwise the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final TextView mapAddressLabel;

  @NonNull
  public final TextView mapLabel;

  @NonNull
  public final ConstraintLayout mapView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView photoTitleLabel;

  @NonNull
  public final TextView remarkLabel;

  @NonNull
  public final TextView remarkTitleLabel;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private, so instances come only from bind, after all twenty lookups have succeeded. The
   * arguments follow the same alphabetical order as the fields.
   */
  private ActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountLabel,
      @NonNull ImageView bgImageView, @NonNull TextView categoryLabel, @NonNull TextView dateLabel,
      @NonNull TextView descriptionLabel, @NonNull TextView descriptionTitleLabel,
      @NonNull ImageView fgImageView, @NonNull ImageView ledgerBgImageView,
      @NonNull ImageView ledgerFgImageView, @NonNull TextView ledgerLabel,
      @NonNull ConstraintLayout ledgerView, @NonNull TextView mapAddressLabel,
      @NonNull TextView mapLabel, @NonNull ConstraintLayout mapView, @NonNull TextView nameLabel,
      @NonNull ImageView photoImageView, @NonNull TextView photoTitleLabel,
      @NonNull TextView remarkLabel, @NonNull TextView remarkTitleLabel, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.categoryLabel = categoryLabel;
    this.dateLabel = dateLabel;
    this.descriptionLabel = descriptionLabel;
    this.descriptionTitleLabel = descriptionTitleLabel;
    this.fgImageView = fgImageView;
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerLabel = ledgerLabel;
    this.ledgerView = ledgerView;
    this.mapAddressLabel = mapAddressLabel;
    this.mapLabel = mapLabel;
    this.mapView = mapView;
    this.nameLabel = nameLabel;
    this.photoImageView = photoImageView;
    this.photoTitleLabel = photoTitleLabel;
    this.remarkLabel = remarkLabel;
    this.remarkTitleLabel = remarkTitleLabel;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout parameters for the root, while the false flag keeps
    // the inflater from attaching it. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id naming the view
    // that was not found. Control then jumps to the throw after the block.
    missingId: {
      // Lookups run in alphabetical order of field name, and the first miss stops the search. If
      // both mapLabel and toolBar are absent, only mapLabel is reported.
      id = R.id.amountLabel;
      // findChildViewById is generic, so a view of another class under this id fails here with a
      // ClassCastException rather than the missing-view error.
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.descriptionTitleLabel;
      TextView descriptionTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleLabel == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fgImageView == null) {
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

      id = R.id.ledgerLabel;
      TextView ledgerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ledgerLabel == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.mapAddressLabel;
      TextView mapAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapAddressLabel == null) {
        break missingId;
      }

      id = R.id.mapLabel;
      TextView mapLabel = ViewBindings.findChildViewById(rootView, id);
      if (mapLabel == null) {
        break missingId;
      }

      id = R.id.mapView;
      ConstraintLayout mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.photoTitleLabel;
      TextView photoTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (photoTitleLabel == null) {
        break missingId;
      }

      id = R.id.remarkLabel;
      TextView remarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkLabel == null) {
        break missingId;
      }

      id = R.id.remarkTitleLabel;
      TextView remarkTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitleLabel == null) {
        break missingId;
      }

      // toolBar is the last lookup, so getting past it means all twenty views were found.
      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching getRoot().
      return new ActivityDetailBinding((ConstraintLayout) rootView, amountLabel, bgImageView,
          categoryLabel, dateLabel, descriptionLabel, descriptionTitleLabel, fgImageView,
          ledgerBgImageView, ledgerFgImageView, ledgerLabel, ledgerView, mapAddressLabel, mapLabel,
          mapView, nameLabel, photoImageView, photoTitleLabel, remarkLabel, remarkTitleLabel,
          toolBar);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/amountLabel,
    // so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, and the message carries the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
