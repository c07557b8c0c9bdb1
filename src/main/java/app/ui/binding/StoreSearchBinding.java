/*
 * Holds the views of the store_search layout under a ConstraintLayout root: icons, a search bar,
 * loading indicators, an EditText and submit Button, history and trending widgets, a RecyclerView
 * and two nested bindings. inflate builds the layout without attaching, adds it to the parent only
 * when asked and hands it to bind. bind resolves fifteen ids in order and leaves the labeled block
 * at the first one missing, so the NullPointerException names only that id. The constructor's
 * parameter names differ from the field names it assigns, so argument order and the mapping
 * matter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.storelisting.widgets.HistorySearchWidget;
import com.calteria.storelisting.widgets.TrendingSearchWidget;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calteria.user.R;

public final class StoreSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested ButtonBarBinding over the view with id errorContainer, passed to the constructor as
   * searchToolbar.
   */
  @NonNull
  public final ButtonBarBinding errorLayout;

  @NonNull
  public final ScrollView searchSuggestionsLayout;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView state;

  /**
   * A nested ButtonPanelBinding over the view with id noResultsLayout, passed to the constructor
   * as store.
   */
  @NonNull
  public final ButtonPanelBinding emptyStateLayout;

  @NonNull
  public final HistorySearchWidget historyWidget;

  @NonNull
  public final Button storeSearchSubmit;

  @NonNull
  public final RelativeLayout storeSearchSuggestionsContainer;

  @NonNull
  public final EditText storeSearchText;

  @NonNull
  public final CardView storeSearchUnserviceableCardView;

  @NonNull
  public final RecyclerView storesRecyclerView;

  @NonNull
  public final TrendingSearchWidget trendingWidget;

  /**
   * Parameters are renamed on assignment: searchBar becomes container, searchToolbar errorLayout,
   * searchView searchSuggestionsLayout, spinner loader, store emptyStateLayout,
   * storeSearchHistoryWidget historyWidget, storeSearchUnserviceableRecyclerView
   * storesRecyclerView and trendingSearchWidget trendingWidget; reordering arguments of the same
   * type would swap views without any error.
   */
  public StoreSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ConstraintLayout searchBar,
      @NonNull ButtonBarBinding searchToolbar, @NonNull ScrollView searchView,
      @NonNull ProgressBar spinner, @NonNull TextView state, @NonNull ButtonPanelBinding store,
      @NonNull HistorySearchWidget storeSearchHistoryWidget, @NonNull Button storeSearchSubmit,
      @NonNull RelativeLayout storeSearchSuggestionsContainer, @NonNull EditText storeSearchText,
      @NonNull CardView storeSearchUnserviceableCardView,
      @NonNull RecyclerView storeSearchUnserviceableRecyclerView,
      @NonNull TrendingSearchWidget trendingSearchWidget) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = searchBar;
    this.errorLayout = searchToolbar;
    this.searchSuggestionsLayout = searchView;
    this.loader = spinner;
    this.state = state;
    this.emptyStateLayout = store;
    this.historyWidget = storeSearchHistoryWidget;
    this.storeSearchSubmit = storeSearchSubmit;
    this.storeSearchSuggestionsContainer = storeSearchSuggestionsContainer;
    this.storeSearchText = storeSearchText;
    this.storeSearchUnserviceableCardView = storeSearchUnserviceableCardView;
    this.storesRecyclerView = storeSearchUnserviceableRecyclerView;
    this.trendingWidget = trendingSearchWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the new root itself; when attachToParent is
    // true, parent must be non-null for the add below.
    View root = inflater.inflate(R.layout.store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreSearchBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.bannerImageView;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      // Assigned to the container field despite the local name; the id is bannerLayout.
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }
      // The raw errorContainer view is wrapped right after it is found; later lookups do not use
      // it.
      ButtonBarBinding binding_searchToolbar = ButtonBarBinding.bind(searchToolbar);

      id = R.id.historyAndTrendingContainer;
      ScrollView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.noResultsLayout;
      View store = ViewBindings.findChildViewById(rootView, id);
      if (store == null) {
        break missingId;
      }
      ButtonPanelBinding binding_store = ButtonPanelBinding.bind(store);

      // The typed lookup requires the view with id prev_sectionview to be a HistorySearchWidget,
      // or assignment throws ClassCastException.
      id = R.id.prev_sectionview;
      HistorySearchWidget storeSearchHistoryWidget =
          ViewBindings.findChildViewById(rootView, id);
      if (storeSearchHistoryWidget == null) {
        break missingId;
      }

      id = R.id.searchImage;
      Button storeSearchSubmit = ViewBindings.findChildViewById(rootView, id);
      if (storeSearchSubmit == null) {
        break missingId;
      }

      id = R.id.searchLoadingBar;
      RelativeLayout storeSearchSuggestionsContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (storeSearchSuggestionsContainer == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      EditText storeSearchText = ViewBindings.findChildViewById(rootView, id);
      if (storeSearchText == null) {
        break missingId;
      }

      id = R.id.searchTextViewContainer;
      CardView storeSearchUnserviceableCardView =
          ViewBindings.findChildViewById(rootView, id);
      if (storeSearchUnserviceableCardView == null) {
        break missingId;
      }

      id = R.id.storesRecyclerView;
      // Despite the local name, this becomes the storesRecyclerView field.
      RecyclerView storeSearchUnserviceableRecyclerView =
          ViewBindings.findChildViewById(rootView, id);
      if (storeSearchUnserviceableRecyclerView == null) {
        break missingId;
      }

      id = R.id.trending_searches_sectionview;
      TrendingSearchWidget trendingSearchWidget =
          ViewBindings.findChildViewById(rootView, id);
      if (trendingSearchWidget == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, so a wrong root type surfaces after all
      // fifteen lookups pass; arguments follow the constructor's parameter order, which this call
      // must keep.
      return new StoreSearchBinding((ConstraintLayout) rootView, leftIcon, rightIcon, searchBar,
          binding_searchToolbar, searchView, spinner, state, binding_store,
          storeSearchHistoryWidget, storeSearchSubmit, storeSearchSuggestionsContainer,
          storeSearchText, storeSearchUnserviceableCardView, storeSearchUnserviceableRecyclerView,
          trendingSearchWidget);
    }
    // Example: if noResultsLayout and searchImage are both absent, id still holds noResultsLayout
    // because that lookup ran first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
