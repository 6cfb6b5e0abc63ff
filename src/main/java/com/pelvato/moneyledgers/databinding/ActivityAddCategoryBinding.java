/*
 * Binds the views of the add-category layout to typed fields, so callers never look up these ids
 * themselves. inflate builds R.layout.activity_add_category and hands the new root to bind. bind
 * can also be called on a root that was inflated elsewhere. bind resolves all twelve required
 * children before it constructs anything, so an instance only exists when every field has been
 * found. The root must be a ConstraintLayout, because bind casts it, and getRoot returns that same
 * root for the caller to attach or set as the content view.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * Instances are immutable holders: every field is final and is assigned once, in the private
 * constructor.
 */
public final class ActivityAddCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView caretView;

  @NonNull
  public final RadioButton expenseRadioView;

  @NonNull
  public final ImageView iconBgView;

  @NonNull
  public final ImageView iconFgView;

  @NonNull
  public final ConstraintLayout iconView;

  @NonNull
  public final RadioButton incomeRadioView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final ConstraintLayout nameView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView saveLabel;

  @NonNull
  public final View separatorView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create one. Every argument has therefore already passed a
   * null check there.
   */
  private ActivityAddCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView caretView, @NonNull RadioButton expenseRadioView,
      @NonNull ImageView iconBgView, @NonNull ImageView iconFgView,
      @NonNull ConstraintLayout iconView, @NonNull RadioButton incomeRadioView,
      @NonNull EditText nameEditText, @NonNull ConstraintLayout nameView,
      @NonNull RadioGroup radioGroup, @NonNull TextView saveLabel, @NonNull View separatorView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.caretView = caretView;
    this.expenseRadioView = expenseRadioView;
    this.iconBgView = iconBgView;
    this.iconFgView = iconFgView;
    this.iconView = iconView;
    this.incomeRadioView = incomeRadioView;
    this.nameEditText = nameEditText;
    this.nameView = nameView;
    this.radioGroup = radioGroup;
    this.saveLabel = saveLabel;
    this.separatorView = separatorView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, the same object on every call, not a new inflation.
    return rootView;
  }

  @NonNull
  public static ActivityAddCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without adding the view. Attaching is done separately below, so the view handed to bind is
    // the layout's own root and not parent.
    View root = inflater.inflate(R.layout.activity_add_category, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which needs a non-null parent; with a null parent
      // this call throws before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCategoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id set, and the error below names it.
    int id;
    missingId: {
      // Ids are checked in alphabetical order, and only the first missing one is reported. For
      // example, if both caretView and toolbar are absent, the error names caretView.
      id = R.id.caretView;
      ImageView caretView = ViewBindings.findChildViewById(rootView, id);
      if (caretView == null) {
        break missingId;
      }

      id = R.id.expenseRadioView;
      RadioButton expenseRadioView = ViewBindings.findChildViewById(rootView, id);
      if (expenseRadioView == null) {
        break missingId;
      }

      id = R.id.iconBgView;
      ImageView iconBgView = ViewBindings.findChildViewById(rootView, id);
      if (iconBgView == null) {
        break missingId;
      }

      id = R.id.iconFgView;
      ImageView iconFgView = ViewBindings.findChildViewById(rootView, id);
      if (iconFgView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ConstraintLayout iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.incomeRadioView;
      RadioButton incomeRadioView = ViewBindings.findChildViewById(rootView, id);
      if (incomeRadioView == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.nameView;
      ConstraintLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.saveLabel;
      TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveLabel == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if bind
      // was handed something other than a ConstraintLayout, such as one of the child views.
      return new ActivityAddCategoryBinding((ConstraintLayout) rootView, caretView,
          expenseRadioView, iconBgView, iconFgView, iconView, incomeRadioView, nameEditText,
          nameView, radioGroup, saveLabel, separatorView, toolbar);
    }
    // getResourceName gives the id's package:type/entry name, so the message shows a readable name
    // rather than the integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that drops or renames one of these ids fails here, at bind time, rather than
    // later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
