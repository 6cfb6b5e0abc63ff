/*
 * Resolves the export screen's layout into typed, final view references so callers can read them
 * without repeated lookups. Both inflate methods inflate R.layout.activity_export and pass its
 * root to bind. bind looks up every required child id in a fixed order and then either builds an
 * instance through the private constructor or throws an exception naming the first id it did not
 * find. Once built, an instance never changes, and getRoot hands back the top ConstraintLayout for
 * the caller to show or attach. The view fields come in sets sharing a name prefix (container,
 * title label, value label, caret), plus a toolbar, a switch and a few standalone labels and
 * images.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root view through
 * getRoot.
 */
public final class ActivityExportBinding implements ViewBinding {
  /**
   * Private and only exposed through getRoot; it is typed ConstraintLayout because bind casts the
   * root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView columnsCaret;

  @NonNull
  public final TextView columnsLabel;

  @NonNull
  public final TextView columnsTitleLabel;

  @NonNull
  public final ConstraintLayout columnsView;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final ImageView endDateCaret;

  @NonNull
  public final TextView endDateLabel;

  @NonNull
  public final TextView endDateTitleLabel;

  @NonNull
  public final ConstraintLayout endDateView;

  @NonNull
  public final ImageView expandImageView;

  @NonNull
  public final TextView expandLabel;

  @NonNull
  public final ConstraintLayout expandView;

  @NonNull
  public final ImageView formatCaret;

  @NonNull
  public final TextView formatLabel;

  @NonNull
  public final TextView formatTitleLabel;

  @NonNull
  public final ConstraintLayout formatView;

  @NonNull
  public final ImageView ledgerCaret;

  @NonNull
  public final TextView ledgerLabel;

  @NonNull
  public final TextView ledgerTitleLabel;

  @NonNull
  public final ConstraintLayout ledgerView;

  @NonNull
  public final ImageView startDateCaret;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final TextView startDateTitleLabel;

  @NonNull
  public final ConstraintLayout startDateView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final ImageView timeRangeCaret;

  @NonNull
  public final TextView timeRangeLabel;

  @NonNull
  public final TextView timeRangeTitleLabel;

  @NonNull
  public final ConstraintLayout timeRangeView;

  /**
   * This is the appcompat Toolbar class, the type that AppCompatActivity.setSupportActionBar
   * accepts, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView transferLabel;

  @NonNull
  public final ConstraintLayout transferView;

  @NonNull
  public final ImageView typeCaret;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView typeTitleLabel;

  @NonNull
  public final ConstraintLayout typeView;

  private ActivityExportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView columnsCaret,
      @NonNull TextView columnsLabel, @NonNull TextView columnsTitleLabel,
      @NonNull ConstraintLayout columnsView, @NonNull TextView doneLabel,
      @NonNull ImageView endDateCaret, @NonNull TextView endDateLabel,
      @NonNull TextView endDateTitleLabel, @NonNull ConstraintLayout endDateView,
      @NonNull ImageView expandImageView, @NonNull TextView expandLabel,
      @NonNull ConstraintLayout expandView, @NonNull ImageView formatCaret,
      @NonNull TextView formatLabel, @NonNull TextView formatTitleLabel,
      @NonNull ConstraintLayout formatView, @NonNull ImageView ledgerCaret,
      @NonNull TextView ledgerLabel, @NonNull TextView ledgerTitleLabel,
      @NonNull ConstraintLayout ledgerView, @NonNull ImageView startDateCaret,
      @NonNull TextView startDateLabel, @NonNull TextView startDateTitleLabel,
      @NonNull ConstraintLayout startDateView, @NonNull SwitchCompat switchView,
      @NonNull ImageView timeRangeCaret, @NonNull TextView timeRangeLabel,
      @NonNull TextView timeRangeTitleLabel, @NonNull ConstraintLayout timeRangeView,
      @NonNull Toolbar toolbar, @NonNull TextView transferLabel,
      @NonNull ConstraintLayout transferView, @NonNull ImageView typeCaret,
      @NonNull TextView typeLabel, @NonNull TextView typeTitleLabel,
      @NonNull ConstraintLayout typeView) {
    this.rootView = rootView;
    this.columnsCaret = columnsCaret;
    this.columnsLabel = columnsLabel;
    this.columnsTitleLabel = columnsTitleLabel;
    this.columnsView = columnsView;
    this.doneLabel = doneLabel;
    this.endDateCaret = endDateCaret;
    this.endDateLabel = endDateLabel;
    this.endDateTitleLabel = endDateTitleLabel;
    this.endDateView = endDateView;
    this.expandImageView = expandImageView;
    this.expandLabel = expandLabel;
    this.expandView = expandView;
    this.formatCaret = formatCaret;
    this.formatLabel = formatLabel;
    this.formatTitleLabel = formatTitleLabel;
    this.formatView = formatView;
    this.ledgerCaret = ledgerCaret;
    this.ledgerLabel = ledgerLabel;
    this.ledgerTitleLabel = ledgerTitleLabel;
    this.ledgerView = ledgerView;
    this.startDateCaret = startDateCaret;
    this.startDateLabel = startDateLabel;
    this.startDateTitleLabel = startDateTitleLabel;
    this.startDateView = startDateView;
    this.switchView = switchView;
    this.timeRangeCaret = timeRangeCaret;
    this.timeRangeLabel = timeRangeLabel;
    this.timeRangeTitleLabel = timeRangeTitleLabel;
    this.timeRangeView = timeRangeView;
    this.toolbar = toolbar;
    this.transferLabel = transferLabel;
    this.transferView = transferView;
    this.typeCaret = typeCaret;
    this.typeLabel = typeLabel;
    this.typeTitleLabel = typeTitleLabel;
    this.typeView = typeView;
  }

  /**
   * Returns the same root object on every call; the bound fields are descendants of it, so showing
   * or detaching this view shows or detaches all of them together.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout_width and layout_height are not resolved against any
   * container, which suits a caller that hands getRoot() to setContentView afterwards.
   */
  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView would otherwise throw a
   * NullPointerException after inflation has already run.
   */
  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the inflated root itself rather than the
    // parent, which is the view bind must search and cast. The parent is still used to build
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    // Adding the view manually gives the same result as attachToRoot=true while keeping root
    // pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that already holds this layout, not only one from inflate, as long as
   * every required id is present under rootView and rootView itself is a ConstraintLayout.
   */
  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed check breaks out of this labeled block and skips the return, so reaching the
    // code after the block always means some view was missing. Because id is set before each
    // lookup, it holds the first absent id in this order. For example, if both ledgerLabel and
    // typeView are absent, the break happens at ledgerLabel and the message names that id.
    // Reordering the lookups changes which id gets reported when several are missing.
    missingId: {
      id = R.id.columnsCaret;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // that has the right id but a different class throws ClassCastException here instead of the
      // missing-view error.
      ImageView columnsCaret = ViewBindings.findChildViewById(rootView, id);
      if (columnsCaret == null) {
        break missingId;
      }

      id = R.id.columnsLabel;
      TextView columnsLabel = ViewBindings.findChildViewById(rootView, id);
      if (columnsLabel == null) {
        break missingId;
      }

      id = R.id.columnsTitleLabel;
      TextView columnsTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (columnsTitleLabel == null) {
        break missingId;
      }

      id = R.id.columnsView;
      ConstraintLayout columnsView = ViewBindings.findChildViewById(rootView, id);
      if (columnsView == null) {
        break missingId;
      }

      id = R.id.doneLabel;
      TextView doneLabel = ViewBindings.findChildViewById(rootView, id);
      if (doneLabel == null) {
        break missingId;
      }

      id = R.id.endDateCaret;
      ImageView endDateCaret = ViewBindings.findChildViewById(rootView, id);
      if (endDateCaret == null) {
        break missingId;
      }

      id = R.id.endDateLabel;
      TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.endDateTitleLabel;
      TextView endDateTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateTitleLabel == null) {
        break missingId;
      }

      id = R.id.endDateView;
      ConstraintLayout endDateView = ViewBindings.findChildViewById(rootView, id);
      if (endDateView == null) {
        break missingId;
      }

      id = R.id.expandImageView;
      ImageView expandImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandImageView == null) {
        break missingId;
      }

      id = R.id.expandLabel;
      TextView expandLabel = ViewBindings.findChildViewById(rootView, id);
      if (expandLabel == null) {
        break missingId;
      }

      id = R.id.expandView;
      ConstraintLayout expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.formatCaret;
      ImageView formatCaret = ViewBindings.findChildViewById(rootView, id);
      if (formatCaret == null) {
        break missingId;
      }

      id = R.id.formatLabel;
      TextView formatLabel = ViewBindings.findChildViewById(rootView, id);
      if (formatLabel == null) {
        break missingId;
      }

      id = R.id.formatTitleLabel;
      TextView formatTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (formatTitleLabel == null) {
        break missingId;
      }

      id = R.id.formatView;
      ConstraintLayout formatView = ViewBindings.findChildViewById(rootView, id);
      if (formatView == null) {
        break missingId;
      }

      id = R.id.ledgerCaret;
      ImageView ledgerCaret = ViewBindings.findChildViewById(rootView, id);
      if (ledgerCaret == null) {
        break missingId;
      }

      id = R.id.ledgerLabel;
      TextView ledgerLabel = ViewBindings.findChildViewById(rootView, id);
      if (ledgerLabel == null) {
        break missingId;
      }

      id = R.id.ledgerTitleLabel;
      TextView ledgerTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (ledgerTitleLabel == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.startDateCaret;
      ImageView startDateCaret = ViewBindings.findChildViewById(rootView, id);
      if (startDateCaret == null) {
        break missingId;
      }

      id = R.id.startDateLabel;
      TextView startDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.startDateTitleLabel;
      TextView startDateTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (startDateTitleLabel == null) {
        break missingId;
      }

      id = R.id.startDateView;
      ConstraintLayout startDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateView == null) {
        break missingId;
      }

      id = R.id.switchView;
      // Typed as SwitchCompat, so the view under switchView in the layout must be that class or a
      // subclass of it, or the assignment fails.
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.timeRangeCaret;
      ImageView timeRangeCaret = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeCaret == null) {
        break missingId;
      }

      id = R.id.timeRangeLabel;
      TextView timeRangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeLabel == null) {
        break missingId;
      }

      id = R.id.timeRangeTitleLabel;
      TextView timeRangeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeTitleLabel == null) {
        break missingId;
      }

      id = R.id.timeRangeView;
      ConstraintLayout timeRangeView = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transferLabel;
      TextView transferLabel = ViewBindings.findChildViewById(rootView, id);
      if (transferLabel == null) {
        break missingId;
      }

      id = R.id.transferView;
      ConstraintLayout transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }

      id = R.id.typeCaret;
      ImageView typeCaret = ViewBindings.findChildViewById(rootView, id);
      if (typeCaret == null) {
        break missingId;
      }

      id = R.id.typeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.typeTitleLabel;
      TextView typeTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleLabel == null) {
        break missingId;
      }

      id = R.id.typeView;
      ConstraintLayout typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The cast of rootView runs only after all child lookups succeed, so a missing child is
      // reported before a root of the wrong class, which would throw ClassCastException.
      return new ActivityExportBinding((ConstraintLayout) rootView, columnsCaret, columnsLabel,
          columnsTitleLabel, columnsView, doneLabel, endDateCaret, endDateLabel, endDateTitleLabel,
          endDateView, expandImageView, expandLabel, expandView, formatCaret, formatLabel,
          formatTitleLabel, formatView, ledgerCaret, ledgerLabel, ledgerTitleLabel, ledgerView,
          startDateCaret, startDateLabel, startDateTitleLabel, startDateView, switchView,
          timeRangeCaret, timeRangeLabel, timeRangeTitleLabel, timeRangeView, toolbar, transferLabel,
          transferView, typeCaret, typeLabel, typeTitleLabel, typeView);
    }
    // getResourceName returns the fully qualified name in package:type/entry form, which is easier
    // to match against the layout XML than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: the caller gets either a fully populated instance or
    // this NullPointerException with the resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
