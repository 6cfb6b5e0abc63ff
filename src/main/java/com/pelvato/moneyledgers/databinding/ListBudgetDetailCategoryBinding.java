/*
 * Binds the views of the list_budget_detail_category layout into final fields so each can be set
 * without searching the hierarchy again. Both inflate overloads end in bind, which looks up all
 * seven children and is the only caller of the private constructor. bind accepts a root only if it
 * is a ConstraintLayout and every child with a matching id and type is present. No further state
 * is held.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvato.moneyledgers.R;

@SuppressWarnings("all")
public final class ListBudgetDetailCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final ImageView bgImageView;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final ImageView fgImageView;

  @NonNull
  public final ConstraintLayout imageView;

  @NonNull
  public final TextView percentLabel;

  @NonNull
  public final ProgressBar progressBar;

  private ListBudgetDetailCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLabel, @NonNull ImageView bgImageView,
      @NonNull TextView categoryLabel, @NonNull ImageView fgImageView,
      @NonNull ConstraintLayout imageView, @NonNull TextView percentLabel,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.bgImageView = bgImageView;
    this.categoryLabel = categoryLabel;
    this.fgImageView = fgImageView;
    this.imageView = imageView;
    this.percentLabel = percentLabel;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBudgetDetailCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBudgetDetailCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, with parent used only to resolve the root's layout
    // parameters; attaching happens after, if asked.
    View root = inflater.inflate(R.layout.list_budget_detail_category, parent, false);
    if (attachToParent) {
      // If attachToParent is true the parent may not be null, as it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBudgetDetailCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step records its id first, so breaking out leaves id on the first absent view; if
    // bgImageView and progressBar are both missing, only bgImageView is reported because the
    // search stops there.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = rootView.findViewById(id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.bgImageView;
      ImageView bgImageView = rootView.findViewById(id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.categoryLabel;
      TextView categoryLabel = rootView.findViewById(id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.fgImageView;
      ImageView fgImageView = rootView.findViewById(id);
      if (fgImageView == null) {
        break missingId;
      }

      // The view with this id must be a ConstraintLayout: the assignment casts the lookup result,
      // so another type throws ClassCastException rather than reaching the null check.
      id = R.id.imageView;
      ConstraintLayout imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.percentLabel;
      TextView percentLabel = rootView.findViewById(id);
      if (percentLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // bind needs the given root to be a ConstraintLayout; otherwise this cast throws.
      return new ListBudgetDetailCategoryBinding((ConstraintLayout) rootView, amountLabel,
          bgImageView, categoryLabel, fgImageView, imageView, percentLabel, progressBar);
    }
    // Maps the numeric id to its resource name so the exception names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
