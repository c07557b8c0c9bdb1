/*
 * Binds an ImageCollectionWidgetLayout root to six children: a PageIndicatorView, a RecyclerView,
 * a HorizontalScrollBar, a ShimmerFrameLayout and two text views. bind is the only factory, so the
 * tree must already exist. It looks the children up in order and builds the holder only if all of
 * them are found.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.recyclerview.page_indicators.PageIndicatorView;
import in.core.recyclerview.scrollbars.HorizontalScrollBar;
import in.core.widgets.ImageCollectionWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCollectionBinding implements ViewBinding {
  @NonNull public final ImageCollectionWidgetLayout rootView;

  @NonNull public final PageIndicatorView pageIndicator;

  @NonNull public final RecyclerView imageList;

  @NonNull public final HorizontalScrollBar scrollBar;

  @NonNull public final ShimmerFrameLayout shimmerLayout;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView subtitleText;

  public ImageCollectionBinding(@NonNull ImageCollectionWidgetLayout rootView,
      @NonNull PageIndicatorView pageIndicator,
      @NonNull RecyclerView imageList, @NonNull HorizontalScrollBar scrollBar,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.imageList = imageList;
    this.scrollBar = scrollBar;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the root typed as ImageCollectionWidgetLayout, so callers can reach that class's own
   * methods without casting.
   */
  @Override
  @NonNull
  public ImageCollectionWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup returns the declared type, so a view of a different class under one of these
      // IDs fails with a ClassCastException rather than returning null.
      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rvImageCollection;
      RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.scrollBar;
      HorizontalScrollBar scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // titleText takes tvImageCollectionSubtitle, and subtitleText takes tvImageCollectionTitle.
      id = R.id.tvImageCollectionSubtitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvImageCollectionTitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be an ImageCollectionWidgetLayout. A different root with the same children
      // passes every lookup but fails on this cast.
      return new ImageCollectionBinding((ImageCollectionWidgetLayout) rootView, pageIndicator,
          imageList, scrollBar, shimmerLayout, titleText, subtitleText);
    }
    // Reaching here means one lookup returned null, and id names it. For example, the message
    // names shimmer if the shimmer layout is absent after pageIndicator, rvImageCollection and
    // scrollBar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
