/*
 * Wraps a BannerCarouselViewWidget root together with its list, shimmer placeholder and title view
 * as typed fields. bind resolves those children by ID in a fixed order and hands them to the
 * constructor, and getRoot returns the widget.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.widgets.BannerCarouselViewWidget;

/**
 * A view binding providing direct references to each view with an ID, avoiding the need for
 * repeated calls to {@link View#findViewById(int)}.
 */
public final class BannerCarouselBinding implements ViewBinding {
  @NonNull
  public final BannerCarouselViewWidget rootView;

  /**
   * This is the same object as rootView, because bind casts the root a second time and stores it
   * here.
   */
  @NonNull
  public final BannerCarouselViewWidget layoutBannerRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the child view with ID shimmer, not the root.
   */
  @NonNull
  public final ShimmerFrameLayout rootView1;

  @NonNull
  public final AppCompatTextView title;

  public BannerCarouselBinding(@NonNull BannerCarouselViewWidget rootView,
      @NonNull BannerCarouselViewWidget layoutBannerRoot, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerFrameLayout rootView1, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.layoutBannerRoot = layoutBannerRoot;
    this.recyclerView = recyclerView;
    this.rootView1 = rootView1;
    this.title = title;
  }

  @Override
  @NonNull
  public BannerCarouselViewWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerCarouselBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing leaves the block.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked.
      BannerCarouselViewWidget layoutBannerRoot = (BannerCarouselViewWidget) rootView;

      id = R.id.rvBannerWidget;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BannerCarouselBinding((BannerCarouselViewWidget) rootView, layoutBannerRoot,
          recyclerView, rootView1, title);
    }
    // id still holds the ID tried last, which is the missing one. With the order rvBannerWidget,
    // shimmer, tvTitle, a missing shimmer is named in the message even if tvTitle is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
