/*
 * Collects direct references to every child view of the account screen layout so callers reach
 * them without repeated lookups. Instances come from inflate, which inflates
 * R.layout.activity_account and passes the new root to bind, or from bind alone on a view inflated
 * elsewhere. bind looks up thirty-two child ids in a fixed order and builds the object only when
 * all of them are found; otherwise it throws, naming the first id it could not find. Every view
 * reference is final and is set once by the private constructor.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. bind casts the root to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null. bind throws instead of constructing when any
   * lookup returns null, so callers can use these fields without null checks.
   */
  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ConstraintLayout deleteView;

  @NonNull
  public final ImageView editNameImageView;

  @NonNull
  public final ConstraintLayout editNameView;

  @NonNull
  public final ImageView editProfileImageView;

  @NonNull
  public final ConstraintLayout editProfileView;

  @NonNull
  public final ImageView idCopyImageView;

  @NonNull
  public final ConstraintLayout idCopyView;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final TextView idTitleLabel;

  @NonNull
  public final TextView joinedLabel;

  @NonNull
  public final TextView joinedTitleLabel;

  @NonNull
  public final ConstraintLayout manageSubscriptionView;

  @NonNull
  public final TextView nameLabel;

  /**
   * The only ProgressBar in this binding. The lookup result is checked against the declared type
   * at assignment in bind, so a layout element with this id that is not a ProgressBar fails there
   * with ClassCastException.
   */
  @NonNull
  public final ProgressBar nameLoadingView;

  @NonNull
  public final ConstraintLayout nameView;

  @NonNull
  public final TextView planLabel;

  @NonNull
  public final TextView planTitleLabel;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ConstraintLayout profileLoadingView;

  @NonNull
  public final ConstraintLayout profileView;

  /**
   * The three provider image views are looked up one by one, and each is required, so the layout
   * must contain all three ids for bind to succeed.
   */
  @NonNull
  public final ImageView providerAppleImageView;

  @NonNull
  public final ImageView providerFacebookImageView;

  @NonNull
  public final ImageView providerGoogleImageView;

  @NonNull
  public final TextView providerLabel;

  @NonNull
  public final ConstraintLayout providerView;

  @NonNull
  public final TextView renewalLabel;

  @NonNull
  public final TextView renewalTitleLabel;

  @NonNull
  public final ConstraintLayout signOutView;

  /**
   * This is the androidx.appcompat Toolbar, not the platform class, so the layout element with id
   * toolbar must be that type or a subclass of it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final ImageView vipImageView;

  /**
   * Private, so the only way to get an instance is through bind, which passes a view here only
   * after checking that it is non-null.
   */
  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deleteImageView, @NonNull ConstraintLayout deleteView,
      @NonNull ImageView editNameImageView, @NonNull ConstraintLayout editNameView,
      @NonNull ImageView editProfileImageView, @NonNull ConstraintLayout editProfileView,
      @NonNull ImageView idCopyImageView, @NonNull ConstraintLayout idCopyView,
      @NonNull TextView idLabel, @NonNull TextView idTitleLabel, @NonNull TextView joinedLabel,
      @NonNull TextView joinedTitleLabel, @NonNull ConstraintLayout manageSubscriptionView,
      @NonNull TextView nameLabel, @NonNull ProgressBar nameLoadingView,
      @NonNull ConstraintLayout nameView, @NonNull TextView planLabel,
      @NonNull TextView planTitleLabel, @NonNull ImageView profileImageView,
      @NonNull ConstraintLayout profileLoadingView, @NonNull ConstraintLayout profileView,
      @NonNull ImageView providerAppleImageView, @NonNull ImageView providerFacebookImageView,
      @NonNull ImageView providerGoogleImageView, @NonNull TextView providerLabel,
      @NonNull ConstraintLayout providerView, @NonNull TextView renewalLabel,
      @NonNull TextView renewalTitleLabel, @NonNull ConstraintLayout signOutView,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout topView, @NonNull ImageView vipImageView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.deleteView = deleteView;
    this.editNameImageView = editNameImageView;
    this.editNameView = editNameView;
    this.editProfileImageView = editProfileImageView;
    this.editProfileView = editProfileView;
    this.idCopyImageView = idCopyImageView;
    this.idCopyView = idCopyView;
    this.idLabel = idLabel;
    this.idTitleLabel = idTitleLabel;
    this.joinedLabel = joinedLabel;
    this.joinedTitleLabel = joinedTitleLabel;
    this.manageSubscriptionView = manageSubscriptionView;
    this.nameLabel = nameLabel;
    this.nameLoadingView = nameLoadingView;
    this.nameView = nameView;
    this.planLabel = planLabel;
    this.planTitleLabel = planTitleLabel;
    this.profileImageView = profileImageView;
    this.profileLoadingView = profileLoadingView;
    this.profileView = profileView;
    this.providerAppleImageView = providerAppleImageView;
    this.providerFacebookImageView = providerFacebookImageView;
    this.providerGoogleImageView = providerGoogleImageView;
    this.providerLabel = providerLabel;
    this.providerView = providerView;
    this.renewalLabel = renewalLabel;
    this.renewalTitleLabel = renewalTitleLabel;
    this.signOutView = signOutView;
    this.toolbar = toolbar;
    this.topView = topView;
    this.vipImageView = vipImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was handed to bind, typed as ConstraintLayout through the
    // narrowed return type of the override.
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the root is added by hand below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Set to each view's id just before its lookup. When a lookup returns null and the code breaks
    // out, id still holds exactly the id that failed, and the code after the block reports it.
    int id;
    // A labelled block used as a forward jump: any break skips the constructor call and lands on
    // the exception code after the block. Lookups run in field order, so if both deleteImageView
    // and toolbar are missing, only deleteImageView is reported.
    missingId: {
      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.deleteView;
      ConstraintLayout deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.editNameImageView;
      ImageView editNameImageView = ViewBindings.findChildViewById(rootView, id);
      if (editNameImageView == null) {
        break missingId;
      }

      id = R.id.editNameView;
      ConstraintLayout editNameView = ViewBindings.findChildViewById(rootView, id);
      if (editNameView == null) {
        break missingId;
      }

      id = R.id.editProfileImageView;
      ImageView editProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileImageView == null) {
        break missingId;
      }

      id = R.id.editProfileView;
      ConstraintLayout editProfileView = ViewBindings.findChildViewById(rootView, id);
      if (editProfileView == null) {
        break missingId;
      }

      id = R.id.idCopyImageView;
      ImageView idCopyImageView = ViewBindings.findChildViewById(rootView, id);
      if (idCopyImageView == null) {
        break missingId;
      }

      id = R.id.idCopyView;
      ConstraintLayout idCopyView = ViewBindings.findChildViewById(rootView, id);
      if (idCopyView == null) {
        break missingId;
      }

      id = R.id.idLabel;
      TextView idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.idTitleLabel;
      TextView idTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (idTitleLabel == null) {
        break missingId;
      }

      id = R.id.joinedLabel;
      TextView joinedLabel = ViewBindings.findChildViewById(rootView, id);
      if (joinedLabel == null) {
        break missingId;
      }

      id = R.id.joinedTitleLabel;
      TextView joinedTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (joinedTitleLabel == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionView;
      ConstraintLayout manageSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionView == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.nameLoadingView;
      ProgressBar nameLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (nameLoadingView == null) {
        break missingId;
      }

      id = R.id.nameView;
      ConstraintLayout nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.planLabel;
      TextView planLabel = ViewBindings.findChildViewById(rootView, id);
      if (planLabel == null) {
        break missingId;
      }

      id = R.id.planTitleLabel;
      TextView planTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (planTitleLabel == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profileLoadingView;
      ConstraintLayout profileLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (profileLoadingView == null) {
        break missingId;
      }

      id = R.id.profileView;
      ConstraintLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.providerAppleImageView;
      ImageView providerAppleImageView = ViewBindings.findChildViewById(rootView, id);
      if (providerAppleImageView == null) {
        break missingId;
      }

      id = R.id.providerFacebookImageView;
      ImageView providerFacebookImageView = ViewBindings.findChildViewById(rootView, id);
      if (providerFacebookImageView == null) {
        break missingId;
      }

      id = R.id.providerGoogleImageView;
      ImageView providerGoogleImageView = ViewBindings.findChildViewById(rootView, id);
      if (providerGoogleImageView == null) {
        break missingId;
      }

      id = R.id.providerLabel;
      TextView providerLabel = ViewBindings.findChildViewById(rootView, id);
      if (providerLabel == null) {
        break missingId;
      }

      id = R.id.providerView;
      ConstraintLayout providerView = ViewBindings.findChildViewById(rootView, id);
      if (providerView == null) {
        break missingId;
      }

      id = R.id.renewalLabel;
      TextView renewalLabel = ViewBindings.findChildViewById(rootView, id);
      if (renewalLabel == null) {
        break missingId;
      }

      id = R.id.renewalTitleLabel;
      TextView renewalTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (renewalTitleLabel == null) {
        break missingId;
      }

      id = R.id.signOutView;
      ConstraintLayout signOutView = ViewBindings.findChildViewById(rootView, id);
      if (signOutView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.vipImageView;
      ImageView vipImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipImageView == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The cast of rootView can still throw
      // ClassCastException if the layout root is not a ConstraintLayout, even though every child
      // was found.
      return new ActivityAccountBinding((ConstraintLayout) rootView, deleteImageView, deleteView,
          editNameImageView, editNameView, editProfileImageView, editProfileView, idCopyImageView,
          idCopyView, idLabel, idTitleLabel, joinedLabel, joinedTitleLabel,
          manageSubscriptionView, nameLabel, nameLoadingView, nameView, planLabel, planTitleLabel,
          profileImageView, profileLoadingView, profileView, providerAppleImageView,
          providerFacebookImageView, providerGoogleImageView, providerLabel, providerView,
          renewalLabel, renewalTitleLabel, signOutView, toolbar, topView, vipImageView);
    }
    // Turns the numeric id left by the failed lookup into its resource name in Android's
    // package:type/entry form, such as com.pelvato.moneyledgers:id/toolbar, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of inflate or bind never receive a partly
    // filled binding. The local String can share the label's name because Java keeps labels in a
    // separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
