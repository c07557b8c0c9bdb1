/*
 * Gives typed access to a title, a subtitle and an item list inside a StoreCollectionWidgetLayout
 * root. The caller inflates the layout elsewhere and passes the root to bind, which finds the
 * three children by id and throws on the first missing one.
 */
package app.ui.binding;

import com.calteria.user.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.calteria.home.widgets.storecollection.layout.StoreCollectionWidgetLayout;

/**
 * View binding class for store collection widget layout.
 * Binds views from XML layout to UI components.
 */
public final class StoreCollectionBinding implements ViewBinding {
  /**
   * Root view for the store collection layout.
   */
  @NonNull
  public final StoreCollectionWidgetLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RecyclerView itemList;

  public StoreCollectionBinding(@NonNull StoreCollectionWidgetLayout root,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull RecyclerView itemList) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public StoreCollectionWidgetLayout getRoot() {
    return root;
  }

  public static StoreCollectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a
      // StoreCollectionWidgetLayout.
      return new StoreCollectionBinding((StoreCollectionWidgetLayout) rootView, titleText,
          subtitleText, itemList);
    }
    // Names the first missing id, checked in the order title_text, subtitle_text, item_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
