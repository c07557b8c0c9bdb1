/*
 * Binds a header-with-store grid row widget made of a RecyclerView plus two included sub-layouts,
 * each wrapped by its own binding class. bind looks up gridRowXRecyclerView, messageWidget and
 * storeWidget in that order, hands the second and third views to LinearTextBinding4.bind and
 * StoreHeaderWidgetBinding.bind, and throws naming the first id it cannot find. headerLayout and
 * rootView end up as the same HeaderWithStoreGridRowXWidgetLayout object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calteria.user.R;
import in.core.widgets.HeaderWithStoreGridRowXWidgetLayout;

public final class HeaderWithStoreGridRowXWidgetBinding implements ViewBinding {
   @NonNull
   public final HeaderWithStoreGridRowXWidgetLayout rootView;
   @NonNull
   public final HeaderWithStoreGridRowXWidgetLayout headerLayout;
   @NonNull
   public final LinearTextBinding4 widgetSection;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final StoreHeaderWidgetBinding storeInfo;

   public HeaderWithStoreGridRowXWidgetBinding(@NonNull HeaderWithStoreGridRowXWidgetLayout rootView, @NonNull RecyclerView recyclerView, @NonNull HeaderWithStoreGridRowXWidgetLayout headerLayout, @NonNull LinearTextBinding4 widgetSection, @NonNull StoreHeaderWidgetBinding storeInfo) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.headerLayout = headerLayout;
      this.widgetSection = widgetSection;
      this.storeInfo = storeInfo;
   }

   @NonNull
   public static HeaderWithStoreGridRowXWidgetBinding bind(@NonNull View rootView) {
      int id = R.id.gridRowXRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
         // The root is cast here, before the remaining lookups, so a root of another type throws
         // ClassCastException even when messageWidget or storeWidget is absent.
         HeaderWithStoreGridRowXWidgetLayout layout = (HeaderWithStoreGridRowXWidgetLayout) rootView;
         id = R.id.messageWidget;
         View view = ViewBindings.findChildViewById(rootView, id);
         if (view != null) {
            // The nested bind runs before storeWidget is looked up; if it throws, that exception
            // leaves this method instead of the missing-view one.
            LinearTextBinding4 widgetSection = LinearTextBinding4.bind(view);
            id = R.id.storeWidget;
            // view is reused for the storeWidget lookup because the messageWidget view is no
            // longer needed once it has been wrapped.
            view = ViewBindings.findChildViewById(rootView, id);
            if (view != null) {
               StoreHeaderWidgetBinding storeInfo = StoreHeaderWidgetBinding.bind(view);
               return new HeaderWithStoreGridRowXWidgetBinding((HeaderWithStoreGridRowXWidgetLayout) rootView, recyclerView, layout, widgetSection, storeInfo);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   @NonNull
   public HeaderWithStoreGridRowXWidgetLayout getRoot() {
      return this.rootView;
   }
}
