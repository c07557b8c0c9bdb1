/*
 * Binds a CoordinatorLayout screen to typed references: app bar, collapsing toolbar, image, text,
 * shimmer, separator view, list, toolbar and three nested layouts. bind looks up eleven children
 * by id in a fixed order. For errorContainer, storeSearchBarLayout and toolbar_header_view it
 * checks the found view for null, then wraps it in ButtonBarBinding, ConstraintTextImageBinding or
 * HeaderViewBinding. The root is cast once midway for coordinator and again at construction. The
 * first absent child stops everything with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * View binding for {@link CoordinatorLayout}.
 */
public final class CollapsingHeaderBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView coverTitle;

  @NonNull
  public final ButtonBarBinding headerBinding;

  /**
   * Same object as root, taken from the cast of rootView in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * Nested ConstraintTextImageBinding built from the storeSearchBarLayout child.
   */
  @NonNull
  public final ConstraintTextImageBinding emptyStateBinding;

  /**
   * Nested HeaderViewBinding built from the toolbar_header_view child; it is the last constructor
   * parameter although declared before divider.
   */
  @NonNull
  public final HeaderViewBinding footerBinding;

  /**
   * Plain View with no cast, found under the storeToolbarSeparator id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Thirteen positional parameters; footerBinding comes last, after toolbar, so callers must not
   * follow the field order.
   */
  public CollapsingHeaderBinding2(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView coverImage,
      @NonNull TextView coverTitle, @NonNull ButtonBarBinding headerBinding,
      @NonNull CoordinatorLayout coordinator, @NonNull ShimmerFrameLayout shimmer,
      @NonNull ConstraintTextImageBinding emptyStateBinding, @NonNull View divider,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull HeaderViewBinding footerBinding) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coverImage = coverImage;
    this.coverTitle = coverTitle;
    this.headerBinding = headerBinding;
    this.coordinator = coordinator;
    this.shimmer = shimmer;
    this.emptyStateBinding = emptyStateBinding;
    this.footerBinding = footerBinding;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CollapsingHeaderBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a break, id is left on the lookup that failed; lookups after it never run.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.defaultImage;
      ImageView coverImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView coverTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coverTitle == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      View _headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_headerBinding == null) {
        break missingId;
      }
      // Created only after the null check above, from the errorContainer child.
      ButtonBarBinding headerBinding = ButtonBarBinding.bind(_headerBinding);

      // Cast after five lookups have succeeded, so a root of the wrong type throws
      // ClassCastException only when those five children exist.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.storeSearchBarLayout;
      View _emptyStateBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_emptyStateBinding == null) {
        break missingId;
      }
      // Second nested binding, again built only from a child known to exist.
      ConstraintTextImageBinding emptyStateBinding = ConstraintTextImageBinding.bind(_emptyStateBinding);

      id = R.id.storeToolbarSeparator;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.storesRecyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_header_view;
      View _footerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_footerBinding == null) {
        break missingId;
      }
      // Third nested binding, built from the last child looked up, so all eleven lookups have run
      // by this point.
      HeaderViewBinding footerBinding = HeaderViewBinding.bind(_footerBinding);

      // This cast and the coordinator cast are of the same rootView object.
      return new CollapsingHeaderBinding2((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          coverImage, coverTitle, headerBinding, coordinator, shimmer, emptyStateBinding, divider,
          recyclerView, toolbar, footerBinding);
    }
    // Converts the failed id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
