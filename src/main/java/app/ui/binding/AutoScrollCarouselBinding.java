/*
 * Holds typed references to the views of the auto_scroll_carousel layout, all under an
 * AutoScrollCarouselWidgetLayout root: an indicator, a pager, a divider, a title and a nested item
 * binding. inflate builds the view tree from the layout resource, can add it to a parent, and then
 * hands it to bind. bind looks up each child by id in a fixed order. It either returns a binding
 * with every field set or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteria.user.R;
import com.calteria.views.CirclePageIndicator;
import com.calteria.views.PagingEnabledViewPager;

import in.calteria.home.widgets.advertisement.AutoScrollCarouselWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutoScrollCarouselBinding implements ViewBinding {
  @NonNull
  public final AutoScrollCarouselWidgetLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  /**
   * Wraps the included item view found under autoScrollCarouselItemLayout in its own binding
   * rather than holding the raw view.
   */
  @NonNull
  public final CarouselItemBinding pageLayout;

  @NonNull
  public final PagingEnabledViewPager pager;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  public AutoScrollCarouselBinding(@NonNull AutoScrollCarouselWidgetLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull CarouselItemBinding pageLayout,
      @NonNull PagingEnabledViewPager pager, @NonNull View divider, @NonNull TextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pageLayout = pageLayout;
    this.pager = pager;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public AutoScrollCarouselWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoScrollCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new layout root instead of the parent,
    // while still using parent to build layout params. The root is added by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.auto_scroll_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoScrollCarouselBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the exception can name the missing view.
    int id;
    // Every failed lookup breaks out of this block to the throw below; the only normal exit is the
    // return at its end.
    missingId: {
      id = R.id.auto_scroll_carousel_indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.autoScrollCarouselItemLayout;
      View pageLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageLayout == null) {
        break missingId;
      }
      // The nested binding is built before the pager lookup, so it is thrown away if any later
      // view is missing.
      CarouselItemBinding binding_pageLayout = CarouselItemBinding.bind(pageLayout);

      id = R.id.auto_scroll_carousel_vp;
      PagingEnabledViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.separator;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not an
      // AutoScrollCarouselWidgetLayout.
      return new AutoScrollCarouselBinding((AutoScrollCarouselWidgetLayout) rootView, indicator,
          binding_pageLayout, pager, divider, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
