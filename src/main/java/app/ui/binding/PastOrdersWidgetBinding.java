/*
 * Binds a PastOrdersWidgetLayout root to an image view, a RecyclerView and two text views. bind is
 * the only entry point: it resolves four IDs in order and either returns the holder or throws,
 * naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.visa.R;

import in.calteria.home.widgets.repeatorders.PastOrdersWidgetLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PastOrdersWidgetBinding implements ViewBinding {
  @NonNull public final PastOrdersWidgetLayout rootView;

  @NonNull public final ImageView icon;

  @NonNull public final RecyclerView itemList;

  @NonNull public final TextView dateText;

  @NonNull public final TextView titleText;

  /**
   * Keeps the root and the four children as given. No lookups happen here, so direct callers are
   * responsible for passing matching views.
   */
  public PastOrdersWidgetBinding(@NonNull PastOrdersWidgetLayout rootView,
      @NonNull ImageView icon,
      @NonNull RecyclerView itemList, @NonNull TextView dateText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemList = itemList;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public PastOrdersWidgetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastOrdersWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // dateText is bound to the view with ID subtitle. That ID is searched before title, so if
      // both are missing, subtitle is the one reported.
      id = R.id.subtitle;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a PastOrdersWidgetLayout.
      return new PastOrdersWidgetBinding((PastOrdersWidgetLayout) rootView, icon, itemList,
          dateText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
