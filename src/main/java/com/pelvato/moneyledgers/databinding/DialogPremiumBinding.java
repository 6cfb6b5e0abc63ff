/*
 * Inflates the dialog_premium layout and keeps typed references to seven of its views, so callers
 * read fields instead of repeating lookups. Both inflate overloads end in bind, which finds each
 * view by id under the root and builds an instance only when all seven are found; otherwise it
 * throws, naming the first absent id. Fields are final, so an instance never changes, and each one
 * points into the single view tree that getRoot returns.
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

public final class DialogPremiumBinding implements ViewBinding {
    /**
     * Top of the inflated tree, kept private and reachable only through getRoot; callers attach or
     * show this one view, not the individual fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout button;

    @NonNull
    public final TextView detailLabel;

    @NonNull
    public final ImageView profileImageView;

    @NonNull
    public final ConstraintLayout profileView;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final ImageView vipImageView;

    @NonNull
    public final TextView vipLabel;

    /**
     * Private, so bind is the only way to get an instance; the references are stored unchecked
     * because bind has already rejected nulls.
     */
    private DialogPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout button,
            @NonNull TextView detailLabel, @NonNull ImageView profileImageView,
            @NonNull ConstraintLayout profileView, @NonNull TextView titleLabel,
            @NonNull ImageView vipImageView, @NonNull TextView vipLabel) {
        this.rootView = rootView;
        this.button = button;
        this.detailLabel = detailLabel;
        this.profileImageView = profileImageView;
        this.profileView = profileView;
        this.titleLabel = titleLabel;
        this.vipImageView = vipImageView;
        this.vipLabel = vipLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build matching layout params
        // while still returning the layout's own top view; attaching here instead would return the
        // parent.
        View root = inflater.inflate(R.layout.dialog_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPremiumBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after a break it still holds the id that was not
        // found.
        int id;
        // A break leaves this labeled block, skipping the return and reaching the throw. Lookups
        // run in field order, so when several views are absent only the earliest is reported; with
        // detailLabel and vipLabel both missing, the message names detailLabel.
        missingId: {
            id = R.id.button;
            ConstraintLayout button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.detailLabel;
            TextView detailLabel = ViewBindings.findChildViewById(rootView, id);
            if (detailLabel == null) {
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

            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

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

            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // fails here with ClassCastException, and only after all seven lookups have succeeded.
            return new DialogPremiumBinding((ConstraintLayout) rootView, button, detailLabel,
                  profileImageView, profileView, titleLabel, vipImageView, vipLabel);
        }
        // Turns the numeric id into its readable package:type/entry form, so the message ends in
        // something like id/vipLabel rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
