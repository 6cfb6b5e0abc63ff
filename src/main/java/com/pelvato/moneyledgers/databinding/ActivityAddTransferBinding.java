/*
 * Wraps the inflated activity_add_transfer layout in an object holding a typed, non-null reference
 * to each child view the screen uses, so callers read fields instead of looking views up by id
 * themselves. Control runs from either inflate overload into bind. bind looks up every id under
 * the given root in a fixed order and calls the private constructor only when all lookups succeed.
 * If any lookup fails, bind throws a NullPointerException naming that id's resource. Once built,
 * the object does not change: every reference is final and set exactly once.
 */
package com.pelvato.moneyledgers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvato.moneyledgers.R;
import com.pelvato.moneyledgers.widget.NoteEditText;

/**
 * Implementing ViewBinding lets code that accepts any binding reach this layout's top-level view
 * through getRoot without knowing the concrete class.
 */
public final class ActivityAddTransferBinding implements ViewBinding {
  /**
   * The view bind was given, cast to ConstraintLayout; it is private and exposed only through
   * getRoot, while every child view below is a public final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ConstraintLayout amountView;

  @NonNull
  public final ConstraintLayout attachmentView;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final ConstraintLayout cameraView;

  @NonNull
  public final TextView dateLabel;

  /**
   * Declared as the app's NoteEditText rather than a plain EditText, so the layout element with
   * this id must be a NoteEditText or a subclass; a view of another class here makes bind fail
   * with a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final NoteEditText descriptionEditText;

  @NonNull
  public final RecyclerView descriptionRecyclerView;

  @NonNull
  public final ConstraintLayout descriptionView;

  @NonNull
  public final ImageView feeImageView;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final ConstraintLayout feeView;

  @NonNull
  public final ImageView fromBgImageView;

  @NonNull
  public final ImageView fromCurrencyImageView;

  @NonNull
  public final ImageView fromFgImageView;

  @NonNull
  public final ConstraintLayout fromImageView;

  @NonNull
  public final TextView fromNameLabel;

  @NonNull
  public final ConstraintLayout fromView;

  /**
   * The key… fields are ConstraintLayout containers, except keyDoneLabel and keyDotLabel, which
   * are TextViews; each is looked up on its own, so bind checks that each one is present but not
   * how they are nested.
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
  public final ConstraintLayout keyDateView;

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
  public final ImageView locationImageView;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final ConstraintLayout locationView;

  @NonNull
  public final ImageView noteImageView;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final ConstraintLayout noteView;

  @NonNull
  public final ImageView photoClearImageView;

  @NonNull
  public final ConstraintLayout photoClearView;

  @NonNull
  public final ImageView photoImageView;

  /**
   * rateEditLabel and rateLabel are two separate TextViews with two separate ids; code that
   * updates one does not update the other.
   */
  @NonNull
  public final TextView rateEditLabel;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final ConstraintLayout rateView;

  @NonNull
  public final ImageView toBgImageView;

  @NonNull
  public final ImageView toCurrencyImageView;

  @NonNull
  public final ImageView toEmptyBgImageView;

  @NonNull
  public final ImageView toFgImageView;

  @NonNull
  public final ConstraintLayout toImageView;

  @NonNull
  public final TextView toNameLabel;

  @NonNull
  public final ConstraintLayout toView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar, so the layout's view with
   * this id must be the appcompat class or a subclass for bind's typed lookup to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView transferImageView;

  @NonNull
  public final TextView yearLabel;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so passing two ConstraintLayouts or two ImageViews in swapped
   * positions would still compile but would store each view under the other's field name; bind's
   * argument list must match this order exactly.
   */
  private ActivityAddTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ConstraintLayout amountView,
      @NonNull ConstraintLayout attachmentView, @NonNull ImageView cameraImageView,
      @NonNull ConstraintLayout cameraView, @NonNull TextView dateLabel,
      @NonNull NoteEditText descriptionEditText, @NonNull RecyclerView descriptionRecyclerView,
      @NonNull ConstraintLayout descriptionView, @NonNull ImageView feeImageView,
      @NonNull TextView feeLabel, @NonNull ConstraintLayout feeView,
      @NonNull ImageView fromBgImageView, @NonNull ImageView fromCurrencyImageView,
      @NonNull ImageView fromFgImageView, @NonNull ConstraintLayout fromImageView,
      @NonNull TextView fromNameLabel, @NonNull ConstraintLayout fromView,
      @NonNull ConstraintLayout key0View, @NonNull ConstraintLayout key1View,
      @NonNull ConstraintLayout key2View, @NonNull ConstraintLayout key3View,
      @NonNull ConstraintLayout key4View, @NonNull ConstraintLayout key5View,
      @NonNull ConstraintLayout key6View, @NonNull ConstraintLayout key7View,
      @NonNull ConstraintLayout key8View, @NonNull ConstraintLayout key9View,
      @NonNull ConstraintLayout keyDateView, @NonNull TextView keyDoneLabel,
      @NonNull ConstraintLayout keyDoneView, @NonNull TextView keyDotLabel,
      @NonNull ConstraintLayout keyDotView, @NonNull ConstraintLayout keyEscView,
      @NonNull ConstraintLayout keyMinusView, @NonNull ConstraintLayout keySumView,
      @NonNull ConstraintLayout keyView, @NonNull ConstraintLayout keyboardView,
      @NonNull ImageView locationImageView, @NonNull TextView locationLabel,
      @NonNull ConstraintLayout locationView, @NonNull ImageView noteImageView,
      @NonNull TextView noteLabel, @NonNull ConstraintLayout noteView,
      @NonNull ImageView photoClearImageView, @NonNull ConstraintLayout photoClearView,
      @NonNull ImageView photoImageView, @NonNull TextView rateEditLabel,
      @NonNull TextView rateLabel, @NonNull ConstraintLayout rateView,
      @NonNull ImageView toBgImageView, @NonNull ImageView toCurrencyImageView,
      @NonNull ImageView toEmptyBgImageView, @NonNull ImageView toFgImageView,
      @NonNull ConstraintLayout toImageView, @NonNull TextView toNameLabel,
      @NonNull ConstraintLayout toView, @NonNull Toolbar toolbar,
      @NonNull ImageView transferImageView, @NonNull TextView yearLabel) {
    this.rootView = rootView;
    // Each field takes the argument of the same name, in the same order bind looked the views up;
    // adding a view means changing the field, this parameter list, this assignment list and bind
    // together.
    this.amountLabel = amountLabel;
    this.amountView = amountView;
    this.attachmentView = attachmentView;
    this.cameraImageView = cameraImageView;
    this.cameraView = cameraView;
    this.dateLabel = dateLabel;
    this.descriptionEditText = descriptionEditText;
    this.descriptionRecyclerView = descriptionRecyclerView;
    this.descriptionView = descriptionView;
    this.feeImageView = feeImageView;
    this.feeLabel = feeLabel;
    this.feeView = feeView;
    this.fromBgImageView = fromBgImageView;
    this.fromCurrencyImageView = fromCurrencyImageView;
    this.fromFgImageView = fromFgImageView;
    this.fromImageView = fromImageView;
    this.fromNameLabel = fromNameLabel;
    this.fromView = fromView;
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
    this.keyDateView = keyDateView;
    this.keyDoneLabel = keyDoneLabel;
    this.keyDoneView = keyDoneView;
    this.keyDotLabel = keyDotLabel;
    this.keyDotView = keyDotView;
    this.keyEscView = keyEscView;
    this.keyMinusView = keyMinusView;
    this.keySumView = keySumView;
    this.keyView = keyView;
    this.keyboardView = keyboardView;
    this.locationImageView = locationImageView;
    this.locationLabel = locationLabel;
    this.locationView = locationView;
    this.noteImageView = noteImageView;
    this.noteLabel = noteLabel;
    this.noteView = noteView;
    this.photoClearImageView = photoClearImageView;
    this.photoClearView = photoClearView;
    this.photoImageView = photoImageView;
    this.rateEditLabel = rateEditLabel;
    this.rateLabel = rateLabel;
    this.rateView = rateView;
    this.toBgImageView = toBgImageView;
    this.toCurrencyImageView = toCurrencyImageView;
    this.toEmptyBgImageView = toEmptyBgImageView;
    this.toFgImageView = toFgImageView;
    this.toImageView = toImageView;
    this.toNameLabel = toNameLabel;
    this.toView = toView;
    this.toolbar = toolbar;
    this.transferImageView = transferImageView;
    this.yearLabel = yearLabel;
  }

  /**
   * Returns the same object bind received, so a caller that needs the screen's view tree, for
   * example to show or attach it, must use this root rather than any child field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without layout params from any parent
   * and is not attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityAddTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the method calls addView on it;
   * with a null parent and true, the call fails with a NullPointerException.
   */
  @NonNull
  public static ActivityAddTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards. With true,
    // LayoutInflater.inflate returns the parent instead of the inflated layout, and bind would
    // then receive the wrong root. The parent argument is still passed so the inflater can build
    // layout params suited to it.
    View root = inflater.inflate(R.layout.activity_add_transfer, parent, false);
    // Runs only after inflation has finished, so the view added to the parent is the complete
    // layout root that bind then searches.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so inflating and binding an existing view tree share one path for
    // lookup and validation.
    return bind(root);
  }

  /**
   * Usable on its own for a view tree that was inflated elsewhere. It returns either a binding in
   * which every field is non-null, or it throws; it never returns null.
   */
  @NonNull
  public static ActivityAddTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block and skips the constructor. The only
    // normal exit is the return at its end, so reaching the code after the block always means some
    // view was not found, and id still holds the id that failed.
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so when several views are
      // absent the exception names only the earliest. For example, if both feeLabel and yearLabel
      // are missing, the message names feeLabel's resource.
      id = R.id.amountLabel;
      // findChildViewById returns the view typed as the local variable. A view that exists but is
      // of an incompatible class throws ClassCastException here, not the missing-view exception.
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountView;
      ConstraintLayout amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.attachmentView;
      ConstraintLayout attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.cameraImageView;
      ImageView cameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageView == null) {
        break missingId;
      }

      id = R.id.cameraView;
      ConstraintLayout cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      // The NoteEditText type check happens at this assignment, so a plain EditText with this id
      // in the layout fails here even though the id is present.
      id = R.id.descriptionEditText;
      NoteEditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionRecyclerView;
      RecyclerView descriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      ConstraintLayout descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.feeImageView;
      ImageView feeImageView = ViewBindings.findChildViewById(rootView, id);
      if (feeImageView == null) {
        break missingId;
      }

      id = R.id.feeLabel;
      TextView feeLabel = ViewBindings.findChildViewById(rootView, id);
      if (feeLabel == null) {
        break missingId;
      }

      id = R.id.feeView;
      ConstraintLayout feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = R.id.fromBgImageView;
      ImageView fromBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromBgImageView == null) {
        break missingId;
      }

      id = R.id.fromCurrencyImageView;
      ImageView fromCurrencyImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromCurrencyImageView == null) {
        break missingId;
      }

      id = R.id.fromFgImageView;
      ImageView fromFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromFgImageView == null) {
        break missingId;
      }

      id = R.id.fromImageView;
      ConstraintLayout fromImageView = ViewBindings.findChildViewById(rootView, id);
      if (fromImageView == null) {
        break missingId;
      }

      id = R.id.fromNameLabel;
      TextView fromNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromNameLabel == null) {
        break missingId;
      }

      id = R.id.fromView;
      ConstraintLayout fromView = ViewBindings.findChildViewById(rootView, id);
      if (fromView == null) {
        break missingId;
      }

      // These ten key lookups are independent of each other; if any single one is missing, the
      // whole bind aborts before the constructor and no binding is produced.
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

      id = R.id.keyDateView;
      ConstraintLayout keyDateView = ViewBindings.findChildViewById(rootView, id);
      if (keyDateView == null) {
        break missingId;
      }

      // keyDoneLabel and keyDotLabel are typed TextView while their neighbours are
      // ConstraintLayout, so their layout elements must be TextViews or subclasses for these
      // assignments to succeed.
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

      // keyView and keyboardView are searched separately under the root; bind does not check
      // whether one contains the other, only that each id resolves somewhere below rootView.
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

      id = R.id.locationImageView;
      ImageView locationImageView = ViewBindings.findChildViewById(rootView, id);
      if (locationImageView == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.locationView;
      ConstraintLayout locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.noteImageView;
      ImageView noteImageView = ViewBindings.findChildViewById(rootView, id);
      if (noteImageView == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.noteView;
      ConstraintLayout noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.photoClearImageView;
      ImageView photoClearImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoClearImageView == null) {
        break missingId;
      }

      id = R.id.photoClearView;
      ConstraintLayout photoClearView = ViewBindings.findChildViewById(rootView, id);
      if (photoClearView == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = ViewBindings.findChildViewById(rootView, id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.rateEditLabel;
      TextView rateEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateEditLabel == null) {
        break missingId;
      }

      id = R.id.rateLabel;
      TextView rateLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateLabel == null) {
        break missingId;
      }

      id = R.id.rateView;
      ConstraintLayout rateView = ViewBindings.findChildViewById(rootView, id);
      if (rateView == null) {
        break missingId;
      }

      id = R.id.toBgImageView;
      ImageView toBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toBgImageView == null) {
        break missingId;
      }

      id = R.id.toCurrencyImageView;
      ImageView toCurrencyImageView = ViewBindings.findChildViewById(rootView, id);
      if (toCurrencyImageView == null) {
        break missingId;
      }

      // toEmptyBgImageView is required just like the other to… images; bind has no optional views,
      // so a layout variant without this id cannot be bound.
      id = R.id.toEmptyBgImageView;
      ImageView toEmptyBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toEmptyBgImageView == null) {
        break missingId;
      }

      id = R.id.toFgImageView;
      ImageView toFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (toFgImageView == null) {
        break missingId;
      }

      id = R.id.toImageView;
      ConstraintLayout toImageView = ViewBindings.findChildViewById(rootView, id);
      if (toImageView == null) {
        break missingId;
      }

      id = R.id.toNameLabel;
      TextView toNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (toNameLabel == null) {
        break missingId;
      }

      id = R.id.toView;
      ConstraintLayout toView = ViewBindings.findChildViewById(rootView, id);
      if (toView == null) {
        break missingId;
      }

      // The lookup is typed to the appcompat Toolbar, so a platform android.widget.Toolbar with
      // this id would fail the cast at this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transferImageView;
      ImageView transferImageView = ViewBindings.findChildViewById(rootView, id);
      if (transferImageView == null) {
        break missingId;
      }

      // Last lookup in the order. Only after it succeeds does control reach the constructor call
      // below.
      id = R.id.yearLabel;
      TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only here, after all lookups. A root of
      // another ViewGroup type that contains every id passes the lookups and then throws
      // ClassCastException at this point, not the missing-view exception.
      return new ActivityAddTransferBinding((ConstraintLayout) rootView, amountLabel, amountView,
          attachmentView, cameraImageView, cameraView, dateLabel, descriptionEditText,
          descriptionRecyclerView, descriptionView, feeImageView, feeLabel, feeView, fromBgImageView,
          fromCurrencyImageView, fromFgImageView, fromImageView, fromNameLabel, fromView, key0View,
          key1View, key2View, key3View, key4View, key5View, key6View, key7View, key8View, key9View,
          keyDateView, keyDoneLabel, keyDoneView, keyDotLabel, keyDotView, keyEscView, keyMinusView,
          keySumView, keyView, keyboardView, locationImageView, locationLabel, locationView,
          noteImageView, noteLabel, noteView, photoClearImageView, photoClearView, photoImageView,
          rateEditLabel, rateLabel, rateView, toBgImageView, toCurrencyImageView, toEmptyBgImageView,
          toFgImageView, toImageView, toNameLabel, toView, toolbar, transferImageView, yearLabel);
    }
    // Turns the failed id back into its full resource name, which has the form package:type/entry,
    // for example com.pelvato.moneyledgers:id/yearLabel. This makes the message name the view, not
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning a partial binding keeps the rule that every
    // field is non-null. The message reads, for example, "Missing required view with ID:
    // com.pelvato.moneyledgers:id/feeLabel".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
