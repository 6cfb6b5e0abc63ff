/*
 * Holds typed references to the views of the exchange-rate screen layout, so callers can reach
 * each one without looking it up themselves. The static inflate overloads create the layout and
 * hand its root to bind. bind looks up every required child id in a fixed order and, only if all
 * are found, builds the binding through the private constructor. If any id is missing, it stops at
 * that one and throws, so no partly filled binding is ever returned. All fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;

import me.grantland.widget.AutofitTextView;

/**
 * Every public field is final and is set only by the constructor, which bind reaches only after
 * every lookup has returned a non-null view. Code holding an instance can therefore use any field
 * without a null check.
 */
public final class ActivityExchangeRateBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view it is given to ConstraintLayout before
     * storing it here.
     */
    private final ConstraintLayout rootView;

    public final TextView dotLabel;

    public final ConstraintLayout dotView;

    public final ConstraintLayout escView;

    public final ImageView exchangeRateImageView;

    public final TextView exchangeRateLabel;

    /**
     * key0View through key9View are ten separate ConstraintLayouts, each found by its own id in
     * bind; no array or loop ties them together.
     */
    public final ConstraintLayout key0View;

    public final ConstraintLayout key1View;

    public final ConstraintLayout key2View;

    public final ConstraintLayout key3View;

    public final ConstraintLayout key4View;

    public final ConstraintLayout key5View;

    public final ConstraintLayout key6View;

    public final ConstraintLayout key7View;

    public final ConstraintLayout key8View;

    public final ConstraintLayout key9View;

    /**
     * mainAmountLabel and targetAmountLabel use the library's AutofitTextView rather than a plain
     * TextView, so bind types their lookups the same way.
     */
    public final AutofitTextView mainAmountLabel;

    public final ConstraintLayout mainAmountView;

    public final ImageView mainImageView;

    public final TextView mainLabel;

    public final TextView saveLabel;

    public final AutofitTextView targetAmountLabel;

    public final ConstraintLayout targetAmountView;

    public final ImageView targetImageView;

    public final TextView targetLabel;

    public final Toolbar toolBar;

    /**
     * Declared as plain View, so its lookup in bind accepts a view of any type under that id.
     */
    public final View view3;

    /**
     * Private, so bind is the only way in; it receives views that bind has already checked for
     * null. The argument order must match the call in bind exactly, because many parameters share
     * a type and a swap would still compile.
     */
    private ActivityExchangeRateBinding(ConstraintLayout rootView,
                                        TextView dotLabel, ConstraintLayout dotView, ConstraintLayout escView, ImageView exchangeRateImageView, TextView exchangeRateLabel,
                                        ConstraintLayout key0View, ConstraintLayout key1View, ConstraintLayout key2View,
                                        ConstraintLayout key3View, ConstraintLayout key4View, ConstraintLayout key5View, ConstraintLayout key6View, ConstraintLayout key7View, ConstraintLayout key8View,
                                        ConstraintLayout key9View, AutofitTextView mainAmountLabel,
                                        ConstraintLayout mainAmountView, ImageView mainImageView, TextView mainLabel,
                                        TextView saveLabel, AutofitTextView targetAmountLabel,
                                        ConstraintLayout targetAmountView, ImageView targetImageView, TextView targetLabel,
                                        Toolbar toolBar, View view3) {
        this.rootView = rootView;
        this.dotLabel = dotLabel;
        this.dotView = dotView;
        this.escView = escView;
        this.exchangeRateImageView = exchangeRateImageView;
        this.exchangeRateLabel = exchangeRateLabel;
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
        this.mainAmountLabel = mainAmountLabel;
        this.mainAmountView = mainAmountView;
        this.mainImageView = mainImageView;
        this.mainLabel = mainLabel;
        this.saveLabel = saveLabel;
        this.targetAmountLabel = targetAmountLabel;
        this.targetAmountView = targetAmountView;
        this.targetImageView = targetImageView;
        this.targetLabel = targetLabel;
        this.toolBar = toolBar;
        this.view3 = view3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false. LayoutInflater then does not apply the root element's
     * layout_ attributes, and the root is left detached for the caller to attach, for example with
     * setContentView.
     */
    public static ActivityExchangeRateBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExchangeRateBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // Always inflates with attachToParent false, even when the caller asked to attach.
        // Inflating against parent still lets the root get layout params suited to that parent.
        // Attaching is then done by the explicit addView below, so the returned root is the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_exchange_rate, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; a null parent here throws a
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        // Runs after any attach, so a missing-view exception leaves the root already added to the
        // parent.
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first id not found, so the exception names
     * only that one id even if several are missing. The cast to ConstraintLayout happens only
     * after every lookup has succeeded, so a root of another type fails with a ClassCastException
     * instead of the missing-view message.
     */
    public static ActivityExchangeRateBinding bind(View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // break missingId skips the return and lands on the error path below. At that point id
        // still holds the id whose lookup just failed.
        missingId:
        {
            // Example: if dotLabel and dotView are found but escView is not, id is R.id.escView
            // when the break runs, and the message names escView.
            id = R.id.dotLabel;
            TextView dotLabel = ViewBindings.findChildViewById(rootView, id);
            if (dotLabel == null) {
                break missingId;
            }

            id = R.id.dotView;
            ConstraintLayout dotView = ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            id = R.id.escView;
            ConstraintLayout escView = ViewBindings.findChildViewById(rootView, id);
            if (escView == null) {
                break missingId;
            }

            id = R.id.exchangeRateImageView;
            ImageView exchangeRateImageView = ViewBindings.findChildViewById(rootView, id);
            if (exchangeRateImageView == null) {
                break missingId;
            }

            id = R.id.exchangeRateLabel;
            TextView exchangeRateLabel = ViewBindings.findChildViewById(rootView, id);
            if (exchangeRateLabel == null) {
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

            id = R.id.mainAmountLabel;
            // The result is assigned without an explicit cast, so its type comes from this
            // declared variable type.
            AutofitTextView mainAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (mainAmountLabel == null) {
                break missingId;
            }

            id = R.id.mainAmountView;
            ConstraintLayout mainAmountView = ViewBindings.findChildViewById(rootView, id);
            if (mainAmountView == null) {
                break missingId;
            }

            id = R.id.mainImageView;
            ImageView mainImageView = ViewBindings.findChildViewById(rootView, id);
            if (mainImageView == null) {
                break missingId;
            }

            id = R.id.mainLabel;
            TextView mainLabel = ViewBindings.findChildViewById(rootView, id);
            if (mainLabel == null) {
                break missingId;
            }

            id = R.id.saveLabel;
            TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
            if (saveLabel == null) {
                break missingId;
            }

            id = R.id.targetAmountLabel;
            AutofitTextView targetAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (targetAmountLabel == null) {
                break missingId;
            }

            id = R.id.targetAmountView;
            ConstraintLayout targetAmountView = ViewBindings.findChildViewById(rootView, id);
            if (targetAmountView == null) {
                break missingId;
            }

            id = R.id.targetImageView;
            ImageView targetImageView = ViewBindings.findChildViewById(rootView, id);
            if (targetImageView == null) {
                break missingId;
            }

            id = R.id.targetLabel;
            TextView targetLabel = ViewBindings.findChildViewById(rootView, id);
            if (targetLabel == null) {
                break missingId;
            }

            id = R.id.toolBar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            // Reached only when all lookups returned non-null views. The cast throws if the view
            // passed to bind is not a ConstraintLayout.
            return new ActivityExchangeRateBinding((ConstraintLayout) rootView, dotLabel, dotView,
                    escView, exchangeRateImageView, exchangeRateLabel, key0View, key1View, key2View,
                    key3View, key4View, key5View, key6View, key7View, key8View, key9View,
                    mainAmountLabel, mainAmountView, mainImageView, mainLabel, saveLabel,
                    targetAmountLabel, targetAmountView, targetImageView, targetLabel, toolBar,
                    view3);
        }
        // getResourceName returns the full "package:type/entry" form, so a missing dotLabel reads
        // "com.pelvato.moneyledgers:id/dotLabel".
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, for example "Missing
        // required view with ID: com.pelvato.moneyledgers:id/dotLabel".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
