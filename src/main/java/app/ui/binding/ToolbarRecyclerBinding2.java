/*
 * Holds typed references to a toolbar, a divider view, a recycler list and five text views under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the eight children in
 * alphabetical order of their IDs and constructs the binding, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

/**
 * A view binding providing direct references to each view with an ID, avoiding the need for
 * repeated calls to {@link View#findViewById(int)}.
 */
public final class ToolbarRecyclerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar appToolbar;

  /**
   * The divider is typed as a plain View, so any view type under breakdownTotalSeparator is
   * accepted without a cast failure.
   */
  @NonNull
  public final View divider1;

  /**
   * Bound from the view with ID dismissButton, typed as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * The four noResults fields come from realTotalTextView, termsAndConditionsTextView, totalLabel
   * and totalTextView, in that order.
   */
  @NonNull
  public final TextView noResults;

  @NonNull
  public final TextView noResultsDesc;

  @NonNull
  public final TextView noResultsRetry;

  @NonNull
  public final TextView noResultsTitle;

  public ToolbarRecyclerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar appToolbar, @NonNull View divider1, @NonNull AppCompatTextView headerTitle,
      @NonNull RecyclerView listRecycler, @NonNull TextView noResults,
      @NonNull TextView noResultsDesc, @NonNull TextView noResultsRetry,
      @NonNull TextView noResultsTitle) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.divider1 = divider1;
    this.headerTitle = headerTitle;
    this.listRecycler = listRecycler;
    this.noResults = noResults;
    this.noResultsDesc = noResultsDesc;
    this.noResultsRetry = noResultsRetry;
    this.noResultsTitle = noResultsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent: nothing is attached and no parent layout
    // params are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRecyclerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the returned view is the inflated root for bind to
    // cast. The manual addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.toolbar_recycler_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding2 bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // appToolbar is declared as the AndroidX Toolbar, so an android.widget.Toolbar under this ID
      // fails the assignment with ClassCastException.
      id = R.id.breakdownToolbar;
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.breakdownTotalSeparator;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // listRecycler comes from pillionFareBreakdownRecyclerView.
      id = R.id.pillionFareBreakdownRecyclerView;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.realTotalTextView;
      TextView noResults = ViewBindings.findChildViewById(rootView, id);
      if (noResults == null) {
        break missingId;
      }

      id = R.id.termsAndConditionsTextView;
      TextView noResultsDesc = ViewBindings.findChildViewById(rootView, id);
      if (noResultsDesc == null) {
        break missingId;
      }

      id = R.id.totalLabel;
      TextView noResultsRetry = ViewBindings.findChildViewById(rootView, id);
      if (noResultsRetry == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      TextView noResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails only after all
      // eight children are found.
      return new ToolbarRecyclerBinding2((ConstraintLayout) rootView, appToolbar, divider1,
          headerTitle, listRecycler, noResults, noResultsDesc, noResultsRetry, noResultsTitle);
    }
    // id names the first absent view in lookup order. For example, if dismissButton and totalLabel
    // are both missing, only dismissButton is named, because the break at it skips every later
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
