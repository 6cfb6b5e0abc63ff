/*
 * Gives typed, final references to every child of the activity_add_record layout, so callers reach
 * each view without repeated id lookups or casts. The two inflate overloads inflate that layout
 * and hand its root to bind; bind also works on a view tree that already exists. bind looks up
 * each required id below the root in a fixed order and gives up at the first one it cannot find,
 * throwing a NullPointerException that names that resource. When every lookup succeeds, the views
 * go to the private constructor in the same order as its parameters. The root must be a
 * ConstraintLayout, and an instance changes nothing once built.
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
import androidx.viewpager.widget.ViewPager;

import com.pelvato.moneyledgers.R;
import com.pelvato.moneyledgers.widget.NoteEditText;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Instances come only from bind, directly or through inflate, so every field below is known to be
 * non-null once an instance exists.
 */
public final class ActivityAddRecordBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the view it is given to ConstraintLayout
   * before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, it is set once in the constructor and never reassigned, so a
   * holder can cache a field without it going stale.
   */
  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ConstraintLayout amountView;

  @NonNull
  public final ConstraintLayout appBarView;

  @NonNull
  public final ConstraintLayout attachmentView;

  @NonNull
  public final ImageView cameraImageView;

  @NonNull
  public final ConstraintLayout cameraView;

  @NonNull
  public final ImageView codeImageView;

  @NonNull
  public final TextView codeLabel;

  @NonNull
  public final ConstraintLayout codeView;

  @NonNull
  public final TextView currencyAmountLabel;

  /**
   * Declared as an ImageView, so the view with this id must be an ImageView or a subclass of it,
   * or bind fails.
   */
  @NonNull
  public final ImageView currencyEditView;

  @NonNull
  public final TextView currencyRateLabel;

  @NonNull
  public final TextView currencyResultLabel;

  @NonNull
  public final ConstraintLayout currencyView;

  @NonNull
  public final TextView dateLabel;

  /**
   * Typed as the app's NoteEditText, so the layout must use that class or a subclass for this id;
   * a plain EditText would fail in bind with a ClassCastException.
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
  public final ImageView groupBookBgImageView;

  /**
   * Declared as a plain View, so any widget class in the layout is accepted, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View groupBookColorView;

  @NonNull
  public final ImageView groupBookFgImageView;

  @NonNull
  public final TextView groupBookLabel;

  @NonNull
  public final ConstraintLayout groupBookView;

  /**
   * key0View to key9View are ten separate ConstraintLayout fields, one per digit, not an array, so
   * code that walks the digits must name each field.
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

  /**
   * keyDoneLabel and keyDoneView are separate fields, so a caller can change the label text apart
   * from its container.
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
  public final ImageView ledgerBgImageView;

  @NonNull
  public final ImageView ledgerFgImageView;

  /**
   * Declared as a ConstraintLayout despite the name; the ledger images themselves are the separate
   * ledgerBgImageView and ledgerFgImageView fields.
   */
  @NonNull
  public final ConstraintLayout ledgerImageView;

  @NonNull
  public final ConstraintLayout ledgerView;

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
   * Typed as the SmartTabLayout class from its library, so the layout must declare that widget for
   * this id.
   */
  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Held as a plain View; any view class with this id passes bind.
   */
  @NonNull
  public final View view2;

  /**
   * Typed as androidx.viewpager's ViewPager, so this id must be that class or a subclass.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView yearLabel;

  /**
   * Private, so bind is the only caller. Many parameters share a type, most of them
   * ConstraintLayout, so swapping two arguments at the call in bind would still compile yet wire
   * the wrong views; the two orders must be kept in step by hand.
   */
  private ActivityAddRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ConstraintLayout amountView,
      @NonNull ConstraintLayout appBarView, @NonNull ConstraintLayout attachmentView,
      @NonNull ImageView cameraImageView, @NonNull ConstraintLayout cameraView,
      @NonNull ImageView codeImageView, @NonNull TextView codeLabel,
      @NonNull ConstraintLayout codeView, @NonNull TextView currencyAmountLabel,
      @NonNull ImageView currencyEditView, @NonNull TextView currencyRateLabel,
      @NonNull TextView currencyResultLabel, @NonNull ConstraintLayout currencyView,
      @NonNull TextView dateLabel, @NonNull NoteEditText descriptionEditText,
      @NonNull RecyclerView descriptionRecyclerView, @NonNull ConstraintLayout descriptionView,
      @NonNull ImageView feeImageView, @NonNull TextView feeLabel,
      @NonNull ConstraintLayout feeView, @NonNull ImageView groupBookBgImageView,
      @NonNull View groupBookColorView, @NonNull ImageView groupBookFgImageView,
      @NonNull TextView groupBookLabel, @NonNull ConstraintLayout groupBookView,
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
      @NonNull ImageView ledgerBgImageView, @NonNull ImageView ledgerFgImageView,
      @NonNull ConstraintLayout ledgerImageView, @NonNull ConstraintLayout ledgerView,
      @NonNull ImageView locationImageView, @NonNull TextView locationLabel,
      @NonNull ConstraintLayout locationView, @NonNull ImageView noteImageView,
      @NonNull TextView noteLabel, @NonNull ConstraintLayout noteView,
      @NonNull ImageView photoClearImageView, @NonNull ConstraintLayout photoClearView,
      @NonNull ImageView photoImageView, @NonNull SmartTabLayout tabLayout,
      @NonNull Toolbar toolBar, @NonNull View view2, @NonNull ViewPager viewPager,
      @NonNull TextView yearLabel) {
    // Plain reference stores with no checks; bind has already excluded null for every argument,
    // and the @NonNull marks only inform tools.
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountView = amountView;
    this.appBarView = appBarView;
    this.attachmentView = attachmentView;
    this.cameraImageView = cameraImageView;
    this.cameraView = cameraView;
    this.codeImageView = codeImageView;
    this.codeLabel = codeLabel;
    this.codeView = codeView;
    this.currencyAmountLabel = currencyAmountLabel;
    this.currencyEditView = currencyEditView;
    this.currencyRateLabel = currencyRateLabel;
    this.currencyResultLabel = currencyResultLabel;
    this.currencyView = currencyView;
    this.dateLabel = dateLabel;
    this.descriptionEditText = descriptionEditText;
    this.descriptionRecyclerView = descriptionRecyclerView;
    this.descriptionView = descriptionView;
    this.feeImageView = feeImageView;
    this.feeLabel = feeLabel;
    this.feeView = feeView;
    this.groupBookBgImageView = groupBookBgImageView;
    this.groupBookColorView = groupBookColorView;
    this.groupBookFgImageView = groupBookFgImageView;
    this.groupBookLabel = groupBookLabel;
    this.groupBookView = groupBookView;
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
    this.ledgerBgImageView = ledgerBgImageView;
    this.ledgerFgImageView = ledgerFgImageView;
    this.ledgerImageView = ledgerImageView;
    this.ledgerView = ledgerView;
    this.locationImageView = locationImageView;
    this.locationLabel = locationLabel;
    this.locationView = locationView;
    this.noteImageView = noteImageView;
    this.noteLabel = noteLabel;
    this.noteView = noteView;
    this.photoClearImageView = photoClearImageView;
    this.photoClearView = photoClearView;
    this.photoImageView = photoImageView;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.view2 = view2;
    this.viewPager = viewPager;
    this.yearLabel = yearLabel;
  }

  /**
   * Satisfies ViewBinding, so code that handles bindings in general can reach the layout root
   * without knowing this class.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received, not a copy, so views reached through
    // it and through the fields are the same objects.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. With a null parent, LayoutInflater builds no
   * LayoutParams from the root's layout attributes, so the caller or the view that later adopts
   * the root decides its size.
   */
  @NonNull
  public static ActivityAddRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here means the attachToParent branch never runs, so the null parent is never
    // used.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since it is used at once to add the
   * new root.
   */
  @NonNull
  public static ActivityAddRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants the view attached. With false,
    // LayoutInflater returns the layout's own root instead of the parent, which is what bind
    // needs; a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_record, parent, false);
    if (attachToParent) {
      // Attaches by hand only after the root exists, which keeps the returned value the layout
      // root whichever flag the caller passes.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root may already be attached to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout and holds all the required ids,
   * whether it came from inflate or was inflated elsewhere. ViewBindings.findChildViewById
   * searches below rootView, so rootView's own id plays no part. Each lookup returns a type
   * inferred from its variable, so a view of the wrong class for an id throws ClassCastException
   * at that assignment, not the missing-view exception.
   */
  @NonNull
  public static ActivityAddRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw.
    // Leaving the block normally is impossible, since its last statement returns, so the throw
    // runs only after a break.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If amountLabel and yearLabel
      // are both missing, only amountLabel is reported, because the break comes before yearLabel
      // is ever searched.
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

      id = R.id.appBarView;
      ConstraintLayout appBarView = ViewBindings.findChildViewById(rootView, id);
      if (appBarView == null) {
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

      id = R.id.codeImageView;
      ImageView codeImageView = ViewBindings.findChildViewById(rootView, id);
      if (codeImageView == null) {
        break missingId;
      }

      id = R.id.codeLabel;
      TextView codeLabel = ViewBindings.findChildViewById(rootView, id);
      if (codeLabel == null) {
        break missingId;
      }

      id = R.id.codeView;
      ConstraintLayout codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.currencyAmountLabel;
      TextView currencyAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyAmountLabel == null) {
        break missingId;
      }

      id = R.id.currencyEditView;
      ImageView currencyEditView = ViewBindings.findChildViewById(rootView, id);
      if (currencyEditView == null) {
        break missingId;
      }

      id = R.id.currencyRateLabel;
      TextView currencyRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyRateLabel == null) {
        break missingId;
      }

      id = R.id.currencyResultLabel;
      TextView currencyResultLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyResultLabel == null) {
        break missingId;
      }

      id = R.id.currencyView;
      ConstraintLayout currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      // If a view with this id exists but is a different class, the assignment fails with
      // ClassCastException instead of reaching the null check.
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

      id = R.id.groupBookBgImageView;
      ImageView groupBookBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupBookBgImageView == null) {
        break missingId;
      }

      // A plain View target accepts whatever class the layout uses for this id, so only a missing
      // id can fail here.
      id = R.id.groupBookColorView;
      View groupBookColorView = ViewBindings.findChildViewById(rootView, id);
      if (groupBookColorView == null) {
        break missingId;
      }

      id = R.id.groupBookFgImageView;
      ImageView groupBookFgImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupBookFgImageView == null) {
        break missingId;
      }

      id = R.id.groupBookLabel;
      TextView groupBookLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupBookLabel == null) {
        break missingId;
      }

      id = R.id.groupBookView;
      ConstraintLayout groupBookView = ViewBindings.findChildViewById(rootView, id);
      if (groupBookView == null) {
        break missingId;
      }

      // Digit keys are checked from 0 up to 9; the first digit container missing from the layout
      // is the one named in the exception.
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

      id = R.id.ledgerBgImageView;
      ImageView ledgerBgImageView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerBgImageView == null) {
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

      id = R.id.ledgerView;
      ConstraintLayout ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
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

      // Requires the tab layout widget to be inside rootView's tree; a tab bar placed outside this
      // layout, such as in a parent activity view, would count as missing.
      id = R.id.tabLayout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Last of the required lookups; reaching the return below means every id above resolved to a
      // non-null view of the expected type.
      id = R.id.yearLabel;
      TextView yearLabel = ViewBindings.findChildViewById(rootView, id);
      if (yearLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, and that happens
      // only after every lookup has succeeded. The arguments follow the constructor's parameter
      // order exactly; for example, moving keyDateView before key9View would still compile, since
      // both are ConstraintLayout, but would swap the two fields.
      return new ActivityAddRecordBinding((ConstraintLayout) rootView, amountLabel, amountView,
          appBarView, attachmentView, cameraImageView, cameraView, codeImageView, codeLabel,
          codeView, currencyAmountLabel, currencyEditView, currencyRateLabel, currencyResultLabel,
          currencyView, dateLabel, descriptionEditText, descriptionRecyclerView, descriptionView,
          feeImageView, feeLabel, feeView, groupBookBgImageView, groupBookColorView,
          groupBookFgImageView, groupBookLabel, groupBookView, key0View, key1View, key2View, key3View,
          key4View, key5View, key6View, key7View, key8View, key9View, keyDateView, keyDoneLabel,
          keyDoneView, keyDotLabel, keyDotView, keyEscView, keyMinusView, keySumView, keyView,
          keyboardView, ledgerBgImageView, ledgerFgImageView, ledgerImageView, ledgerView,
          locationImageView, locationLabel, locationView, noteImageView, noteLabel, noteView,
          photoClearImageView, photoClearView, photoImageView, tabLayout, toolBar, view2, viewPager,
          yearLabel);
    }
    // getResourceName turns the last id tried into its full name, such as
    // com.pelvato.moneyledgers:id/amountLabel when amountLabel is the first view missing, so the
    // message names the view the layout lacks instead of a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
