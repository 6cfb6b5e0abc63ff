/*
 * Wraps the list_profile_account layout in a holder exposing its root ConstraintLayout and
 * twenty-four required descendants as final fields. These are check-in, checked-in, profile,
 * record, streak and vip views built from ImageViews, TextViews and ConstraintLayouts. inflate
 * creates the tree and hands its root to bind, which looks up each id in turn and builds the
 * holder only once all twenty-four are present. A single absent view makes bind throw, so every id
 * looked up here must exist in the inflated layout with a matching view class.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class ListProfileAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. It is typed as
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkInBgImageView;

  @NonNull
  public final ConstraintLayout checkInContainerView;

  @NonNull
  public final ImageView checkInFgImageView;

  @NonNull
  public final TextView checkInLabel;

  @NonNull
  public final TextView checkInTitleLabel;

  @NonNull
  public final ConstraintLayout checkInView;

  @NonNull
  public final TextView checkInViewLabel;

  @NonNull
  public final ConstraintLayout checkView;

  @NonNull
  public final ImageView checkedInImageView;

  @NonNull
  public final TextView checkedInLabel;

  @NonNull
  public final ConstraintLayout checkedInView;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ConstraintLayout profileView;

  @NonNull
  public final TextView recordLabel;

  @NonNull
  public final TextView recordTitleLabel;

  @NonNull
  public final ConstraintLayout recordView;

  @NonNull
  public final TextView streakLabel;

  @NonNull
  public final TextView streakTitleLabel;

  @NonNull
  public final ConstraintLayout streakView;

  @NonNull
  public final ImageView vipImageView;

  @NonNull
  public final TextView vipLabel;

  @NonNull
  public final ConstraintLayout vipView;

  /**
   * Private, so instances only come from bind after every lookup succeeded. The twenty-five
   * parameters must stay in the same order as the call in bind. Many neighbours share a type
   * (checkInLabel and checkInTitleLabel are both TextViews), so a swap would compile and silently
   * point fields at the wrong views.
   */
  private ListProfileAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkInBgImageView, @NonNull ConstraintLayout checkInContainerView,
      @NonNull ImageView checkInFgImageView, @NonNull TextView checkInLabel,
      @NonNull TextView checkInTitleLabel, @NonNull ConstraintLayout checkInView,
      @NonNull TextView checkInViewLabel, @NonNull ConstraintLayout checkView,
      @NonNull ImageView checkedInImageView, @NonNull TextView checkedInLabel,
      @NonNull ConstraintLayout checkedInView, @NonNull TextView emailLabel,
      @NonNull TextView nameLabel, @NonNull ImageView profileImageView,
      @NonNull ConstraintLayout profileView, @NonNull TextView recordLabel,
      @NonNull TextView recordTitleLabel, @NonNull ConstraintLayout recordView,
      @NonNull TextView streakLabel, @NonNull TextView streakTitleLabel,
      @NonNull ConstraintLayout streakView, @NonNull ImageView vipImageView,
      @NonNull TextView vipLabel, @NonNull ConstraintLayout vipView) {
    this.rootView = rootView;
    this.checkInBgImageView = checkInBgImageView;
    this.checkInContainerView = checkInContainerView;
    this.checkInFgImageView = checkInFgImageView;
    this.checkInLabel = checkInLabel;
    this.checkInTitleLabel = checkInTitleLabel;
    this.checkInView = checkInView;
    this.checkInViewLabel = checkInViewLabel;
    this.checkView = checkView;
    this.checkedInImageView = checkedInImageView;
    this.checkedInLabel = checkedInLabel;
    this.checkedInView = checkedInView;
    this.emailLabel = emailLabel;
    this.nameLabel = nameLabel;
    this.profileImageView = profileImageView;
    this.profileView = profileView;
    this.recordLabel = recordLabel;
    this.recordTitleLabel = recordTitleLabel;
    this.recordView = recordView;
    this.streakLabel = streakLabel;
    this.streakTitleLabel = streakTitleLabel;
    this.streakView = streakView;
    this.vipImageView = vipImageView;
    this.vipLabel = vipLabel;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListProfileAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets default layout params and is not attached; the caller adds it
    // to a hierarchy if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListProfileAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here regardless of the argument, so inflate returns the
    // new root itself, which bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.list_profile_account, parent, false);
    // Attaching is done separately after inflation so that root still refers to the item and not
    // to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListProfileAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this labelled block, leaving id set to the
    // missing view's id; the throw after the block then reports it.
    missingId: {
      // Ids are checked in this fixed order, so when several are absent the earliest is reported.
      // If both emailLabel and vipLabel were missing, the message would name emailLabel.
      id = R.id.checkInBgImageView;
      // The result is cast to the declared variable type, so a view found with this id but of
      // another class raises ClassCastException on assignment instead of being treated as missing.
      ImageView checkInBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkInBgImageView == null) {
        break missingId;
      }

      id = R.id.checkInContainerView;
      ConstraintLayout checkInContainerView = ViewBindings.findChildViewById(rootView, id);
      if (checkInContainerView == null) {
        break missingId;
      }

      id = R.id.checkInFgImageView;
      ImageView checkInFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkInFgImageView == null) {
        break missingId;
      }

      id = R.id.checkInLabel;
      TextView checkInLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInLabel == null) {
        break missingId;
      }

      id = R.id.checkInTitleLabel;
      TextView checkInTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInTitleLabel == null) {
        break missingId;
      }

      id = R.id.checkInView;
      ConstraintLayout checkInView = ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = R.id.checkInViewLabel;
      TextView checkInViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkInViewLabel == null) {
        break missingId;
      }

      id = R.id.checkView;
      ConstraintLayout checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      // checkedInImageView, checkedInLabel and checkedInView are separate ids from the checkIn
      // ones above, and each is required in its own right.
      id = R.id.checkedInImageView;
      ImageView checkedInImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkedInImageView == null) {
        break missingId;
      }

      id = R.id.checkedInLabel;
      TextView checkedInLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkedInLabel == null) {
        break missingId;
      }

      id = R.id.checkedInView;
      ConstraintLayout checkedInView = ViewBindings.findChildViewById(rootView, id);
      if (checkedInView == null) {
        break missingId;
      }

      // emailLabel and nameLabel are only located here; bind sets no text, so any content is
      // applied by the caller after binding.
      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profileView;
      ConstraintLayout profileView = ViewBindings.findChildViewById(rootView, id);
      if (profileView == null) {
        break missingId;
      }

      id = R.id.recordLabel;
      TextView recordLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordLabel == null) {
        break missingId;
      }

      id = R.id.recordTitleLabel;
      TextView recordTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordTitleLabel == null) {
        break missingId;
      }

      id = R.id.recordView;
      ConstraintLayout recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.streakLabel;
      TextView streakLabel = ViewBindings.findChildViewById(rootView, id);
      if (streakLabel == null) {
        break missingId;
      }

      id = R.id.streakTitleLabel;
      TextView streakTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (streakTitleLabel == null) {
        break missingId;
      }

      id = R.id.streakView;
      ConstraintLayout streakView = ViewBindings.findChildViewById(rootView, id);
      if (streakView == null) {
        break missingId;
      }

      // The last three lookups gather the vip views; reaching the return below means all
      // twenty-four children were found.
      id = R.id.vipImageView;
      ImageView vipImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipImageView == null) {
        break missingId;
      }

      id = R.id.vipLabel;
      TextView vipLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipLabel == null) {
        break missingId;
      }

      id = R.id.vipView;
      ConstraintLayout vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a layout whose root is another view class throws
      // ClassCastException here even after every child was found.
      return new ListProfileAccountBinding((ConstraintLayout) rootView, checkInBgImageView,
          checkInContainerView, checkInFgImageView, checkInLabel, checkInTitleLabel, checkInView,
          checkInViewLabel, checkView, checkedInImageView, checkedInLabel, checkedInView, emailLabel,
          nameLabel, profileImageView, profileView, recordLabel, recordTitleLabel, recordView,
          streakLabel, streakTitleLabel, streakView, vipImageView, vipLabel, vipView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with NullPointerException, so a holder is never built with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
