/*
 * Wraps a BannerWidgetLayout root with direct references to its list and title children. bind
 * looks up the RecyclerView first and the title second. It throws NullPointerException naming
 * whichever ID is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.visa.R;

import in.calteria.home.widgets.banner.BannerWidgetLayout;

public final class BannerWidgetBinding implements androidx.viewbinding.ViewBinding {
  public final BannerWidgetLayout rootView;

  public final RecyclerView list;

  public final TextView title;

  public BannerWidgetBinding(BannerWidgetLayout rootView, RecyclerView list,
      TextView title) {
    this.rootView = rootView;
    this.list = list;
    this.title = title;
  }

  @Override
  public BannerWidgetLayout getRoot() {
    return rootView;
  }

  public static BannerWidgetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bannerWidgetRecyclerView;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to BannerWidgetLayout comes last, so a root of another type throws
      // ClassCastException only when both children were found.
      return new BannerWidgetBinding((BannerWidgetLayout) rootView, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
