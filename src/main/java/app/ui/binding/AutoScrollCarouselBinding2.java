/*
 * Gives typed access to the children of an auto-scrolling carousel widget: a page indicator, a
 * pager, the view under the separator id, a shimmer, a nested single_image layout and two text
 * views. bind casts the root first, then looks up each child by id in order. The single_image
 * child is handed to CarouselItemBinding.bind, so its views are reached through that nested
 * binding. The first child not found ends the lookups with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.calteria.user.R;
import com.calteria.views.CirclePageIndicator;
import com.calteria.views.PagingEnabledViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;

import in.core.widgets.AutoScrollCarouselWidgetLayout;

/**
 * View binding for {@link AutoScrollCarouselWidgetLayout}.
 */
public final class AutoScrollCarouselBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final AutoScrollCarouselWidgetLayout root;

  /**
   * Holds the same object as root; bind fills both from rootView.
   */
  @NonNull
  public final AutoScrollCarouselWidgetLayout carousel;

  /**
   * Typed only as View because bind does not cast the view found under the separator id.
   */
  @NonNull
  public final View contentView;

  @NonNull
  public final PagingEnabledViewPager pager;

  /**
   * A nested binding rather than a view, built from the single_image child; that layout's views
   * are reached through this object, not through fields here.
   */
  @NonNull
  public final CarouselItemBinding headerBinding;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameter order differs from field order (indicator before pager, contentView before shimmer,
   * headerBinding before the text views); positional callers must follow this order.
   */
  public AutoScrollCarouselBinding2(@NonNull AutoScrollCarouselWidgetLayout root,
      @NonNull AutoScrollCarouselWidgetLayout carousel, @NonNull CirclePageIndicator indicator,
      @NonNull PagingEnabledViewPager pager, @NonNull View contentView,
      @NonNull ShimmerFrameLayout shimmer, @NonNull CarouselItemBinding headerBinding,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.carousel = carousel;
    this.contentView = contentView;
    this.pager = pager;
    this.headerBinding = headerBinding;
    this.indicator = indicator;
    this.shimmer = shimmer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AutoScrollCarouselWidgetLayout getRoot() {
    return root;
  }

  @NonNull
  public static AutoScrollCarouselBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
      // missing child can be reported.
      AutoScrollCarouselWidgetLayout carousel = (AutoScrollCarouselWidgetLayout) rootView;

      id = R.id.cpiAutoScrollCarouselIndicator;
      CirclePageIndicator indicator = (CirclePageIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pevpAutoScrollCarousel;
      PagingEnabledViewPager pager = (PagingEnabledViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.separator;
      View contentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.single_image;
      // Kept as a plain View only long enough to check for null, so the nested binding is created
      // only from a child that exists.
      View _headerBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (_headerBinding == null) {
        break missingId;
      }
      // CarouselItemBinding.bind builds the nested binding from this child alone.
      CarouselItemBinding headerBinding = CarouselItemBinding.bind(_headerBinding);

      id = R.id.tvSubtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AutoScrollCarouselBinding2((AutoScrollCarouselWidgetLayout) rootView, carousel,
          indicator, pager, contentView, shimmer, headerBinding, subtitleText, titleText);
    }
    // id holds the last value assigned before the break, the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
