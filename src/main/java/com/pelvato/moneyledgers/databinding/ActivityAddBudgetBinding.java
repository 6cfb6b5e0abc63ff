/*
 * Holds direct references to every child view of the add-budget screen layout so callers can reach
 * them without repeated lookups. inflate builds R.layout.activity_add_budget and passes the root
 * to bind, and bind can also be called on a view inflated elsewhere. bind checks twenty-three
 * child ids in declaration order and constructs the object only when each is present; otherwise it
 * throws a NullPointerException naming the first missing id. All view references are final and
 * assigned once in the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ActivityAddBudgetBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It must be a ConstraintLayout because bind casts it to that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ConstraintLayout amountView;

  @NonNull
  public final TextView categorizedAmountLabel;

  /**
   * This field and colorView and uncategorizedColorView are typed as plain View, so bind accepts
   * any view class for these ids. Only their presence is checked.
   */
  @NonNull
  public final View categorizedColorView;

  @NonNull
  public final TextView categorizedTitleLabel;

  @NonNull
  public final ConstraintLayout categorizedView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ConstraintLayout categoryView;

  @NonNull
  public final View colorView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView editLabel;

  @NonNull
  public final ImageView hintImageView;

  @NonNull
  public final ImageView imageView;

  /**
   * Required like every other field. A layout without this id makes bind throw even though nothing
   * here configures the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView saveLabel;

  /**
   * The assignment in bind checks the looked-up view against NestedScrollView, so an element with
   * this id that is a plain ScrollView fails with ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This is the androidx.appcompat SwitchCompat, so the layout element must be that class or a
   * subclass of it, not the platform Switch.
   */
  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView uncategorizedAmountLabel;

  @NonNull
  public final View uncategorizedColorView;

  @NonNull
  public final TextView uncategorizedTitleLabel;

  @NonNull
  public final ConstraintLayout uncategorizedView;

  /**
   * Reachable only from bind, after each argument has been found. Each parameter is stored in the
   * field of the same name.
   */
  private ActivityAddBudgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ConstraintLayout amountView,
      @NonNull TextView categorizedAmountLabel, @NonNull View categorizedColorView,
      @NonNull TextView categorizedTitleLabel, @NonNull ConstraintLayout categorizedView,
      @NonNull TextView categoryLabel, @NonNull ConstraintLayout categoryView,
      @NonNull View colorView, @NonNull ConstraintLayout contentView, @NonNull TextView editLabel,
      @NonNull ImageView hintImageView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull TextView saveLabel,
      @NonNull NestedScrollView scrollView, @NonNull SwitchCompat switchView,
      @NonNull TextView titleLabel, @NonNull Toolbar toolbar,
      @NonNull TextView uncategorizedAmountLabel, @NonNull View uncategorizedColorView,
      @NonNull TextView uncategorizedTitleLabel, @NonNull ConstraintLayout uncategorizedView) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountView = amountView;
    this.categorizedAmountLabel = categorizedAmountLabel;
    this.categorizedColorView = categorizedColorView;
    this.categorizedTitleLabel = categorizedTitleLabel;
    this.categorizedView = categorizedView;
    this.categoryLabel = categoryLabel;
    this.categoryView = categoryView;
    this.colorView = colorView;
    this.contentView = contentView;
    this.editLabel = editLabel;
    this.hintImageView = hintImageView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.saveLabel = saveLabel;
    this.scrollView = scrollView;
    this.switchView = switchView;
    this.titleLabel = titleLabel;
    this.toolbar = toolbar;
    this.uncategorizedAmountLabel = uncategorizedAmountLabel;
    this.uncategorizedColorView = uncategorizedColorView;
    this.uncategorizedTitleLabel = uncategorizedTitleLabel;
    this.uncategorizedView = uncategorizedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the parent only provides layout params. Attachment happens by
    // hand below, and a null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBudgetBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    // Any break leaves this block early and skips the constructor. Lookups follow field order, so
    // if amountLabel and uncategorizedView are both missing, only amountLabel is reported.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountView;
      ConstraintLayout amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.categorizedAmountLabel;
      TextView categorizedAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (categorizedAmountLabel == null) {
        break missingId;
      }

      id = R.id.categorizedColorView;
      View categorizedColorView = ViewBindings.findChildViewById(rootView, id);
      if (categorizedColorView == null) {
        break missingId;
      }

      id = R.id.categorizedTitleLabel;
      TextView categorizedTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (categorizedTitleLabel == null) {
        break missingId;
      }

      id = R.id.categorizedView;
      ConstraintLayout categorizedView = ViewBindings.findChildViewById(rootView, id);
      if (categorizedView == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.categoryView;
      ConstraintLayout categoryView = ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.editLabel;
      TextView editLabel = ViewBindings.findChildViewById(rootView, id);
      if (editLabel == null) {
        break missingId;
      }

      id = R.id.hintImageView;
      ImageView hintImageView = ViewBindings.findChildViewById(rootView, id);
      if (hintImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.switchView;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.uncategorizedAmountLabel;
      TextView uncategorizedAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (uncategorizedAmountLabel == null) {
        break missingId;
      }

      id = R.id.uncategorizedColorView;
      View uncategorizedColorView = ViewBindings.findChildViewById(rootView, id);
      if (uncategorizedColorView == null) {
        break missingId;
      }

      id = R.id.uncategorizedTitleLabel;
      TextView uncategorizedTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (uncategorizedTitleLabel == null) {
        break missingId;
      }

      id = R.id.uncategorizedView;
      ConstraintLayout uncategorizedView = ViewBindings.findChildViewById(rootView, id);
      if (uncategorizedView == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The ConstraintLayout cast throws
      // ClassCastException if the layout's top element has another type.
      return new ActivityAddBudgetBinding((ConstraintLayout) rootView, amountLabel, amountView,
          categorizedAmountLabel, categorizedColorView, categorizedTitleLabel, categorizedView,
          categoryLabel, categoryView, colorView, contentView, editLabel, hintImageView, imageView,
          recyclerView, saveLabel, scrollView, switchView, titleLabel, toolbar,
          uncategorizedAmountLabel, uncategorizedColorView, uncategorizedTitleLabel,
          uncategorizedView);
    }
    // Resolves the failed numeric id to its package:type/entry resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind either return a complete binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
