/*
 * Shows ItemListEntry values in a vertical list inflated from the cataloged_item_list_view layout.
 * The constructor inflates that layout into this frame and looks up the RecyclerView through a
 * per-view id map. setup then attaches a layout manager and this view's own adapter, and
 * setViewItems passes new entries on to that adapter.
 */
package com.calteria.orderDetails.itemList;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calteria.user.R;

import java.util.HashMap;
import java.util.List;

public final class CatelogedItemListView extends FrameLayout {
   private final ItemListAdapter adapter = new ItemListAdapter();
   private HashMap viewCache;

   private final void setup(RecyclerView view) {
      view.setNestedScrollingEnabled(false);
      LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
      manager.setOrientation(LinearLayoutManager.VERTICAL);
      view.setLayoutManager(manager);
      view.setAdapter(this.adapter);
   }

   public final void setViewItems(List<? extends ItemListEntry> viewItems) {
      // Passes the list to the adapter's setItems; this view triggers no refresh itself.
      this.adapter.setItems(viewItems);
   }

   public CatelogedItemListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater.from(context).inflate(R.layout.cataloged_item_list_view, this);
      int recyclerViewId = R.id.recyclerView;
      // views found by id are cached for later lookups
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }
      View cachedView = (View) this.viewCache.get(recyclerViewId);
      if (cachedView == null) {
         cachedView = findViewById(recyclerViewId);
         this.viewCache.put(recyclerViewId, cachedView);
      }
      // The layout must hold a RecyclerView under this id, or the cast or the call to setup fails.
      RecyclerView recyclerView = (RecyclerView) cachedView;
      this.setup(recyclerView);
   }
}
