/*
 * Gives typed access to the thirteen named children of the dialog_calendar layout: date, income,
 * expense and total AutofitTextView labels, back and next image views, an empty label, a
 * CalendarDialogRecyclerView, three ConstraintLayout containers, a Guideline and a plain View.
 * inflate creates the layout and passes its root to bind, which resolves every child in a fixed
 * order before building the object. If the root lacks any of them, bind throws a
 * NullPointerException naming the first missing id, so no public field is ever null.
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
import com.pelvato.moneyledgers.widget.CalendarDialogRecyclerView;

import me.grantland.widget.AutofitTextView;

public final class DialogCalendarBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addButton;

  /**
   * A Guideline is a ConstraintLayout positioning helper; bind only requires that one exists under
   * this id.
   */
  @NonNull
  public final Guideline amountGuideline;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ConstraintLayout bottomView;

  /**
   * Each AutofitTextView field must be that library class in the layout, or the typed assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AutofitTextView dateLabel;

  @NonNull
  public final TextView emptyLabel;

  @NonNull
  public final AutofitTextView expenseLabel;

  @NonNull
  public final AutofitTextView incomeLabel;

  @NonNull
  public final ImageView nextImageView;

  /**
   * Declared as the app's own CalendarDialogRecyclerView type, so the layout must use that class
   * for this id or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CalendarDialogRecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleView;

  @NonNull
  public final AutofitTextView totalLabel;

  /**
   * Typed only as View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View view;

  private DialogCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addButton, @NonNull Guideline amountGuideline,
      @NonNull ImageView backImageView, @NonNull ConstraintLayout bottomView,
      @NonNull AutofitTextView dateLabel, @NonNull TextView emptyLabel,
      @NonNull AutofitTextView expenseLabel, @NonNull AutofitTextView incomeLabel,
      @NonNull ImageView nextImageView, @NonNull CalendarDialogRecyclerView recyclerView,
      @NonNull ConstraintLayout titleView, @NonNull AutofitTextView totalLabel,
      @NonNull View view) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.amountGuideline = amountGuideline;
    this.backImageView = backImageView;
    this.bottomView = bottomView;
    this.dateLabel = dateLabel;
    this.emptyLabel = emptyLabel;
    this.expenseLabel = expenseLabel;
    this.incomeLabel = incomeLabel;
    this.nextImageView = nextImageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.totalLabel = totalLabel;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; attaching
    // is left to addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addButton;
      ConstraintLayout addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.amountGuideline;
      Guideline amountGuideline = ViewBindings.findChildViewById(rootView, id);
      if (amountGuideline == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      AutofitTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.emptyLabel;
      TextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLabel == null) {
        break missingId;
      }

      id = R.id.expenseLabel;
      AutofitTextView expenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseLabel == null) {
        break missingId;
      }

      id = R.id.incomeLabel;
      AutofitTextView incomeLabel = ViewBindings.findChildViewById(rootView, id);
      if (incomeLabel == null) {
        break missingId;
      }

      id = R.id.nextImageView;
      ImageView nextImageView = ViewBindings.findChildViewById(rootView, id);
      if (nextImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      CalendarDialogRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      ConstraintLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      AutofitTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeed; the cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogCalendarBinding((ConstraintLayout) rootView, addButton, amountGuideline,
          backImageView, bottomView, dateLabel, emptyLabel, expenseLabel, incomeLabel, nextImageView,
          recyclerView, titleView, totalLabel, view);
    }
    // Only a break reaches here, leaving id set to the first missing view's id; when several are
    // absent, the lookup order from addButton to view decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
