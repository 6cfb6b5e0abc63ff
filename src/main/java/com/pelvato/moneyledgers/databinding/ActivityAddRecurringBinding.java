/*
 * Wraps the activity_add_recurring layout in an object that holds a typed reference to each view
 * with an id that the code reads, so callers never look views up by id themselves. Control comes
 * in through one of the inflate overloads or straight through bind. inflate builds the view tree
 * from R.layout.activity_add_recurring, may attach it to a parent, then hands the root to bind.
 * bind searches the tree for each id in a fixed order and stops at the first view it cannot find,
 * turning that id into a readable error. When every lookup succeeds, the private constructor
 * copies the views into final fields, and getRoot returns the layout's top view.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
 * Immutable holder of view references: every field is final and set only in the private
 * constructor, which bind alone calls, so an instance exists only after all lookups have
 * succeeded. As a ViewBinding, getRoot supplies the view that an activity or parent shows.
 */
public final class ActivityAddRecurringBinding implements ViewBinding {
    /**
     * Each public field below is final and receives a value that bind has already checked against
     * null, so callers may read any of them without a null check for the life of the binding.
     */
    @NonNull
    public final ImageView amountImageView;

    @NonNull
    public final TextView amountLabel;

    @NonNull
    public final ConstraintLayout amountView;

    @NonNull
    public final ImageView categoryBgImageView;

    @NonNull
    public final ImageView categoryCaret;

    @NonNull
    public final ImageView categoryFgImageView;

    /**
     * Declared as a ConstraintLayout despite its name; bind's lookup for this id only passes if
     * the view in the layout has that type.
     */
    @NonNull
    public final ConstraintLayout categoryImageView;

    @NonNull
    public final TextView categoryLabel;

    @NonNull
    public final ConstraintLayout categoryView;

    @NonNull
    public final ImageView dateCaret;

    @NonNull
    public final ImageView dateImageView;

    @NonNull
    public final TextView dateLabel;

    @NonNull
    public final ConstraintLayout dateView;

    @NonNull
    public final TextView dayLabel;

    /**
     * The one EditText among the fields; every other text field is a read-only TextView reference.
     */
    @NonNull
    public final EditText descriptionEditText;

    @NonNull
    public final ImageView descriptionImageView;

    @NonNull
    public final ConstraintLayout descriptionView;

    @NonNull
    public final TextView everyLabel;

    @NonNull
    public final TextView feeLabel;

    /**
     * One of seven weekday pairs (sun through sat), each a TextView plus a ConstraintLayout found
     * by its own id. bind checks each pair member independently and does not check that a label
     * sits inside its matching view.
     */
    @NonNull
    public final TextView friLabel;

    @NonNull
    public final ConstraintLayout friView;

    @NonNull
    public final ConstraintLayout infoView;

    @NonNull
    public final ImageView ledgerBgImageView;

    @NonNull
    public final ImageView ledgerCaret;

    @NonNull
    public final ImageView ledgerEmptyImageView;

    @NonNull
    public final ImageView ledgerFgImageView;

    @NonNull
    public final ConstraintLayout ledgerImageView;

    @NonNull
    public final TextView ledgerLabel;

    @NonNull
    public final ConstraintLayout ledgerView;

    @NonNull
    public final TextView monLabel;

    @NonNull
    public final ConstraintLayout monView;

    /**
     * radioButton1, radioButton2 and radioGroup are found by separate searches from the root, so
     * bind does not confirm that the buttons are children of the group.
     */
    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ImageView reminderCaret;

    @NonNull
    public final ImageView reminderImageView;

    @NonNull
    public final TextView reminderLabel;

    @NonNull
    public final ConstraintLayout reminderView;

    @NonNull
    public final ImageView repeatCaret;

    @NonNull
    public final ImageView repeatImageView;

    @NonNull
    public final TextView repeatLabel;

    @NonNull
    public final ConstraintLayout repeatOptionView;

    @NonNull
    public final ConstraintLayout repeatView;

    @NonNull
    public final TextView satLabel;

    @NonNull
    public final ConstraintLayout satView;

    @NonNull
    public final TextView saveLabel;

    @NonNull
    public final ConstraintLayout stepDownView;

    @NonNull
    public final TextView stepNumberLabel;

    @NonNull
    public final ConstraintLayout stepNumberView;

    @NonNull
    public final ConstraintLayout stepUpView;

    @NonNull
    public final ConstraintLayout stepView;

    @NonNull
    public final TextView sunLabel;

    @NonNull
    public final ConstraintLayout sunView;

    @NonNull
    public final TextView thuLabel;

    @NonNull
    public final ConstraintLayout thuView;

    @NonNull
    public final ImageView toLedgerBgImageView;

    @NonNull
    public final ImageView toLedgerCaret;

    @NonNull
    public final ImageView toLedgerEmptyImageView;

    @NonNull
    public final ImageView toLedgerFgImageView;

    @NonNull
    public final ConstraintLayout toLedgerImageView;

    @NonNull
    public final TextView toLedgerLabel;

    @NonNull
    public final ConstraintLayout toLedgerView;

    /**
     * Typed as the androidx.appcompat Toolbar, not the platform android.widget.Toolbar; a platform
     * toolbar with this id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tueLabel;

    @NonNull
    public final ConstraintLayout tueView;

    @NonNull
    public final ImageView untilCaret;

    @NonNull
    public final ImageView untilDateCaret;

    @NonNull
    public final TextView untilDateLabel;

    @NonNull
    public final ConstraintLayout untilDateView;

    @NonNull
    public final ImageView untilImageView;

    @NonNull
    public final TextView untilLabel;

    @NonNull
    public final ImageView untilNumberCaret;

    @NonNull
    public final TextView untilNumberLabel;

    @NonNull
    public final ConstraintLayout untilNumberView;

    @NonNull
    public final ConstraintLayout untilOptionView;

    @NonNull
    public final ConstraintLayout untilVariationView;

    @NonNull
    public final ConstraintLayout untilView;

    @NonNull
    public final TextView wedLabel;

    @NonNull
    public final ConstraintLayout wedView;

    /**
     * The only HorizontalScrollView field; bind looks it up last, so it is reached only when every
     * earlier id has been found.
     */
    @NonNull
    public final HorizontalScrollView weekdayView;

    /**
     * Private and exposed only through getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private so that instances come only from bind, after every view has been found. The
     * parameter order must match the argument list in bind exactly: many neighbouring parameters
     * share a type, so swapping two of them would still compile yet put the wrong view in a field.
     */
    private ActivityAddRecurringBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView amountImageView, @NonNull TextView amountLabel,
            @NonNull ConstraintLayout amountView, @NonNull ImageView categoryBgImageView,
            @NonNull ImageView categoryCaret, @NonNull ImageView categoryFgImageView,
            @NonNull ConstraintLayout categoryImageView, @NonNull TextView categoryLabel,
            @NonNull ConstraintLayout categoryView, @NonNull ImageView dateCaret,
            @NonNull ImageView dateImageView, @NonNull TextView dateLabel,
            @NonNull ConstraintLayout dateView, @NonNull TextView dayLabel,
            @NonNull EditText descriptionEditText, @NonNull ImageView descriptionImageView,
            @NonNull ConstraintLayout descriptionView, @NonNull TextView everyLabel,
            @NonNull TextView feeLabel, @NonNull TextView friLabel,
            @NonNull ConstraintLayout friView, @NonNull ConstraintLayout infoView,
            @NonNull ImageView ledgerBgImageView, @NonNull ImageView ledgerCaret,
            @NonNull ImageView ledgerEmptyImageView, @NonNull ImageView ledgerFgImageView,
            @NonNull ConstraintLayout ledgerImageView, @NonNull TextView ledgerLabel,
            @NonNull ConstraintLayout ledgerView, @NonNull TextView monLabel,
            @NonNull ConstraintLayout monView, @NonNull RadioButton radioButton1,
            @NonNull RadioButton radioButton2, @NonNull RadioGroup radioGroup,
            @NonNull ImageView reminderCaret, @NonNull ImageView reminderImageView,
            @NonNull TextView reminderLabel, @NonNull ConstraintLayout reminderView,
            @NonNull ImageView repeatCaret, @NonNull ImageView repeatImageView,
            @NonNull TextView repeatLabel, @NonNull ConstraintLayout repeatOptionView,
            @NonNull ConstraintLayout repeatView, @NonNull TextView satLabel,
            @NonNull ConstraintLayout satView, @NonNull TextView saveLabel,
            @NonNull ConstraintLayout stepDownView, @NonNull TextView stepNumberLabel,
            @NonNull ConstraintLayout stepNumberView, @NonNull ConstraintLayout stepUpView,
            @NonNull ConstraintLayout stepView, @NonNull TextView sunLabel,
            @NonNull ConstraintLayout sunView, @NonNull TextView thuLabel,
            @NonNull ConstraintLayout thuView, @NonNull ImageView toLedgerBgImageView,
            @NonNull ImageView toLedgerCaret, @NonNull ImageView toLedgerEmptyImageView,
            @NonNull ImageView toLedgerFgImageView, @NonNull ConstraintLayout toLedgerImageView,
            @NonNull TextView toLedgerLabel, @NonNull ConstraintLayout toLedgerView,
            @NonNull Toolbar toolbar, @NonNull TextView tueLabel,
            @NonNull ConstraintLayout tueView, @NonNull ImageView untilCaret,
            @NonNull ImageView untilDateCaret, @NonNull TextView untilDateLabel,
            @NonNull ConstraintLayout untilDateView, @NonNull ImageView untilImageView,
            @NonNull TextView untilLabel, @NonNull ImageView untilNumberCaret,
            @NonNull TextView untilNumberLabel, @NonNull ConstraintLayout untilNumberView,
            @NonNull ConstraintLayout untilOptionView,
            @NonNull ConstraintLayout untilVariationView, @NonNull ConstraintLayout untilView,
            @NonNull TextView wedLabel, @NonNull ConstraintLayout wedView,
            @NonNull HorizontalScrollView weekdayView) {
        // Plain field copies with no checks; the non-null guarantee comes entirely from the null
        // tests in bind before this constructor runs.
        this.rootView = rootView;
        this.amountImageView = amountImageView;
        this.amountLabel = amountLabel;
        this.amountView = amountView;
        this.categoryBgImageView = categoryBgImageView;
        this.categoryCaret = categoryCaret;
        this.categoryFgImageView = categoryFgImageView;
        this.categoryImageView = categoryImageView;
        this.categoryLabel = categoryLabel;
        this.categoryView = categoryView;
        this.dateCaret = dateCaret;
        this.dateImageView = dateImageView;
        this.dateLabel = dateLabel;
        this.dateView = dateView;
        this.dayLabel = dayLabel;
        this.descriptionEditText = descriptionEditText;
        this.descriptionImageView = descriptionImageView;
        this.descriptionView = descriptionView;
        this.everyLabel = everyLabel;
        this.feeLabel = feeLabel;
        this.friLabel = friLabel;
        this.friView = friView;
        this.infoView = infoView;
        this.ledgerBgImageView = ledgerBgImageView;
        this.ledgerCaret = ledgerCaret;
        this.ledgerEmptyImageView = ledgerEmptyImageView;
        this.ledgerFgImageView = ledgerFgImageView;
        this.ledgerImageView = ledgerImageView;
        this.ledgerLabel = ledgerLabel;
        this.ledgerView = ledgerView;
        this.monLabel = monLabel;
        this.monView = monView;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioGroup = radioGroup;
        this.reminderCaret = reminderCaret;
        this.reminderImageView = reminderImageView;
        this.reminderLabel = reminderLabel;
        this.reminderView = reminderView;
        this.repeatCaret = repeatCaret;
        this.repeatImageView = repeatImageView;
        this.repeatLabel = repeatLabel;
        this.repeatOptionView = repeatOptionView;
        this.repeatView = repeatView;
        this.satLabel = satLabel;
        this.satView = satView;
        this.saveLabel = saveLabel;
        this.stepDownView = stepDownView;
        this.stepNumberLabel = stepNumberLabel;
        this.stepNumberView = stepNumberView;
        this.stepUpView = stepUpView;
        this.stepView = stepView;
        this.sunLabel = sunLabel;
        this.sunView = sunView;
        this.thuLabel = thuLabel;
        this.thuView = thuView;
        this.toLedgerBgImageView = toLedgerBgImageView;
        this.toLedgerCaret = toLedgerCaret;
        this.toLedgerEmptyImageView = toLedgerEmptyImageView;
        this.toLedgerFgImageView = toLedgerFgImageView;
        this.toLedgerImageView = toLedgerImageView;
        this.toLedgerLabel = toLedgerLabel;
        this.toLedgerView = toLedgerView;
        this.toolbar = toolbar;
        this.tueLabel = tueLabel;
        this.tueView = tueView;
        this.untilCaret = untilCaret;
        this.untilDateCaret = untilDateCaret;
        this.untilDateLabel = untilDateLabel;
        this.untilDateView = untilDateView;
        this.untilImageView = untilImageView;
        this.untilLabel = untilLabel;
        this.untilNumberCaret = untilNumberCaret;
        this.untilNumberLabel = untilNumberLabel;
        this.untilNumberView = untilNumberView;
        this.untilOptionView = untilOptionView;
        this.untilVariationView = untilVariationView;
        this.untilView = untilView;
        this.wedLabel = wedLabel;
        this.wedView = wedView;
        this.weekdayView = weekdayView;
    }

    /**
     * Returns the stored root, narrowed from the View in the ViewBinding interface to
     * ConstraintLayout, so callers can use layout-specific methods without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the returned root is detached and has no parent
     * to supply layout parameters; a caller such as an activity passing getRoot to setContentView
     * adds it later.
     */
    @NonNull
    public static ActivityAddRecurringBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: if attachToParent is true, parent must not be null, because parent.addView is
     * then called on it and a null parent throws NullPointerException. With a non-null parent and
     * false, the parent is only used to build layout parameters for the root.
     */
    @NonNull
    public static ActivityAddRecurringBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false here lets LayoutInflater create layout parameters that suit the
        // parent without adding the view yet; attaching is done separately just below, so both
        // paths return the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.activity_add_recurring, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws for a missing id, the partly
            // useless view stays attached to the parent.
            parent.addView(root);
        }
        // Both overloads end here, so inflated and pre-existing views go through the same checks
        // and construction.
        return bind(root);
    }

    /**
     * Expects a view tree whose root is a ConstraintLayout containing a view for each id below.
     * Each lookup can fail in two ways: no view with that id gives null and ends in the
     * NullPointerException at the bottom, while a view of the wrong class throws
     * ClassCastException at the assignment, because the generic result is cast to the declared
     * local type there. A root that is not a ConstraintLayout passes every lookup and then fails
     * the cast when the constructor is called.
     */
    @NonNull
    public static ActivityAddRecurringBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one aborts the bind.
        int id;
        // A labeled block acts as a single exit: any failed lookup breaks out of it, skipping the
        // constructor call, and falls through to the error code after the block. The id variable
        // is declared outside the block so its last value survives the break.
        missingId: {
            // id is set before each search so that, on a break, it names the view that was not
            // found; for example, if only amountLabel is absent, id holds R.id.amountLabel when
            // control leaves the block.
            id = R.id.amountImageView;
            // findChildViewById searches the children of rootView and their descendants, returning
            // the first match or null; it does not return rootView itself even if the root carries
            // this id.
            ImageView amountImageView = ViewBindings.findChildViewById(rootView, id);
            if (amountImageView == null) {
                break missingId;
            }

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

            id = R.id.categoryBgImageView;
            ImageView categoryBgImageView = ViewBindings.findChildViewById(rootView, id);
            if (categoryBgImageView == null) {
                break missingId;
            }

            id = R.id.categoryCaret;
            ImageView categoryCaret = ViewBindings.findChildViewById(rootView, id);
            if (categoryCaret == null) {
                break missingId;
            }

            id = R.id.categoryFgImageView;
            ImageView categoryFgImageView = ViewBindings.findChildViewById(rootView, id);
            if (categoryFgImageView == null) {
                break missingId;
            }

            // The local type ConstraintLayout fixes the cast applied to the result; a view with
            // this id of any other class throws ClassCastException here instead of breaking out.
            id = R.id.categoryImageView;
            ConstraintLayout categoryImageView = ViewBindings.findChildViewById(rootView, id);
            if (categoryImageView == null) {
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

            id = R.id.dateCaret;
            ImageView dateCaret = ViewBindings.findChildViewById(rootView, id);
            if (dateCaret == null) {
                break missingId;
            }

            id = R.id.dateImageView;
            ImageView dateImageView = ViewBindings.findChildViewById(rootView, id);
            if (dateImageView == null) {
                break missingId;
            }

            id = R.id.dateLabel;
            TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.dateView;
            ConstraintLayout dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.dayLabel;
            TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
            if (dayLabel == null) {
                break missingId;
            }

            // Cast to EditText; a plain TextView with this id would fail the cast, while a
            // subclass of EditText would pass.
            id = R.id.descriptionEditText;
            EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionEditText == null) {
                break missingId;
            }

            id = R.id.descriptionImageView;
            ImageView descriptionImageView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionImageView == null) {
                break missingId;
            }

            id = R.id.descriptionView;
            ConstraintLayout descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.everyLabel;
            TextView everyLabel = ViewBindings.findChildViewById(rootView, id);
            if (everyLabel == null) {
                break missingId;
            }

            id = R.id.feeLabel;
            TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
            if (feeLabel == null) {
                break missingId;
            }

            id = R.id.friLabel;
            TextView friLabel = ViewBindings.findChildViewById(rootView, id);
            if (friLabel == null) {
                break missingId;
            }

            id = R.id.friView;
            ConstraintLayout friView = ViewBindings.findChildViewById(rootView, id);
            if (friView == null) {
                break missingId;
            }

            id = R.id.infoView;
            ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            // The ledger group and the toLedger group further down are looked up with distinct
            // ids, so each group must be present in the layout on its own even though their shapes
            // match.
            id = R.id.ledgerBgImageView;
            ImageView ledgerBgImageView = ViewBindings.findChildViewById(rootView, id);
            if (ledgerBgImageView == null) {
                break missingId;
            }

            id = R.id.ledgerCaret;
            ImageView ledgerCaret = ViewBindings.findChildViewById(rootView, id);
            if (ledgerCaret == null) {
                break missingId;
            }

            id = R.id.ledgerEmptyImageView;
            ImageView ledgerEmptyImageView = ViewBindings.findChildViewById(rootView, id);
            if (ledgerEmptyImageView == null) {
                break missingId;
            }

            id = R.id.ledgerFgImageView;
            ImageView ledgerFgImageView = ViewBindings.findChildViewById(rootView, id);
            if (ledgerFgImageView == null) {
                break missingId;
            }

            id = R.id.ledgerImageView;
            ConstraintLayout ledgerImageView = ViewBindings.findChildViewById(rootView, id);
            if (ledgerImageView == null) {
                break missingId;
            }

            id = R.id.ledgerLabel;
            TextView ledgerLabel = ViewBindings.findChildViewById(rootView, id);
            if (ledgerLabel == null) {
                break missingId;
            }

            id = R.id.ledgerView;
            ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
            if (ledgerView == null) {
                break missingId;
            }

            id = R.id.monLabel;
            TextView monLabel = ViewBindings.findChildViewById(rootView, id);
            if (monLabel == null) {
                break missingId;
            }

            id = R.id.monView;
            ConstraintLayout monView = ViewBindings.findChildViewById(rootView, id);
            if (monView == null) {
                break missingId;
            }

            // The two radio buttons and the group are checked one after another; any of the three
            // missing ends the bind with that view's id in the message.
            id = R.id.radioButton1;
            RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton1 == null) {
                break missingId;
            }

            id = R.id.radioButton2;
            RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
            if (radioButton2 == null) {
                break missingId;
            }

            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.reminderCaret;
            ImageView reminderCaret = ViewBindings.findChildViewById(rootView, id);
            if (reminderCaret == null) {
                break missingId;
            }

            id = R.id.reminderImageView;
            ImageView reminderImageView = ViewBindings.findChildViewById(rootView, id);
            if (reminderImageView == null) {
                break missingId;
            }

            id = R.id.reminderLabel;
            TextView reminderLabel = ViewBindings.findChildViewById(rootView, id);
            if (reminderLabel == null) {
                break missingId;
            }

            id = R.id.reminderView;
            ConstraintLayout reminderView = ViewBindings.findChildViewById(rootView, id);
            if (reminderView == null) {
                break missingId;
            }

            id = R.id.repeatCaret;
            ImageView repeatCaret = ViewBindings.findChildViewById(rootView, id);
            if (repeatCaret == null) {
                break missingId;
            }

            id = R.id.repeatImageView;
            ImageView repeatImageView = ViewBindings.findChildViewById(rootView, id);
            if (repeatImageView == null) {
                break missingId;
            }

            id = R.id.repeatLabel;
            TextView repeatLabel = ViewBindings.findChildViewById(rootView, id);
            if (repeatLabel == null) {
                break missingId;
            }

            id = R.id.repeatOptionView;
            ConstraintLayout repeatOptionView = ViewBindings.findChildViewById(rootView, id);
            if (repeatOptionView == null) {
                break missingId;
            }

            id = R.id.repeatView;
            ConstraintLayout repeatView = ViewBindings.findChildViewById(rootView, id);
            if (repeatView == null) {
                break missingId;
            }

            // Weekday lookups are spread through the list in the order of the fields, not calendar
            // order, so the first missing day reported may not be the earliest day of the week.
            id = R.id.satLabel;
            TextView satLabel = ViewBindings.findChildViewById(rootView, id);
            if (satLabel == null) {
                break missingId;
            }

            id = R.id.satView;
            ConstraintLayout satView = ViewBindings.findChildViewById(rootView, id);
            if (satView == null) {
                break missingId;
            }

            id = R.id.saveLabel;
            TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
            if (saveLabel == null) {
                break missingId;
            }

            id = R.id.stepDownView;
            ConstraintLayout stepDownView = ViewBindings.findChildViewById(rootView, id);
            if (stepDownView == null) {
                break missingId;
            }

            id = R.id.stepNumberLabel;
            TextView stepNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (stepNumberLabel == null) {
                break missingId;
            }

            id = R.id.stepNumberView;
            ConstraintLayout stepNumberView = ViewBindings.findChildViewById(rootView, id);
            if (stepNumberView == null) {
                break missingId;
            }

            id = R.id.stepUpView;
            ConstraintLayout stepUpView = ViewBindings.findChildViewById(rootView, id);
            if (stepUpView == null) {
                break missingId;
            }

            id = R.id.stepView;
            ConstraintLayout stepView = ViewBindings.findChildViewById(rootView, id);
            if (stepView == null) {
                break missingId;
            }

            id = R.id.sunLabel;
            TextView sunLabel = ViewBindings.findChildViewById(rootView, id);
            if (sunLabel == null) {
                break missingId;
            }

            id = R.id.sunView;
            ConstraintLayout sunView = ViewBindings.findChildViewById(rootView, id);
            if (sunView == null) {
                break missingId;
            }

            id = R.id.thuLabel;
            TextView thuLabel = ViewBindings.findChildViewById(rootView, id);
            if (thuLabel == null) {
                break missingId;
            }

            id = R.id.thuView;
            ConstraintLayout thuView = ViewBindings.findChildViewById(rootView, id);
            if (thuView == null) {
                break missingId;
            }

            id = R.id.toLedgerBgImageView;
            ImageView toLedgerBgImageView = ViewBindings.findChildViewById(rootView, id);
            if (toLedgerBgImageView == null) {
                break missingId;
            }

            id = R.id.toLedgerCaret;
            ImageView toLedgerCaret = ViewBindings.findChildViewById(rootView, id);
            if (toLedgerCaret == null) {
                break missingId;
            }

            id = R.id.toLedgerEmptyImageView;
            ImageView toLedgerEmptyImageView = ViewBindings.findChildViewById(rootView, id);
            if (toLedgerEmptyImageView == null) {
                break missingId;
            }

            id = R.id.toLedgerFgImageView;
            ImageView toLedgerFgImageView = ViewBindings.findChildViewById(rootView, id);
            if (toLedgerFgImageView == null) {
                break missingId;
            }

            id = R.id.toLedgerImageView;
            ConstraintLayout toLedgerImageView = ViewBindings.findChildViewById(rootView, id);
            if (toLedgerImageView == null) {
                break missingId;
            }

            id = R.id.toLedgerLabel;
            TextView toLedgerLabel = ViewBindings.findChildViewById(rootView, id);
            if (toLedgerLabel == null) {
                break missingId;
            }

            id = R.id.toLedgerView;
            ConstraintLayout toLedgerView = ViewBindings.findChildViewById(rootView, id);
            if (toLedgerView == null) {
                break missingId;
            }

            // The result is cast to androidx.appcompat.widget.Toolbar; a toolbar of another class
            // with this id throws ClassCastException rather than reaching the missing-id error.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tueLabel;
            TextView tueLabel = ViewBindings.findChildViewById(rootView, id);
            if (tueLabel == null) {
                break missingId;
            }

            id = R.id.tueView;
            ConstraintLayout tueView = ViewBindings.findChildViewById(rootView, id);
            if (tueView == null) {
                break missingId;
            }

            id = R.id.untilCaret;
            ImageView untilCaret = ViewBindings.findChildViewById(rootView, id);
            if (untilCaret == null) {
                break missingId;
            }

            id = R.id.untilDateCaret;
            ImageView untilDateCaret = ViewBindings.findChildViewById(rootView, id);
            if (untilDateCaret == null) {
                break missingId;
            }

            id = R.id.untilDateLabel;
            TextView untilDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (untilDateLabel == null) {
                break missingId;
            }

            id = R.id.untilDateView;
            ConstraintLayout untilDateView = ViewBindings.findChildViewById(rootView, id);
            if (untilDateView == null) {
                break missingId;
            }

            id = R.id.untilImageView;
            ImageView untilImageView = ViewBindings.findChildViewById(rootView, id);
            if (untilImageView == null) {
                break missingId;
            }

            id = R.id.untilLabel;
            TextView untilLabel = ViewBindings.findChildViewById(rootView, id);
            if (untilLabel == null) {
                break missingId;
            }

            id = R.id.untilNumberCaret;
            ImageView untilNumberCaret = ViewBindings.findChildViewById(rootView, id);
            if (untilNumberCaret == null) {
                break missingId;
            }

            id = R.id.untilNumberLabel;
            TextView untilNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (untilNumberLabel == null) {
                break missingId;
            }

            id = R.id.untilNumberView;
            ConstraintLayout untilNumberView = ViewBindings.findChildViewById(rootView, id);
            if (untilNumberView == null) {
                break missingId;
            }

            id = R.id.untilOptionView;
            ConstraintLayout untilOptionView = ViewBindings.findChildViewById(rootView, id);
            if (untilOptionView == null) {
                break missingId;
            }

            // The until-related ids are checked in sequence; if several are absent, only the first
            // in this order is reported, so fixing one may reveal the next on the following run.
            id = R.id.untilVariationView;
            ConstraintLayout untilVariationView = ViewBindings.findChildViewById(rootView, id);
            if (untilVariationView == null) {
                break missingId;
            }

            id = R.id.untilView;
            ConstraintLayout untilView = ViewBindings.findChildViewById(rootView, id);
            if (untilView == null) {
                break missingId;
            }

            id = R.id.wedLabel;
            TextView wedLabel = ViewBindings.findChildViewById(rootView, id);
            if (wedLabel == null) {
                break missingId;
            }

            id = R.id.wedView;
            ConstraintLayout wedView = ViewBindings.findChildViewById(rootView, id);
            if (wedView == null) {
                break missingId;
            }

            // Final lookup; passing it means all views with ids have been found and the
            // constructor call below cannot receive a null.
            id = R.id.weekdayView;
            HorizontalScrollView weekdayView = ViewBindings.findChildViewById(rootView, id);
            if (weekdayView == null) {
                break missingId;
            }

            // Reached only when no break ran. rootView is cast to ConstraintLayout here, after all
            // lookups, so a root of another class fails with ClassCastException only once every
            // child id has been found.
            return new ActivityAddRecurringBinding((ConstraintLayout) rootView, amountImageView,
                    amountLabel, amountView, categoryBgImageView, categoryCaret,
                    categoryFgImageView, categoryImageView, categoryLabel, categoryView, dateCaret,
                    dateImageView, dateLabel, dateView, dayLabel, descriptionEditText,
                    descriptionImageView, descriptionView, everyLabel, feeLabel, friLabel, friView,
                    infoView, ledgerBgImageView, ledgerCaret, ledgerEmptyImageView,
                    ledgerFgImageView, ledgerImageView, ledgerLabel, ledgerView, monLabel, monView,
                    radioButton1, radioButton2, radioGroup, reminderCaret, reminderImageView,
                    reminderLabel, reminderView, repeatCaret, repeatImageView, repeatLabel,
                    repeatOptionView, repeatView, satLabel, satView, saveLabel, stepDownView,
                    stepNumberLabel, stepNumberView, stepUpView, stepView, sunLabel, sunView,
                    thuLabel, thuView, toLedgerBgImageView, toLedgerCaret, toLedgerEmptyImageView,
                    toLedgerFgImageView, toLedgerImageView, toLedgerLabel, toLedgerView, toolbar,
                    tueLabel, tueView, untilCaret, untilDateCaret, untilDateLabel, untilDateView,
                    untilImageView, untilLabel, untilNumberCaret, untilNumberLabel, untilNumberView,
                    untilOptionView, untilVariationView, untilView, wedLabel, wedView, weekdayView);
        }
        // Only reached after a break, with id holding the missing view's id. getResourceName turns
        // it into a full name such as com.pelvato.moneyledgers:id/amountLabel, which makes the
        // message readable; if the id has no resource entry, this call itself throws
        // Resources.NotFoundException before the exception below is built.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails loudly rather than returning a binding with a null field; for the example above
        // the message reads Missing required view with ID:
        // com.pelvato.moneyledgers:id/amountLabel.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
