/*
 * Binds the search_screen layout: a ConstraintLayout root, sixteen views found by ID, and four
 * nested bindings built from included views. Both inflate overloads end in bind. bind walks the
 * IDs in a fixed order, builds each nested binding as soon as its view is found, and either
 * returns the full object or throws naming the first missing ID. Field names often differ from the
 * IDs, so bind shows which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView results;

  @NonNull
  public final CardView card;

  /**
   * Holds the ImageView under R.id.crossButton.
   */
  @NonNull
  public final ImageView banner;

  /**
   * A ButtonBarBinding built from the errorContainer view, not the view itself.
   */
  @NonNull
  public final ButtonBarBinding progressCard;

  /**
   * Holds the TextView under R.id.etItemCount.
   */
  @NonNull
  public final TextView heading;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView message;

  /**
   * Built from the searchBarRevamp view by MultiSectionBinding.bind.
   */
  @NonNull
  public final MultiSectionBinding searchBar;

  @NonNull
  public final LinearLayout chipRow;

  /**
   * Holds the RelativeLayout under R.id.searchLoadingBar.
   */
  @NonNull
  public final RelativeLayout header;

  /**
   * Typed as EditText, so the view under searchTextView must be an EditText or a subclass, or the
   * assignment in bind fails.
   */
  @NonNull
  public final EditText queryInput;

  @NonNull
  public final TextView hint;

  /**
   * Typed as plain View, like spacer, so separator and shadowView accept any view class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  /**
   * Built from the sku_search_error_container view by ButtonPanelBinding.bind.
   */
  @NonNull
  public final ButtonPanelBinding actionBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  /**
   * Built from the udfPopUpLayout view by LoadingWidgetBinding.bind.
   */
  @NonNull
  public final LoadingWidgetBinding emptyState;

  /**
   * Stores twenty-one references as given, with no checks. Only bind ties them to one inflated
   * root.
   */
  public SearchScreenBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView results,
      @NonNull CardView card, @NonNull ImageView banner, @NonNull ButtonBarBinding progressCard,
      @NonNull TextView heading, @NonNull FrameLayout frame, @NonNull ProgressBar progress,
      @NonNull TextView message, @NonNull MultiSectionBinding searchBar,
      @NonNull LinearLayout chipRow, @NonNull RelativeLayout header, @NonNull EditText queryInput,
      @NonNull TextView hint, @NonNull View divider, @NonNull View spacer,
      @NonNull ButtonPanelBinding actionBar, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitle, @NonNull LoadingWidgetBinding emptyState) {
    this.root = root;
    this.results = results;
    this.card = card;
    this.banner = banner;
    this.progressCard = progressCard;
    this.heading = heading;
    this.frame = frame;
    this.progress = progress;
    this.message = message;
    this.searchBar = searchBar;
    this.chipRow = chipRow;
    this.header = header;
    this.queryInput = queryInput;
    this.hint = hint;
    this.divider = divider;
    this.spacer = spacer;
    this.actionBar = actionBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root's XML layout parameters are not applied and
    // the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned View as the layout root. When attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the exception below.
    int id;
    // Nested bindings are built between lookups, so a failure inside one stops the walk. If
    // errorContainer is found but ButtonBarBinding.bind throws, etItemCount and every later ID are
    // never searched.
    missingId: {
      id = R.id.autoCompleteRecyclerView;
      RecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.bottom_pricing_fragment_layout;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.crossButton;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View progressCard = ViewBindings.findChildViewById(rootView, id);
      if (progressCard == null) {
        break missingId;
      }
      // Its exception, if any, propagates unchanged and does not go through the missing-ID message
      // below.
      ButtonBarBinding binding_progressCard = ButtonBarBinding.bind(progressCard);

      id = R.id.etItemCount;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.listing_fragment_container;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.searchBarRevamp;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs before searchContainer is looked up, so a fault in the search bar layout shows up
      // ahead of any later missing ID.
      MultiSectionBinding binding_searchBar = MultiSectionBinding.bind(searchBar);

      id = R.id.searchContainer;
      LinearLayout chipRow = ViewBindings.findChildViewById(rootView, id);
      if (chipRow == null) {
        break missingId;
      }

      id = R.id.searchLoadingBar;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      EditText queryInput = ViewBindings.findChildViewById(rootView, id);
      if (queryInput == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // This ID's view becomes actionBar, not an error field. It is fetched as a plain View for
      // ButtonPanelBinding.bind.
      id = R.id.sku_search_error_container;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ButtonPanelBinding binding_actionBar = ButtonPanelBinding.bind(actionBar);

      id = R.id.skuSearchToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.udfPopUpLayout;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The last lookup. Reaching the return below means all sixteen views and four nested
      // bindings were obtained.
      LoadingWidgetBinding binding_emptyState = LoadingWidgetBinding.bind(emptyState);

      // The root is cast to ConstraintLayout only after every lookup, so a root of another type
      // fails here.
      return new SearchScreenBinding((ConstraintLayout) rootView, results, card, banner,
          binding_progressCard, heading, frame, progress, message, binding_searchBar, chipRow,
          header, queryInput, hint, divider, spacer, binding_actionBar, toolbar, titleText,
          subtitle, binding_emptyState);
    }
    // The message names the ID last stored in id. Exceptions from the nested binds never reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
