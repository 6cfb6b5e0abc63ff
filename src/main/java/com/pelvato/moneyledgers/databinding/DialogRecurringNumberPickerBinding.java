/*
 * Inflates the dialog_recurring_number_picker layout and keeps typed references to eight of its
 * views, among them a NumberPicker, a title, and cancel and done views with their labels. Both
 * inflate overloads inflate the layout and then call bind, which resolves each view by id beneath
 * the root. bind returns a binding only when every lookup succeeds and otherwise throws, naming
 * the first id it could not find. Fields are final, so a binding never changes after bind returns,
 * and each field points into the tree returned by getRoot.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

public final class DialogRecurringNumberPickerBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot; this is the view
     * callers show or add to a container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout appBarView;

    @NonNull
    public final TextView cancelLabel;

    @NonNull
    public final ConstraintLayout cancelView;

    @NonNull
    public final TextView doneLabel;

    @NonNull
    public final ConstraintLayout doneView;

    @NonNull
    public final NumberPicker picker;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView titleLabel;

    /**
     * Private, leaving bind as the single entry point; bind has already checked every argument for
     * null, so none are checked again here.
     */
    private DialogRecurringNumberPickerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout appBarView, @NonNull TextView cancelLabel,
            @NonNull ConstraintLayout cancelView, @NonNull TextView doneLabel,
            @NonNull ConstraintLayout doneView, @NonNull NumberPicker picker,
            @NonNull View separatorView, @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.appBarView = appBarView;
        this.cancelLabel = cancelLabel;
        this.cancelView = cancelView;
        this.doneLabel = doneLabel;
        this.doneView = doneView;
        this.picker = picker;
        this.separatorView = separatorView;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecurringNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and remains detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecurringNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only informs the layout params, because attachToRoot is false;
        // that keeps root as the layout's own view and leaves attaching to the next step.
        View root = inflater.inflate(R.layout.dialog_recurring_number_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecurringNumberPickerBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, once a lookup fails and breaks out, it names the
        // view that was not found.
        int id;
        // A break jumps past the end of this labeled block, skipping the return and reaching the
        // throw. Lookups run in field order, so with doneLabel and titleLabel both absent the
        // message reports doneLabel.
        missingId: {
            id = R.id.appBarView;
            ConstraintLayout appBarView = ViewBindings.findChildViewById(rootView, id);
            if (appBarView == null) {
                break missingId;
            }

            id = R.id.cancelLabel;
            TextView cancelLabel = ViewBindings.findChildViewById(rootView, id);
            if (cancelLabel == null) {
                break missingId;
            }

            id = R.id.cancelView;
            ConstraintLayout cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.doneLabel;
            TextView doneLabel = ViewBindings.findChildViewById(rootView, id);
            if (doneLabel == null) {
                break missingId;
            }

            id = R.id.doneView;
            ConstraintLayout doneView = ViewBindings.findChildViewById(rootView, id);
            if (doneView == null) {
                break missingId;
            }

            id = R.id.picker;
            // The result is cast to NumberPicker on assignment, so a view with this id of another
            // type throws ClassCastException here instead of the missing-view exception.
            NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
            if (picker == null) {
                break missingId;
            }

            id = R.id.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            // Runs only after all eight lookups succeed; the cast expects the layout's top element
            // to be a ConstraintLayout and throws ClassCastException otherwise.
            return new DialogRecurringNumberPickerBinding((ConstraintLayout) rootView, appBarView,
                    cancelLabel, cancelView, doneLabel, doneView, picker, separatorView,
                    titleLabel);
        }
        // Converts the numeric id to its package:type/entry name, so the error ends in a readable
        // form such as id/picker.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
