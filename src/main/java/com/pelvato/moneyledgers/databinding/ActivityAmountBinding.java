/*
 * Holds typed references to the views of the activity_amount layout, so callers can reach the
 * amount label, the toolbar and the key containers without their own id lookups. Callers either
 * inflate the layout through one of the two inflate methods, both of which end in bind, or call
 * bind directly on a view tree they already have. bind looks up every required child by id in a
 * fixed order and throws before any binding object exists if one is absent. A binding that is
 * created therefore never holds a null field, and its root is the view that was passed to bind.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

/**
 * Every field is final and is assigned once in the private constructor, which only bind calls, so
 * the references stay fixed for the binding's lifetime.
 */
public final class ActivityAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  /**
   * key0View through key9View are ten separate ConstraintLayout containers, each found by its own
   * id in bind rather than by a loop over the digits.
   */
  @NonNull
  public final ConstraintLayout key0View;

  @NonNull
  public final ConstraintLayout key1View;

  @NonNull
  public final ConstraintLayout key2View;

  @NonNull
  public final ConstraintLayout key3View;

  @NonNull
  public final ConstraintLayout key4View;

  @NonNull
  public final ConstraintLayout key5View;

  @NonNull
  public final ConstraintLayout key6View;

  @NonNull
  public final ConstraintLayout key7View;

  @NonNull
  public final ConstraintLayout key8View;

  @NonNull
  public final ConstraintLayout key9View;

  @NonNull
  public final ConstraintLayout keyClearView;

  /**
   * Only the done and dot keys expose a TextView label next to their container, so their text can
   * be changed directly; every other key exposes only its ConstraintLayout.
   */
  @NonNull
  public final TextView keyDoneLabel;

  @NonNull
  public final ConstraintLayout keyDoneView;

  @NonNull
  public final TextView keyDotLabel;

  @NonNull
  public final ConstraintLayout keyDotView;

  @NonNull
  public final ConstraintLayout keyEscView;

  @NonNull
  public final ConstraintLayout keyMinusView;

  @NonNull
  public final ConstraintLayout keySumView;

  @NonNull
  public final ConstraintLayout keyView;

  @NonNull
  public final ConstraintLayout keyboardView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only assigns fields and performs no lookups or null checks, so the non-null guarantee comes
   * from bind, which checks every view before calling this.
   */
  private ActivityAmountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountLabel,
      @NonNull ConstraintLayout key0View, @NonNull ConstraintLayout key1View,
      @NonNull ConstraintLayout key2View, @NonNull ConstraintLayout key3View,
      @NonNull ConstraintLayout key4View, @NonNull ConstraintLayout key5View,
      @NonNull ConstraintLayout key6View, @NonNull ConstraintLayout key7View,
      @NonNull ConstraintLayout key8View, @NonNull ConstraintLayout key9View,
      @NonNull ConstraintLayout keyClearView, @NonNull TextView keyDoneLabel,
      @NonNull ConstraintLayout keyDoneView, @NonNull TextView keyDotLabel,
      @NonNull ConstraintLayout keyDotView, @NonNull ConstraintLayout keyEscView,
      @NonNull ConstraintLayout keyMinusView, @NonNull ConstraintLayout keySumView,
      @NonNull ConstraintLayout keyView, @NonNull ConstraintLayout keyboardView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.key0View = key0View;
    this.key1View = key1View;
    this.key2View = key2View;
    this.key3View = key3View;
    this.key4View = key4View;
    this.key5View = key5View;
    this.key6View = key6View;
    this.key7View = key7View;
    this.key8View = key8View;
    this.key9View = key9View;
    this.keyClearView = keyClearView;
    this.keyDoneLabel = keyDoneLabel;
    this.keyDoneView = keyDoneView;
    this.keyDotLabel = keyDotLabel;
    this.keyDotView = keyDotView;
    this.keyEscView = keyEscView;
    this.keyMinusView = keyMinusView;
    this.keySumView = keySumView;
    this.keyView = keyView;
    this.keyboardView = keyboardView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the top of the bound tree, the same view given to bind, which is what an activity
   * would hand to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // parent; the caller has to place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated layout's own root
    // rather than the parent, while a non-null parent can still supply matching layout params.
    View root = inflater.inflate(R.layout.activity_amount, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation, so on this path parent must be non-null.
      parent.addView(root);
    }
    // Attached and detached roots both go through bind, which does every id lookup.
    return bind(root);
  }

  @NonNull
  public static ActivityAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup skip the constructor and jump straight to the
    // error code below, with id still holding the id that failed; reaching the return means all
    // lookups succeeded.
    missingId: {
      id = R.id.amountLabel;
      // findChildViewById returns null instead of throwing when the id is not found, and each null
      // check below depends on that.
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.key0View;
      ConstraintLayout key0View = ViewBindings.findChildViewById(rootView, id);
      if (key0View == null) {
        break missingId;
      }

      id = R.id.key1View;
      ConstraintLayout key1View = ViewBindings.findChildViewById(rootView, id);
      if (key1View == null) {
        break missingId;
      }

      id = R.id.key2View;
      ConstraintLayout key2View = ViewBindings.findChildViewById(rootView, id);
      if (key2View == null) {
        break missingId;
      }

      id = R.id.key3View;
      ConstraintLayout key3View = ViewBindings.findChildViewById(rootView, id);
      if (key3View == null) {
        break missingId;
      }

      id = R.id.key4View;
      ConstraintLayout key4View = ViewBindings.findChildViewById(rootView, id);
      if (key4View == null) {
        break missingId;
      }

      id = R.id.key5View;
      ConstraintLayout key5View = ViewBindings.findChildViewById(rootView, id);
      if (key5View == null) {
        break missingId;
      }

      id = R.id.key6View;
      ConstraintLayout key6View = ViewBindings.findChildViewById(rootView, id);
      if (key6View == null) {
        break missingId;
      }

      id = R.id.key7View;
      ConstraintLayout key7View = ViewBindings.findChildViewById(rootView, id);
      if (key7View == null) {
        break missingId;
      }

      id = R.id.key8View;
      ConstraintLayout key8View = ViewBindings.findChildViewById(rootView, id);
      if (key8View == null) {
        break missingId;
      }

      id = R.id.key9View;
      ConstraintLayout key9View = ViewBindings.findChildViewById(rootView, id);
      if (key9View == null) {
        break missingId;
      }

      // Because lookups run in this fixed order, when several views are missing only the first one
      // in the sequence is named in the exception.
      id = R.id.keyClearView;
      ConstraintLayout keyClearView = ViewBindings.findChildViewById(rootView, id);
      if (keyClearView == null) {
        break missingId;
      }

      id = R.id.keyDoneLabel;
      TextView keyDoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (keyDoneLabel == null) {
        break missingId;
      }

      id = R.id.keyDoneView;
      ConstraintLayout keyDoneView = ViewBindings.findChildViewById(rootView, id);
      if (keyDoneView == null) {
        break missingId;
      }

      id = R.id.keyDotLabel;
      TextView keyDotLabel = ViewBindings.findChildViewById(rootView, id);
      if (keyDotLabel == null) {
        break missingId;
      }

      id = R.id.keyDotView;
      ConstraintLayout keyDotView = ViewBindings.findChildViewById(rootView, id);
      if (keyDotView == null) {
        break missingId;
      }

      id = R.id.keyEscView;
      ConstraintLayout keyEscView = ViewBindings.findChildViewById(rootView, id);
      if (keyEscView == null) {
        break missingId;
      }

      id = R.id.keyMinusView;
      ConstraintLayout keyMinusView = ViewBindings.findChildViewById(rootView, id);
      if (keyMinusView == null) {
        break missingId;
      }

      id = R.id.keySumView;
      ConstraintLayout keySumView = ViewBindings.findChildViewById(rootView, id);
      if (keySumView == null) {
        break missingId;
      }

      id = R.id.keyView;
      ConstraintLayout keyView = ViewBindings.findChildViewById(rootView, id);
      if (keyView == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      ConstraintLayout keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here, even after every child lookup has passed.
      return new ActivityAmountBinding((ConstraintLayout) rootView, amountLabel, key0View,
          key1View, key2View, key3View, key4View, key5View, key6View, key7View, key8View, key9View,
          keyClearView, keyDoneLabel, keyDoneView, keyDotLabel, keyDotView, keyEscView, keyMinusView,
          keySumView, keyView, keyboardView, toolbar);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // missing view instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and inflate never
    // need to check the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
