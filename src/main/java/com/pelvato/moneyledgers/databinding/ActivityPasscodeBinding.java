/*
 * Wraps the passcode layout's view tree in one object that holds typed references to its bullet,
 * key, fingerprint, logo, hint, cancel and esc views. Callers either call an inflate overload,
 * which builds the tree from R.layout.activity_passcode and hands it to bind, or call bind
 * directly on a tree they already hold. bind resolves every ID in a fixed order and constructs the
 * object only when all of them resolve, so the public fields are set once and are never null
 * afterwards. The object keeps no other state, and getRoot returns the same root view on every
 * call.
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

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * bind's full set of lookups.
 */
public final class ActivityPasscodeBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any change to the four bullets goes through the View API unless the
   * caller casts.
   */
  @NonNull
  public final View bulletView1;

  @NonNull
  public final View bulletView2;

  @NonNull
  public final View bulletView3;

  @NonNull
  public final View bulletView4;

  @NonNull
  public final ConstraintLayout cancelView;

  @NonNull
  public final ConstraintLayout escView;

  @NonNull
  public final ImageView fingerprintImageView;

  @NonNull
  public final ConstraintLayout fingerprintView;

  /**
   * A Guideline draws nothing of its own, but bind still treats it as required and fails if it is
   * absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView hintLabel;

  /**
   * Each of key0View through key9View is a ConstraintLayout, so listeners and enabled state are
   * set on the container rather than on a button widget.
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
  public final ImageView logoImageView;

  /**
   * Takes every reference already resolved and does no lookups or checks of its own; the non-null
   * guarantee rests on bind being the only caller.
   */
  private ActivityPasscodeBinding(@NonNull ConstraintLayout rootView, @NonNull View bulletView1,
      @NonNull View bulletView2, @NonNull View bulletView3, @NonNull View bulletView4,
      @NonNull ConstraintLayout cancelView, @NonNull ConstraintLayout escView,
      @NonNull ImageView fingerprintImageView, @NonNull ConstraintLayout fingerprintView,
      @NonNull Guideline guideline, @NonNull TextView hintLabel,
      @NonNull ConstraintLayout key0View, @NonNull ConstraintLayout key1View,
      @NonNull ConstraintLayout key2View, @NonNull ConstraintLayout key3View,
      @NonNull ConstraintLayout key4View, @NonNull ConstraintLayout key5View,
      @NonNull ConstraintLayout key6View, @NonNull ConstraintLayout key7View,
      @NonNull ConstraintLayout key8View, @NonNull ConstraintLayout key9View,
      @NonNull ImageView logoImageView) {
    this.rootView = rootView;
    this.bulletView1 = bulletView1;
    this.bulletView2 = bulletView2;
    this.bulletView3 = bulletView3;
    this.bulletView4 = bulletView4;
    this.cancelView = cancelView;
    this.escView = escView;
    this.fingerprintImageView = fingerprintImageView;
    this.fingerprintView = fingerprintView;
    this.guideline = guideline;
    this.hintLabel = hintLabel;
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
    this.logoImageView = logoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams,
   * and the result is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attachToRoot false so that the inflater returns the layout's own
   * root rather than the parent, and attaching is then done by hand. parent may be null only when
   * attachToParent is false, because addView would otherwise throw NullPointerException.
   */
  @NonNull
  public static ActivityPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_passcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required ID beneath rootView and throws NullPointerException naming the first
   * one that is missing. rootView must itself be a ConstraintLayout, or the cast in the return
   * throws ClassCastException after all lookups pass.
   */
  @NonNull
  public static ActivityPasscodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first is
      // reported: with key3View and key7View both absent, the message names key3View and key7View
      // is never looked up.
      id = R.id.bulletView1;
      View bulletView1 = ViewBindings.findChildViewById(rootView, id);
      if (bulletView1 == null) {
        break missingId;
      }

      id = R.id.bulletView2;
      View bulletView2 = ViewBindings.findChildViewById(rootView, id);
      if (bulletView2 == null) {
        break missingId;
      }

      id = R.id.bulletView3;
      View bulletView3 = ViewBindings.findChildViewById(rootView, id);
      if (bulletView3 == null) {
        break missingId;
      }

      id = R.id.bulletView4;
      View bulletView4 = ViewBindings.findChildViewById(rootView, id);
      if (bulletView4 == null) {
        break missingId;
      }

      id = R.id.cancelView;
      ConstraintLayout cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.escView;
      ConstraintLayout escView = ViewBindings.findChildViewById(rootView, id);
      if (escView == null) {
        break missingId;
      }

      id = R.id.fingerprintImageView;
      ImageView fingerprintImageView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintImageView == null) {
        break missingId;
      }

      id = R.id.fingerprintView;
      ConstraintLayout fingerprintView = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hintLabel;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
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

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null, which is why every public field of the
      // result is non-null.
      return new ActivityPasscodeBinding((ConstraintLayout) rootView, bulletView1, bulletView2,
          bulletView3, bulletView4, cancelView, escView, fingerprintImageView, fingerprintView,
          guideline, hintLabel, key0View, key1View, key2View, key3View, key4View, key5View, key6View,
          key7View, key8View, key9View, logoImageView);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.pelvato.moneyledgers:id/bulletView1", so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
