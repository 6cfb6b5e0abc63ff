/*
 * Holds typed, final references to the fifteen views of the activity_sign_in layout, created by
 * inflate or bind. inflate inflates the layout detached, attaches it to a parent only on request,
 * and hands the root to bind. bind resolves each id in field order against the root's descendants
 * and constructs the binding only when all fifteen are found; the first failed lookup ends the
 * search and raises an exception. The view references never change after construction.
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

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts whatever view it is given to ConstraintLayout
   * before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementLabel;

  @NonNull
  public final ImageView appleImageView;

  @NonNull
  public final TextView appleLabel;

  /**
   * appleView, fbView and googleView are each a ConstraintLayout with an ImageView and a TextView
   * of the same prefix; bind checks all nine ids separately, so each child needs its own id in the
   * layout.
   */
  @NonNull
  public final ConstraintLayout appleView;

  @NonNull
  public final ImageView cancelImageView;

  @NonNull
  public final ImageView fbImageView;

  @NonNull
  public final TextView fbLabel;

  @NonNull
  public final ConstraintLayout fbView;

  @NonNull
  public final ImageView googleImageView;

  @NonNull
  public final TextView googleLabel;

  @NonNull
  public final ConstraintLayout googleView;

  /**
   * Although it only affects layout, the guideline is a required view: removing its id from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView skipLabel;

  @NonNull
  public final TextView textView;

  /**
   * Many parameters share a type, so two swapped arguments in bind's constructor call would still
   * compile and silently mix up fields; keep the parameter list and that call in the same order.
   */
  private ActivitySignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementLabel, @NonNull ImageView appleImageView,
      @NonNull TextView appleLabel, @NonNull ConstraintLayout appleView,
      @NonNull ImageView cancelImageView, @NonNull ImageView fbImageView, @NonNull TextView fbLabel,
      @NonNull ConstraintLayout fbView, @NonNull ImageView googleImageView,
      @NonNull TextView googleLabel, @NonNull ConstraintLayout googleView,
      @NonNull Guideline guideline, @NonNull ImageView imageView2, @NonNull TextView skipLabel,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.agreementLabel = agreementLabel;
    this.appleImageView = appleImageView;
    this.appleLabel = appleLabel;
    this.appleView = appleView;
    this.cancelImageView = cancelImageView;
    this.fbImageView = fbImageView;
    this.fbLabel = fbLabel;
    this.fbView = fbView;
    this.googleImageView = googleImageView;
    this.googleLabel = googleLabel;
    this.googleView = googleView;
    this.guideline = guideline;
    this.imageView2 = imageView2;
    this.skipLabel = skipLabel;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same view instance bind received; callers use it as the content view or add it to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root is created without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching is
    // done below instead.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.agreementLabel;
      // findChildViewById searches rootView's descendants, so the id must be inside this layout,
      // and a view hidden with GONE still counts as present.
      TextView agreementLabel = ViewBindings.findChildViewById(rootView, id);
      if (agreementLabel == null) {
        break missingId;
      }

      id = R.id.appleImageView;
      ImageView appleImageView = ViewBindings.findChildViewById(rootView, id);
      if (appleImageView == null) {
        break missingId;
      }

      id = R.id.appleLabel;
      TextView appleLabel = ViewBindings.findChildViewById(rootView, id);
      if (appleLabel == null) {
        break missingId;
      }

      id = R.id.appleView;
      ConstraintLayout appleView = ViewBindings.findChildViewById(rootView, id);
      if (appleView == null) {
        break missingId;
      }

      id = R.id.cancelImageView;
      ImageView cancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageView == null) {
        break missingId;
      }

      id = R.id.fbImageView;
      ImageView fbImageView = ViewBindings.findChildViewById(rootView, id);
      if (fbImageView == null) {
        break missingId;
      }

      id = R.id.fbLabel;
      TextView fbLabel = ViewBindings.findChildViewById(rootView, id);
      if (fbLabel == null) {
        break missingId;
      }

      id = R.id.fbView;
      ConstraintLayout fbView = ViewBindings.findChildViewById(rootView, id);
      if (fbView == null) {
        break missingId;
      }

      id = R.id.googleImageView;
      ImageView googleImageView = ViewBindings.findChildViewById(rootView, id);
      if (googleImageView == null) {
        break missingId;
      }

      id = R.id.googleLabel;
      TextView googleLabel = ViewBindings.findChildViewById(rootView, id);
      if (googleLabel == null) {
        break missingId;
      }

      id = R.id.googleView;
      ConstraintLayout googleView = ViewBindings.findChildViewById(rootView, id);
      if (googleView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.skipLabel;
      TextView skipLabel = ViewBindings.findChildViewById(rootView, id);
      if (skipLabel == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ActivitySignInBinding((ConstraintLayout) rootView, agreementLabel, appleImageView,
          appleLabel, appleView, cancelImageView, fbImageView, fbLabel, fbView, googleImageView,
          googleLabel, googleView, guideline, imageView2, skipLabel, textView);
    }
    // getResourceName yields the full name, e.g. "com.pelvato.moneyledgers:id/skipLabel",
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown unchecked, so callers of inflate or bind see the failure at once without declaring
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
